package H4;

import android.os.IBinder;

import com.google.android.gms.internal.auth.zza;

/**
 * Proxy of the remote work-account service.
 */
public final class d_2 extends zza implements f_2 {
    public d_2(IBinder remote) {
        super(remote, "com.google.android.gms.auth.account.IWorkAccountService");
    }
}
