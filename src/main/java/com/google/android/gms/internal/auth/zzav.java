package com.google.android.gms.internal.auth;

import I3.h_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.z_2;

public final class zzav extends AbstractSafeParcelable {
    final int zza;
    public final String zzb;
    public final int zzc;

    public zzav(String value, int number) {
        this(1, value, number);
    }

    /**
     * The version argument is ignored. zza is always 1, and number is stored without any check.
     */
    public zzav(int version, String str, int number) {
        this.zza = 1;
        z_2.i(str);
        this.zzb = str;
        this.zzc = number;
    }

    public static final Parcelable.Creator<zzav> CREATOR = new zzaw();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1, 2 and 3 written here must match the ids zzaw reads back.
        int beginObjectHeader = h_2.K(20293, parcel);
        int version = this.zza;
        h_2.M(parcel, 1, 4);
        parcel.writeInt(version);
        h_2.G(parcel, 2, this.zzb, false);
        int number = this.zzc;
        h_2.M(parcel, 3, 4);
        parcel.writeInt(number);
        h_2.L(beginObjectHeader, parcel);
    }
}
