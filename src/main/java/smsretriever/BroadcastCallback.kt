package smsretriever

import android.content.Intent

/**
 * What SmsRetrieverReceiver reports to the screen that registered it: the consent intent to launch
 * when the SMS text is not handed over, the code found in the SMS, or the five-minute timeout.
 */
interface BroadcastCallback {
    fun onOtpIntent(intent: Intent?)

    fun onOtpReceived(otp: String?)

    fun onTimeout() {}
}
