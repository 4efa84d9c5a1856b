package com.google.android.gms.internal.auth;

import I3.h_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.z_2;

public final class zzaq extends AbstractSafeParcelable {

    public final String zzb;

    final int zza;

    public zzaq(String value) {
        this(1, value);
    }

    /**
     * The version argument is ignored. zza is always 1, so a parsed version never survives.
     */
    public zzaq(int version, String str) {
        this.zza = 1;
        z_2.i(str);
        this.zzb = str;
    }

    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 written here must match the ids zzar reads back.
        int beginObjectHeader = h_2.K(20293, parcel);
        int version = this.zza;
        h_2.M(parcel, 1, 4);
        parcel.writeInt(version);
        h_2.G(parcel, 2, this.zzb, false);
        h_2.L(beginObjectHeader, parcel);
    }
}
