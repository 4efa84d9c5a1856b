package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

/**
 * Callback of zzag: whether the service removed the account ends the call.
 */
final class zzaf extends zzah {
    final zzag zza;

    zzaf(zzag call) {
        this.zza = call;
    }

    @Override
    public final void zzc(boolean removed) {
        zza.setResult(new zzak(removed ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR));
    }
}
