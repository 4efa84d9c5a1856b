/*
 * Sends an Account to a remote service together with a callback object. doExecute writes a zzaf
 * bound to this request into the parcel, then the account, and passes the parcel to the proxy with
 * code 3, setting no result here. On failure createFailedResult gives a zzak wrapping the status.
 */
package com.google.android.gms.internal.auth;

import H4.f_2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

final class zzag extends BaseImplementation.ApiMethodImpl<Result, Api.AnyClient> {
    final Account zza;

    public zzag(zzal manager, GoogleApiClient client, Api<?> c, Account account) {
        super(c, client);
        this.zza = account;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzak(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        f_2 iface = (f_2) ((zzam) client).getService();
        zzaf callback = new zzaf(this);
        Account acc = zza;
        zza proxy = (H4.d_2) iface;
        Parcel parcel = proxy.zza();
        zzc.zzd(parcel, callback);
        zzc.zzc(parcel, acc);
        proxy.zzc(3, parcel);
    }
}
