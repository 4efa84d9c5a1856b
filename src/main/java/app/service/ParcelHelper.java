package app.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reading the arguments of an incoming transaction.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    // A typed object is written as a presence flag (0 for null) followed by its fields.
    public static Object readTypedObject(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    // Bytes left unread mean the caller wrote more than this side expects.
    public static void enforceNoDataAvail(Parcel parcel) {
        int available = parcel.dataAvail();
        if (available > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + available);
        }
    }
}
