package app.result

import R3.t_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import app.otp.OtpVerificationDialog
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable
import kotlin.jvm.internal.s_2

/**
 * Runnable whose behaviour is picked by kind. target, code and payload are cast to match that
 * kind, so a mismatched combination fails with ClassCastException when run.
 */
class ResultDispatchTask(
    val target: Any?,
    val code: Int,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = target as OtpVerificationDialog
                (dialog.bindingGlobal as ResultCallback).dispatch(code, payload as Serializable?)
            }
            1 -> {
                val holder = this.target as s_2
                val billingClientVersion = this.code
                val context = this.payload as Context
                // Skips the call when e4.a_2.b reports true for R3.f_2. Any throwable from the
                // call goes to e4.a_2.a and does not propagate out of run.
                if (!e4.a_2.b(R3.f_2::class.java)) {
                    try {
                        (holder.a as R3.g_2).a(t_2.SUBS, R3.e_2(billingClientVersion, 1, context))
                    } catch (e: Throwable) {
                        e4.a_2.a(e, R3.f_2::class.java)
                    }
                }
            }
            2 -> {
                // A contract that answers at once: its value goes to the registry as the result
                // for this request code (delivered now, or kept until a callback registers).
                val registry = target as ActivityResultRegistry
                val result = (payload as ActivityResultContract.SynchronousResult<*>).value
                registry.dispatchResult(this.code, result)
            }
            else -> {
                val registry = this.target as ActivityResultRegistry
                // A failed send becomes a cancelled result whose intent carries the exception
                // under the contract's extra.
                val sendIntentException = payload as IntentSender.SendIntentException
                val intent: Intent =
                    Intent().setAction(
                        "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                    )
                intent.putExtra(
                    "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                    sendIntentException
                )

                registry.dispatchResult(this.code, Activity.RESULT_CANCELED, intent)
            }
        }
    }
}
