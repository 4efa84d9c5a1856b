package com.google.android.gms.common.internal

/**
 * The minified name of a Play services callback that androidx.lifecycle.MultiKindCallback is passed as; MultiKindCallback
 * serves it through the members of its other callbacks.
 */
interface e_2
