package com.google.android.gms.internal.auth;

import android.os.IInterface;

import com.google.android.gms.common.api.Api;

/**
 * The connected client that the work-account calls run on: getService() is the remote interface
 * they cast to H4.f_2.
 */
abstract class zzam implements Api.AnyClient {
    abstract IInterface getService();
}
