package truecaller

import android.content.Intent
import android.util.Log
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import smsretriever.BroadcastCallback

/**
 * SMS receiver callbacks of a screen, by kind; kind 5 is the sign-in screen: the consent prompt is
 * launched through its consent launcher, and a code read from the SMS goes to its OTP fields.
 */
class SmsMessageListener(private val target: Any, private val kind: Int) : BroadcastCallback {

    override fun onOtpIntent(intent: Intent?) {
        // A null intent is ignored and nothing is launched.
        if (intent == null) return
        Log.d("SinInNewDAct_Mvk\$123", "onOtpIntent:$kind")
        (target as SignInNewDesignActivity).emailSignInLauncher.launch(intent)
    }

    override fun onOtpReceived(otp: String?) {
        Log.d("SinInNewDAct_Mvk\$123", "onOTPReceived:$kind")
        (target as SignInNewDesignActivity).getOtpFromMessage(otp)
    }
}
