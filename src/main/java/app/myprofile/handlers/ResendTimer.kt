package app.myprofile.handlers

import android.os.CountDownTimer
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

/**
 * The wait before an OTP may be sent again on the profile screen: kind 0 counts for the e-mail
 * code, any other kind for the mobile code. Each second shows the seconds left; the end enables
 * the resend link again.
 */
class ResendTimer(private val activity: MyProfileActivity, private val kind: Int) :
    CountDownTimer(RESEND_WAIT_MS, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        if (kind == 0) {
            activity.updateEmailTimerTime(millisUntilFinished / 1000)
        } else {
            activity.updateMobileTimerTime(millisUntilFinished / 1000)
        }
    }

    override fun onFinish() {
        if (kind == 0) {
            activity.completeEmailTimer()
        } else {
            activity.completeMobileTimer()
        }
    }

    companion object {
        // One minute between two codes.
        const val RESEND_WAIT_MS = 60_000L
    }
}
