package app.service;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a remote interface: holds the remote binder and the interface descriptor that
 * requests to it are written under.
 */
public class ProxyBase implements IInterface {
    public final IBinder remote;

    public final String interfaceDescriptor;

    public ProxyBase(IBinder binder, String interfaceDescriptor) {
        this.remote = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
