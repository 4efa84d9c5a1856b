/*
 * Base callback built on the IWorkAccountCallback descriptor whose two handlers both throw
 * UnsupportedOperationException, so a subclass must override whichever one gets called.
 */
package com.google.android.gms.internal.auth;

import H4.b;

import android.accounts.Account;

class zzah extends b {

    public zzah() {
        super("com.google.android.gms.auth.account.IWorkAccountCallback");
    }

    @Override
    public void zzb(Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(boolean enabled) {
        throw new UnsupportedOperationException();
    }
}
