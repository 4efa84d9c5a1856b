/*
 * Wraps a remote IBinder with its interface descriptor, so the base class can carry calls and the
 * object can be passed as an IObjectWrapper.
 */
package app.binder;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;

public final class ServiceBinderProxy extends zza implements IObjectWrapper {
    public ServiceBinderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
