/*
 * A Runnable posted by CompletedFragment that sends the host SignupStepsActivity to its home
 * screen. Mode 0 checks the host type first and logs when the check fails. Any other mode casts
 * directly, so that cast throws if the host is a different type or is null.
 */
package app.account.ui

import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import app.logging.ErrorLogger

class DelayedStepAction(private val fragment: CompletedFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (fragment.activity is SignupStepsActivity) {
                    (fragment.activity as SignupStepsActivity).goToHome()
                } else {
                    ErrorLogger.logError(null, "ComptdFrag_Mvk$123", "Activity is not SignupStepsActivity")
                }
            }
            else -> {
                (fragment.activity as SignupStepsActivity).goToHome()
            }
        }
    }
}
