/*
 * Client-side Binder proxy that sends calls to a remote Custom Tabs service. Each method follows
 * the same steps: obtain a data and a reply Parcel, write the service interface token and its
 * arguments, call transact with a method code (2 for warmup, 3 for newSession, 4 for
 * mayLaunchUrl), then read back any remote exception and an int that becomes the boolean result.
 * Both parcels are recycled in a finally block, so they go back to the pool even when the call
 * throws. The remote binder must be assigned before any method is called.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public final class CustomTabsServiceProxy implements TabsService {
    /**
     * Binder of the remote service; it is written from outside and is null until set, so every
     * call would fail before then.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Asks the service to get ready for a likely URL; true only when the reply int is nonzero.
     */
    public final boolean mayLaunchUrl(ICustomTabsCallback.Stub customTabsCallback, Uri uri, Bundle bundle)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(customTabsCallback);
            // The 1 written before the Uri and again before the Bundle marks each value as
            // present, which is how AIDL parcels nullable arguments; the service reads this flag
            // before it reads the object.
            data.writeInt(1);
            uri.writeToParcel(data, 0);
            boolean z = true;
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            data.writeTypedList(null);
            if (!remote.transact(4, data, reply, 0)) {
                int i = TransactFallback.value;
            }
            // Rethrows on this side any exception the service wrote into the reply, so the result
            // int is only read after a successful call.
            reply.readException();
            if (reply.readInt() == 0) {
                z = false;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Registers the callback binder as a session with the service and returns whether the service
     * accepted it (a nonzero reply int).
     */
    public final boolean newSession(ICustomTabsCallback.Stub customTabsCallback) throws RemoteException {
        boolean z = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(customTabsCallback);
            if (!remote.transact(3, data, reply, 0)) {
                int i = TransactFallback.value;
            }
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean warmup() throws RemoteException {
        boolean z = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // The single long argument is the warmup flags value, sent as 0.
            data.writeLong(0);
            if (!remote.transact(2, data, reply, 0)) {
                int i = TransactFallback.value;
            }
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
