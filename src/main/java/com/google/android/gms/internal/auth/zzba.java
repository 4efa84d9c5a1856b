/*
 * Rebuilds a zzaz from a parcel by reading fields up to the header's end offset: id 1 is the
 * version, id 2 the string, id 3 the byte array, and anything else is skipped.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzba implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int version = 0;
        byte[] bytes = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            char fieldId = (char) readHeader;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                bytes = SafeParcelReader.createByteArray(parcel, readHeader);
            }
        }
        // Throws unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzaz(version, str, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaz[size];
    }
}
