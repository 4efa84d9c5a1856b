package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import v6.u0_2;

public final class zzaw implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = u0_2.Q(parcel);
        int version = 0;
        int number = 0;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast keeps the low 16 bits as the field id. For example, header 0x00040003 gives
            // id 3.
            char fieldId = (char) readHeader;
            if (fieldId == 1) {
                version = u0_2.I(readHeader, parcel);
            } else if (fieldId == 2) {
                str = u0_2.p(readHeader, parcel);
            } else if (fieldId != 3) {
                u0_2.N(readHeader, parcel);
            } else {
                number = u0_2.I(readHeader, parcel);
            }
        }
        u0_2.t(validateObjectHeader, parcel);
        // If field 3 is absent, number stays 0.
        return new zzav(version, str, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzav[size];
    }
}
