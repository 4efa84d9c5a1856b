/*
 * Carries one non-null string through a Parcel as a safe-parcelable, with the version as field 1
 * and the string as field 2; zzay rebuilds it through CREATOR.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class zzax extends AbstractSafeParcelable {
    public final String zzb;

    final int zza;

    public zzax(String value) {
        this(1, value);
    }

    public zzax(int version, String str) {
        // The version argument is dropped, so a parcel read back with no field 1 (version 0) still
        // yields 1.
        this.zza = 1;
        // Null, as from a parcel without field 2, fails here.
        Preconditions.checkNotNull(str);
        this.zzb = str;
    }

    public static final Parcelable.Creator<zzax> CREATOR = new zzay();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.zza;
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
