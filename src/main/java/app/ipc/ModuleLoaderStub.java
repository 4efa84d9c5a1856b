/*
 * Client-side Binder proxy for the remote "com.google.android.gms.dynamite.IDynamiteLoader"
 * interface. Each call method fills a Parcel from zza() with a wrapped object, a string and one or
 * two numbers, sends it through zzB with its own transaction code, then turns the strong binder in
 * the reply into an IObjectWrapper. The write order of arguments is part of the wire format, since
 * the remote side reads the parcel in the same sequence.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ModuleLoaderStub extends zza {
    public ModuleLoaderStub(IBinder remote) {
        super(remote, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final IObjectWrapper createVersionLoader(IObjectWrapper.Stub serviceApiStub, String str, int i) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, serviceApiStub);
        data.writeString(str);
        data.writeInt(i);
        // The reply is read before recycle() because a recycled Parcel must not be touched again.
        Parcel reply = zzB(2, data);
        IObjectWrapper serviceApi = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return serviceApi;
    }

    public final IObjectWrapper createLoaderWithCallback(IObjectWrapper.Stub serviceApiStub, String str, int i, IObjectWrapper.Stub serviceApiStub2) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, serviceApiStub);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, serviceApiStub2);
        Parcel reply = zzB(8, data);
        IObjectWrapper serviceApi = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return serviceApi;
    }

    public final IObjectWrapper queryModuleVersion(IObjectWrapper.Stub serviceApiStub, String str, int i) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, serviceApiStub);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = zzB(4, data);
        IObjectWrapper serviceApi = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return serviceApi;
    }

    public final IObjectWrapper loadModuleWithLimits(IObjectWrapper.Stub serviceApiStub, String str, boolean z, long j) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, serviceApiStub);
        data.writeString(str);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = zzB(7, data);
        IObjectWrapper serviceApi = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return serviceApi;
    }

    /**
     * Lets a caller choose the interface descriptor instead of the fixed one above.
     */
    public ModuleLoaderStub(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
