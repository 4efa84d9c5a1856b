package com.google.android.gms.internal.auth;

import H4.f_2;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

final class zzac extends d_2 {
    final boolean zza;
    public zzac(zzal manager, i_2 client, o_2 c, boolean enabled) {
        super(client, c);
        this.zza = enabled;
    }

    /**
     * Failed calls are reported as a zzaj carrying the failure status.
     */
    @Override
    public final s_2 createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(b client) {
        f_2 iface = (f_2) ((zzam) client).getService();
        boolean enable = zza;
        zza proxy = (H4.d_2) iface;
        Parcel parcel = proxy.zza();
        int i = zzc.zza;
        // The flag is sent as int 1 for true and 0 for false, under transaction code 1.
        parcel.writeInt(enable ? 1 : 0);
        proxy.zzc(1, parcel);
        // Success is reported as soon as the call is sent. No callback is registered.
        setResult(new zzaj(Status.e));
    }
}
