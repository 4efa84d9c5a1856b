/*
 * Carries a non-null string and a non-null byte array through a Parcel as a safe-parcelable:
 * version as field 1, string as field 2, bytes as field 3; zzba reads this layout back.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class zzaz extends AbstractSafeParcelable {
    final int zza;

    public final byte[] zzc;

    public final String zzb;

    public zzaz(String str, byte[] bytes) {
        this(1, str, bytes);
    }

    public zzaz(int version, String str, byte[] bytes) {
        // Version is always stored as 1, ignoring the argument.
        this.zza = 1;
        Preconditions.checkNotNull(str);
        this.zzb = str;
        // Either value arriving null, as when zzba finds no field 2 or 3, fails here before being
        // stored.
        Preconditions.checkNotNull(bytes);
        this.zzc = bytes;
    }

    public static final Parcelable.Creator<zzaz> CREATOR = new zzba();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.zza;
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.zzc, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
