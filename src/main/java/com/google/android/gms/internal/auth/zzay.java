package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import v6.u0_2;

public final class zzay implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = u0_2.Q(parcel);
        String str = null;
        int version = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast keeps the low 16 bits as the field id. For example, header 0x00040001 gives
            // id 1.
            char fieldId = (char) readHeader;
            if (fieldId == 1) {
                version = u0_2.I(readHeader, parcel);
            } else if (fieldId == 2) {
                str = u0_2.p(readHeader, parcel);
            } else {
                u0_2.N(readHeader, parcel);
            }
        }
        u0_2.t(validateObjectHeader, parcel);
        // A missing field leaves version at 0 and str null. The version is then dropped by the
        // constructor.
        return new zzax(version, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzax[size];
    }
}
