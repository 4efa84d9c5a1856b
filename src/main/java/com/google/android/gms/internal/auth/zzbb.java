package com.google.android.gms.internal.auth;

import I3.h_2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.z_2;

public final class zzbb extends AbstractSafeParcelable {
    final int zza;

    public final PendingIntent zzc;

    public final String zzb;

    public zzbb(String str, PendingIntent pendingIntent) {
        this(1, str, pendingIntent);
    }

    /**
     * The version argument is ignored and zza is always 1. Both str and pendingIntent pass through
     * z_2.i before being stored.
     */
    public zzbb(int version, String str, PendingIntent pendingIntent) {
        this.zza = 1;
        z_2.i(str);
        this.zzb = str;
        z_2.i(pendingIntent);
        this.zzc = pendingIntent;
    }

    public static final Parcelable.Creator<zzbb> CREATOR = new zzbc();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1, 2 and 3 written here must match the ids zzbc reads back.
        int beginObjectHeader = h_2.K(20293, parcel);
        int version = this.zza;
        h_2.M(parcel, 1, 4);
        parcel.writeInt(version);
        h_2.G(parcel, 2, this.zzb, false);
        // The caller's flags are forwarded only for the PendingIntent, the one nested parcelable
        // written here.
        h_2.F(parcel, 3, this.zzc, flags, false);
        h_2.L(beginObjectHeader, parcel);
    }
}
