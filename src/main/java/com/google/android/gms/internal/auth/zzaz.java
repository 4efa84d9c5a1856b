package com.google.android.gms.internal.auth;

import I3.h_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.z_2;

public final class zzaz extends AbstractSafeParcelable {
    final int zza;

    public final byte[] zzc;

    public final String zzb;

    public zzaz(String str, byte[] bytes) {
        this(1, str, bytes);
    }

    /**
     * The version argument is ignored and zza is always 1. Both str and bytes pass through z_2.i
     * before being stored.
     */
    public zzaz(int version, String str, byte[] bytes) {
        this.zza = 1;
        z_2.i(str);
        this.zzb = str;
        z_2.i(bytes);
        this.zzc = bytes;
    }

    public static final Parcelable.Creator<zzaz> CREATOR = new zzba();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1, 2 and 3 written here must match the ids zzba reads back.
        int beginObjectHeader = h_2.K(20293, parcel);
        int version = this.zza;
        h_2.M(parcel, 1, 4);
        parcel.writeInt(version);
        h_2.G(parcel, 2, this.zzb, false);
        h_2.z(parcel, 3, this.zzc, false);
        h_2.L(beginObjectHeader, parcel);
    }
}
