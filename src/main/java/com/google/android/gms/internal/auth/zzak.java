package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Result of a work-account call that only reports its status.
 */
final class zzak implements Result {
    private final Status zza;

    zzak(Status status) {
        this.zza = status;
    }

    @Override
    public final Status getStatus() {
        return zza;
    }
}
