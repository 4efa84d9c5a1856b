/*
 * Counts down for one target whose type is fixed by kind, updating it on each tick and restoring
 * it at the end. The two-argument constructor runs 30 s in 1 s ticks: kinds 1, 2 and 3 write the
 * remaining seconds into an OtpVerificationDialog, ForgotPasswordFragment or VerifyOtpFragment,
 * and any other nonzero kind passes them to a BuyerBaseActivity. The ProgressViewHolder
 * constructor fixes kind 0 and runs 5 s in 5 ms ticks, filling the holder's bar. A target that
 * does not match its kind fails with ClassCastException on the first tick.
 */
package app.ui.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.account.ui.ForgotPasswordFragment
import app.account.ui.VerifyOtpFragment
import app.auth.BuyerBaseActivity
import app.otp.OtpVerificationDialog
import java.util.concurrent.TimeUnit

class ResendCountDownTimer : CountDownTimer {
    val target: Any
    val kind: kotlin.Int

    constructor(target: Any, kind: kotlin.Int) : super(30000L, 1000L) {
        this.kind = kind
        this.target = target
    }

    constructor(target: ProgressViewHolder) : super(5000L, 5L) {
        this.kind = 0
        this.target = target
    }

    override fun onTick(millisUntilFinished: kotlin.Long) {
        when (kind) {
            1 -> {
                // toSeconds truncates, so 29 999 ms reads as 29 and a tick under 1000 ms reads as
                // 0, which clears the label.
                val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                val holder = target as OtpVerificationDialog
                if (sec == 0L) {
                    (holder.requireBindingGlobal().timerText as TextView).text = ""
                } else {
                    (holder.requireBindingGlobal().timerText as TextView).text = "$sec Sec"
                }
            }

            2 -> {
                var sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                val holder = target as ForgotPasswordFragment
                // At zero the button is enabled again; every tick with seconds left disables it.
                if (sec == 0L) {
                    holder.binding.infoView.text = ""
                    holder.binding.primaryButton.isEnabled = true
                } else {
                    holder.binding.infoView.text = "$sec Sec"
                    holder.binding.primaryButton.isEnabled = false
                }
            }

            3 -> {
                val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                val holder = target as VerifyOtpFragment
                if (sec == 0L) {
                    (holder.binding.chatKey as TextView).text = ""
                } else {
                    (holder.binding.chatKey as TextView).text = "$sec Sec"
                }
            }

            0 -> {
                // Elapsed share of the 5000 ms as a percentage; for example, 3500 ms left gives
                // 100 - 70 = 30. The Long product is divided before toInt.
                val progress = 100 - (millisUntilFinished.times(100).div(5000)).toInt()
                val holder = target as ProgressViewHolder
                holder.progressBar.progress = progress
            }

            else -> {
                val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                val holder = target as BuyerBaseActivity
                holder.updateEmailTimerTimeBase(sec)
            }
        }
    }

    /**
     * Kinds 1 and 3 enable a view at full alpha and hide the seconds label, kind 2 restores the
     * button and email field and hides its label, and kind 0 sets the bar to 100 whatever the last
     * tick wrote.
     */
    override fun onFinish() {
        when (kind) {
            1 -> {
                val holder = target as OtpVerificationDialog
                (holder.requireBindingGlobal().resendText as TextView).isEnabled = true
                (holder.requireBindingGlobal().resendText as TextView).alpha = 1f
                (holder.requireBindingGlobal().timerText as TextView).visibility = View.GONE
            }

            2 -> {
                val holder = target as ForgotPasswordFragment
                holder.binding.primaryButton.isEnabled = true
                holder.binding.primaryButton.visibility = View.VISIBLE
                holder.binding.infoView.visibility = View.GONE
                holder.binding.primaryButton.text = "Resend OTP"
                holder.binding.emailField.isEnabled = true
            }

            3 -> {
                val holder = target as VerifyOtpFragment
                (holder.binding.roomKey as TextView).isEnabled = true
                (holder.binding.roomKey as TextView).alpha = 1f
                (holder.binding.chatKey as TextView).visibility = View.GONE
            }

            0 -> {
                val progress = 100
                val holder = target as ProgressViewHolder
                holder.progressBar.progress = progress
            }

            else -> {
                (target as BuyerBaseActivity).completeEmailTimerBase()
            }
        }
    }
}
