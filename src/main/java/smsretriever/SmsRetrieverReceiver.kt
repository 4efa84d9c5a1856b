/*
 * Handles SMS Retriever broadcasts and reports results to smsListener. A successful broadcast with
 * message text yields the first run of digits as the code. A null, blank or "null" message is
 * treated as a consent broadcast, and its EXTRA_CONSENT_INTENT is passed on instead. A timeout is
 * forwarded, errors and cancellations are only logged, and other actions are logged and ignored.
 */
package smsretriever

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.logging.ErrorLogger
import java.util.regex.Pattern

class SmsRetrieverReceiver : BroadcastReceiver() {
    private val logTag = "Mvk"
    var smsListener: BroadcastCallback? = null

    @SuppressLint("LongLogTag")
    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.getAction()
        if (action === SmsRetriever.SMS_RETRIEVED_ACTION) {
            ErrorLogger.log(logTag, "getAction:" + intent.getAction())
            // SMS Retriever API puts incoming message in the extras.
            val extras = intent.extras!!
            val status = extras[SmsRetriever.EXTRA_STATUS] as Status?
            val statusCode: Int? = status?.statusCode
            if (statusCode != null) {
                when (statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        try {
                            val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                            ErrorLogger.log(logTag, "sms:$message")
                            if (message == null || TextUtils.isEmpty(message.trim()
                                    .toString()) || TextUtils.equals(
                                    message.trim().toString(), "null"
                                )
                            ) {
                                // This path requires smsListener to be set; a null listener throws
                                // and is logged by the catch below.
                                ErrorLogger.log(logTag, "onReceive:EXTRA_CONSENT_INTENT")
                                val intent1: Intent? = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                                smsListener!!.onOtpIntent(intent1)
                            } else {
                                // pass the first number in the message to the listener
                                val matcher = Pattern.compile("\\d+").matcher(message)
                                // For "Code 4829 expires in 5 min" the listener gets "4829"; a
                                // message without digits reaches no listener.
                                if (matcher.find()) {
                                    smsListener?.onOtpReceived(matcher.group())
                                }
                                ErrorLogger.log(logTag, "onReceive:EXTRA_SMS_MESSAGE:+$message")
                            }
                        } catch (e: Exception) {
                            ErrorLogger.logError(e, logTag, "CommonStatusCodes")
                        }
                    }

                    CommonStatusCodes.ERROR -> {
                        ErrorLogger.log(logTag, "onReceive:ERROR")
                    }

                    CommonStatusCodes.TIMEOUT -> {
                        // Unlike the success branch, this call is outside any try, so a null
                        // smsListener throws out of onReceive.
                        smsListener!!.onTimeout()
                    }
                    CommonStatusCodes.CANCELED -> {
                        ErrorLogger.log(logTag, "onReceive:CANCELED")
                    }
                }
            }
        } else {
            Log.d(logTag, "getAction:" + intent.getAction())
        }
    }
}
