package app.otp

/** An OTP was read from an incoming SMS. */
interface OtpListener {
    fun onOtpReceived(otp: String?)
}
