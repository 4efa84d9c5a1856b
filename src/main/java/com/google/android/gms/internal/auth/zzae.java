package com.google.android.gms.internal.auth;

import H4.f_2;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

final class zzae extends d_2 {
    final String zza;

    public zzae(zzal manager, i_2 client, o_2 c, String value) {
        super(client, c);
        this.zza = value;
    }

    @Override
    public final s_2 createFailedResult(Status status) {
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(b client) {
        f_2 iface = (f_2) ((zzam) client).getService();
        zzad callback = new zzad(this);
        String str = zza;
        zza proxy = (H4.d_2) iface;
        Parcel parcel = proxy.zza();
        // Parcel contents are positional: the callback goes first, then the string. The receiver
        // of code 2 must read them in this order.
        zzc.zzd(parcel, callback);
        parcel.writeString(str);
        // No result is set here. It arrives through zzad, which holds this call.
        proxy.zzc(2, parcel);
    }
}
