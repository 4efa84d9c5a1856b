package app.result

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import app.otp.OtpVerificationDialog
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable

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
            // Kind 1 was Facebook SDK code (in-app purchase event logging); nothing in the app builds it.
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
