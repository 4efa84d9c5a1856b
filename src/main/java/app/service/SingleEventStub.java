/*
 * Receiving stub for SingleCallback: after RemoteStub's token check it handles transaction code 2
 * alone.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;

public abstract class SingleEventStub extends RemoteStub implements SingleCallback {
    public SingleEventStub(String interfaceDescriptor) {
        super(interfaceDescriptor);
    }

    @Override // app.service.RemoteStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) {
        // Any other code returns false as unhandled; code 2 reads one Bundle and runs
        // ParcelHelper.enforceNoDataAvail before onResult.
        if (i != 2) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        onResult(bundle);
        return true;
    }
}
