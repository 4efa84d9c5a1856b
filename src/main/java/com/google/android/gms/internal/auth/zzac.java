/*
 * Sends one boolean to a remote service and reports success once the call returns. doExecute
 * writes the flag as an int, 1 for true and 0 for false, into a parcel from the service proxy and
 * hands it over with code 1; createFailedResult wraps a failure status in zzaj.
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

final class zzac extends BaseImplementation.ApiMethodImpl<Result, Api.AnyClient> {
    final boolean zza;
    public zzac(zzal manager, GoogleApiClient client, Api<?> c, boolean enabled) {
        super(c, client);
        this.zza = enabled;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        f_2 iface = (f_2) ((zzam) client).getService();
        boolean enable = zza;
        zza proxy = (H4.d_2) iface;
        Parcel parcel = proxy.zza();
        int i = zzc.zza;
        parcel.writeInt(enable ? 1 : 0);
        proxy.zzc(1, parcel);
        // Skipped when the proxy call throws RemoteException.
        setResult(new zzaj(Status.RESULT_SUCCESS));
    }
}
