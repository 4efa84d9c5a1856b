/*
 * Binder-backed ServiceContract implementation that adds nothing to ProxyBase.
 */
package app.service;

import android.os.IBinder;

public final class ClientProxy extends ProxyBase implements ServiceContract {
    public ClientProxy(IBinder binder, String interfaceDescriptor) {
        super(binder, interfaceDescriptor);
    }
}
