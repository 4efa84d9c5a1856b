/*
 * Binder proxy for "com.google.android.gms.dynamite.IDynamiteLoaderV2", built the same way as
 * ModuleLoaderStub. Both methods write a wrapped object, a string, an int and a second wrapped
 * object in that order and read back one IObjectWrapper; they differ only in transaction code, 2
 * versus 3, so swapping the codes would invoke the other remote method.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ModuleLoaderStubV2 extends zza {
    public ModuleLoaderStubV2(IBinder remote) {
        super(remote, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final IObjectWrapper createModuleLoader(IObjectWrapper.Stub serviceApiStub, String str, int i, IObjectWrapper.Stub serviceApiStub2) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, serviceApiStub);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, serviceApiStub2);
        Parcel reply = zzB(2, data);
        IObjectWrapper serviceApi = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return serviceApi;
    }

    public final IObjectWrapper createModuleLoaderRemote(IObjectWrapper.Stub serviceApiStub, String str, int i, IObjectWrapper.Stub serviceApiStub2) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, serviceApiStub);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, serviceApiStub2);
        Parcel reply = zzB(3, data);
        IObjectWrapper serviceApi = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return serviceApi;
    }

    /**
     * Takes any descriptor string, unlike the constructor above.
     */
    public ModuleLoaderStubV2(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
