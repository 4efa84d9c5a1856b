package com.google.android.gms.internal.auth;

/**
 * The work-account manager that builds the zzac, zzae and zzag calls; they only take it to tie
 * each call to the manager that made it.
 */
final class zzal {
}
