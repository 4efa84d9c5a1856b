package app.signin

import android.util.Log

/**
 * Logs one fixed debug line for each observed value, ignoring the value itself.
 */
object ShowVerifyOtpLogger : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        Log.d("SinInNewDAct_Mvk\$123", "Observed:showVerfiyOtpDialog")
    }
}
