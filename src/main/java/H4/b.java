package H4;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the work-account callback: the service calls back with transaction 1 for an
 * added account (a flag then the account) and 2 for a removal result.
 */
public abstract class b extends Binder implements IInterface {
    public b(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void zzb(Account account);

    public abstract void zzc(boolean enabled);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(getInterfaceDescriptor());
            zzb(data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
            return true;
        }
        if (code == 2) {
            data.enforceInterface(getInterfaceDescriptor());
            zzc(data.readInt() != 0);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
