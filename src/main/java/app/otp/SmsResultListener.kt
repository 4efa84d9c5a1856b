package app.otp

import android.content.Intent

/** The SMS retriever delivered its result intent (the sign-in screen forwards it to the OTP step). */
interface SmsResultListener {
    fun onSmsReceived(intent: Intent?)
}
