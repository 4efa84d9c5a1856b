package com.google.android.gms.internal.auth;

import android.accounts.Account;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Result of adding a work account: the status and the account added, null when it failed.
 */
final class zzai implements Result {
    private final Status zza;

    final Account zzb;

    zzai(Status status, Account account) {
        this.zza = status;
        this.zzb = account;
    }

    @Override
    public final Status getStatus() {
        return zza;
    }
}
