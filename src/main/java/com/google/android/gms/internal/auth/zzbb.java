/*
 * Carries a non-null string and a non-null PendingIntent through a Parcel as a safe-parcelable,
 * writing version, string and intent as fields 1, 2 and 3; CREATOR is a zzbc.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class zzbb extends AbstractSafeParcelable {
    final int zza;

    public final PendingIntent zzc;

    public final String zzb;

    public zzbb(String str, PendingIntent pendingIntent) {
        this(1, str, pendingIntent);
    }

    public zzbb(int version, String str, PendingIntent pendingIntent) {
        // The version argument is dropped; the stored value is 1.
        this.zza = 1;
        Preconditions.checkNotNull(str);
        this.zzb = str;
        Preconditions.checkNotNull(pendingIntent);
        this.zzc = pendingIntent;
    }

    public static final Parcelable.Creator<zzbb> CREATOR = new zzbc();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.zza;
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        // The caller's flags are passed on, so the PendingIntent is written with the same write
        // flags as this object.
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzc, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
