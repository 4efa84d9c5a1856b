package app.sms

/** The SMS retriever could not be started (sign-in screen's OTP reader). */
interface SmsFailureListener {
    fun onFailure()
}
