package com.google.android.gms.internal.auth;

import H4.f_2;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

final class zzag extends d_2 {
    final Account zza;

    public zzag(zzal manager, i_2 client, o_2 c, Account account) {
        super(client, c);
        this.zza = account;
    }

    @Override
    public final s_2 createFailedResult(Status status) {
        return new zzak(status);
    }

    @Override
    public final void doExecute(b client) {
        f_2 iface = (f_2) ((zzam) client).getService();
        zzaf callback = new zzaf(this);
        Account acc = zza;
        zza proxy = (H4.d_2) iface;
        Parcel parcel = proxy.zza();
        // Parcel contents are positional: the callback goes first, then the account. The receiver
        // of code 3 must read them in this order.
        zzc.zzd(parcel, callback);
        zzc.zzc(parcel, acc);
        // No result is set here. It arrives through zzaf, which holds this call.
        proxy.zzc(3, parcel);
    }
}
