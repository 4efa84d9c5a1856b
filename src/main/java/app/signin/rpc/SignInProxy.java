/*
 * Wraps an IBinder and a string by handing both to the zaa superclass constructor.
 */
package app.signin.rpc;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class SignInProxy extends zaa {
    public SignInProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
