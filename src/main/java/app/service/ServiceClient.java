/*
 * Binder-backed ServiceMarker proxy that adds nothing to ProxyBase.
 */
package app.service;

import android.os.IBinder;

public final class ServiceClient extends ProxyBase implements ServiceMarker {
    public ServiceClient(IBinder binder, String interfaceDescriptor) {
        super(binder, interfaceDescriptor);
    }
}
