/*
 * Receiving side of BundleCallback: RemoteStub first checks the interface token, then this class
 * maps transaction codes 2 to 5 onto the four callbacks.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleCallbackStub extends RemoteStub implements BundleCallback {
    public BundleCallbackStub(String interfaceDescriptor) {
        super(interfaceDescriptor);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) {
        // Codes map as follows: 2 to onStarted, 3 to onFailed, 4 to onProgress and 5 to
        // onCompleted. Any other code returns false to report it as unhandled, so senders must use
        // this same numbering.
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        return false;
                    } else {
                        // Each branch reads a Bundle with ParcelHelper.readTypedObject and then
                        // runs ParcelHelper.enforceNoDataAvail on the same parcel before calling
                        // the callback; keep that order when adding codes.
                        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
                        ParcelHelper.enforceNoDataAvail(parcel);
                        this.onCompleted(bundle);
                        return true;
                    }
                } else {
                    Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
                    ParcelHelper.enforceNoDataAvail(parcel);
                    this.onProgress(bundle);
                    return true;
                }
            } else {
                Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onFailed(bundle);
                return true;
            }
        } else {
            Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            this.onStarted(bundle);
            return true;
        }
    }
}
