package com.google.android.gms.common.internal

/**
 * The minified name of a Play services callback that androidx.lifecycle.Q_2 is passed as; Q_2
 * serves it through the members of its other callbacks.
 */
interface e_2
