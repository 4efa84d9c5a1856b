package com.google.android.gms.common.api.internal

/**
 * What BuyerBaseActivity hands FirebaseTokenRegistrar: a (sign in to Firebase first), b_2 (the
 * FirebaseTokenRegViewModel that receives the token), c (the activity), d (the FirebaseAuth
 * instance), e (the user id to sign in with) and f (the login type, "social" or "").
 */
class TokenRegistrationParams {
    @JvmField var a: Boolean = false
    @JvmField var b_2: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
}
