package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import v6.u0_2;

public final class zzba implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = u0_2.Q(parcel);
        String str = null;
        int version = 0;
        byte[] bytes = null;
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
                bytes = u0_2.m(readHeader, parcel);
            }
        }
        u0_2.t(validateObjectHeader, parcel);
        // If field 3 is absent, bytes stays null when passed to the constructor.
        return new zzaz(version, str, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaz[size];
    }
}
