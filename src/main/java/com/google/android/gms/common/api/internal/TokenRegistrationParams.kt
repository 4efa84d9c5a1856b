package com.google.android.gms.common.api.internal

/**
 * What BuyerBaseActivity hands FirebaseTokenRegistrar: whether to sign in to Firebase first, the
 * FirebaseTokenRegViewModel that receives the token, the activity, the FirebaseAuth instance, the
 * user id to sign in with and the login type ("social" or "").
 */
class TokenRegistrationParams {
    @JvmField var signInFirst: Boolean = false
    @JvmField var viewModel: Any? = null
    @JvmField var activity: Any? = null
    @JvmField var auth: Any? = null
    @JvmField var userId: Any? = null
    @JvmField var loginType: Any? = null
}
