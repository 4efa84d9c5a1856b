/*
 * Rebuilds a zzax from a parcel by reading fields up to the end offset from the header: id 1 gives
 * the version, id 2 the string, and any other id is skipped.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzay implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int version = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Only the low 16 bits of the header carry the id; a header of 0x00080001 is field 1.
            char fieldId = (char) readHeader;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readHeader);
            } else {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            }
        }
        // Throws unless the reads ended exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzax(version, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzax[size];
    }
}
