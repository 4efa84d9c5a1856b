/*
 * Receiving stub for SingleCallbackAlt that handles only transaction code 2, after RemoteStub's
 * token check.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;

public abstract class SingleEventStubAlt extends RemoteStub implements SingleCallbackAlt {
    public SingleEventStubAlt(String interfaceDescriptor) {
        super(interfaceDescriptor);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) {
        // Other codes return false; code 2 reads one Bundle and runs
        // ParcelHelper.enforceNoDataAvail before calling onResult.
        if (i != 2) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        onResult(bundle);
        return true;
    }
}
