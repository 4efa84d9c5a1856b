/*
 * Sends a string to a remote service together with a callback object. doExecute puts a zzad built
 * around this request into the parcel first, then the string, and passes both to the proxy with
 * code 2; it sets no result itself. When the request fails, createFailedResult yields a zzai with
 * a null second value.
 */
package com.google.android.gms.internal.auth;

import H4.f_2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

final class zzae extends BaseImplementation.ApiMethodImpl<Result, Api.AnyClient> {
    final String zza;

    public zzae(zzal manager, GoogleApiClient client, Api<?> c, String value) {
        super(c, client);
        this.zza = value;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        f_2 iface = (f_2) ((zzam) client).getService();
        zzad callback = new zzad(this);
        String str = zza;
        zza proxy = (H4.d_2) iface;
        Parcel parcel = proxy.zza();
        zzc.zzd(parcel, callback);
        parcel.writeString(str);
        proxy.zzc(2, parcel);
    }
}
