/*
 * Carries a non-null string and an int through a Parcel as a safe-parcelable, writing version as
 * field 1, the string as field 2 and the int as field 3; zzaw reads the same layout back.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class zzav extends AbstractSafeParcelable {
    final int zza;
    public final String zzb;
    public final int zzc;

    public zzav(String value, int number) {
        this(1, value, number);
    }

    public zzav(int version, String str, int number) {
        // Version is pinned to 1 whatever is passed, so zzaw's default 0 never survives.
        this.zza = 1;
        Preconditions.checkNotNull(str);
        this.zzb = str;
        // No range check: any int is kept, including 0 from a parcel lacking field 3.
        this.zzc = number;
    }

    public static final Parcelable.Creator<zzav> CREATOR = new zzaw();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.zza;
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        int number = this.zzc;
        SafeParcelWriter.writeInt(parcel, 3, number);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
