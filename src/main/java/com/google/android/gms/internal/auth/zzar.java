package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import v6.u0_2;

public final class zzar implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = u0_2.Q(parcel);
        int version = 0;
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The cast keeps the low 16 bits as the field id. For example, header 0x00040002 gives
            // id 2.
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
        return new zzaq(version, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaq[size];
    }
}
