/*
 * Binder stub that receives IResultReceiver transactions and passes each delivered result code and
 * optional Bundle to the wrapped ResultReceiver's method a. Registering itself under DESCRIPTOR
 * lets a local queryLocalInterface call return this object directly.
 */
package app.result2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

/**
 * Binder stub that forwards incoming results to a {@link ResultReceiver}.
 *
 * @see ResultReceiverInterface
 */

public final class ResultReceiverBinder extends Binder
        implements ResultReceiverInterface {


    public static final int initialCode;

    static {
        initialCode = 0;
    }

    // The receiver that incoming results are forwarded to
    public final ResultReceiver receiver;


    public ResultReceiverBinder(ResultReceiver receiver) {
        super();
        this.receiver = receiver;
        super.attachInterface(this, DESCRIPTOR);
    }


    @Override
    public final IBinder asBinder() {
        return this;
    }


    @Override
    public final boolean onTransact(
            int code,
            Parcel data,
            Parcel reply,
            int flags)
            throws RemoteException {

        String descriptor = DESCRIPTOR;
        // Codes 1 through 16777215 are the user transaction range, so only they require the
        // caller's interface token; system codes such as the descriptor query skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // interface descriptor query
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }

        final int resultCode = data.readInt();
        // A nonzero int flag means a Bundle follows in the parcel; 0 means the result data is
        // null.
        Bundle resultData = (data.readInt() != 0)
                ? Bundle.CREATOR.createFromParcel(data) : null;

        receiver.a(resultCode, resultData);
        return true;
    }
}
