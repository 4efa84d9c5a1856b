package com.google.android.gms.internal.auth;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

/**
 * Callback of zzae: the account the service added, or null when it could not, ends the call.
 */
final class zzad extends zzah {
    final zzae zza;

    zzad(zzae call) {
        this.zza = call;
    }

    @Override
    public final void zzb(Account account) {
        zza.setResult(new zzai(account != null ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR, account));
    }
}
