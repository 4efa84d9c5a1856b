/*
 * Reacts to FirebaseTokenRegistrar's Firebase tasks, with the mode fixed per listener. Mode 0,
 * used by fetchMessageToken, hands a token to setFirebaseToken. On failure it resets auth and
 * retries through fetchMessageToken or signIn2. Mode 1 reports a failed fetch as tokenStatus text,
 * and other modes fetch the token again whether or not the task succeeded.
 */
package app.auth

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import app.logging.ErrorLogger

class TokenCompleteListener<T>(
    private val registrar: FirebaseTokenRegistrar,
    private val mode: Int
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                if (!task.isSuccessful) {
                    Log.d("FirebaseReg_Mvk\$123", "initFirebase()")
                    registrar.auth = FirebaseAuth.getInstance()
                    if (registrar.auth?.f != null)
                        registrar.fetchMessageToken()
                    else
                        registrar.signIn2()
                } else {
                    // task.result is cast to String, so only a task yielding the token string may
                    // reach modes 0 and 1.
                    registrar.setFirebaseToken(task.result as String)
                }
            }
            1 -> {
                if (task.isSuccessful) {
                    registrar.setFirebaseToken(task.result as String)
                } else {
                    ErrorLogger.logError(null, "FirebaseReg_Mvk\$123", "Failed to get FCM token: ${task.exception?.message}")
                    registrar.viewModel?.tokenStatus?.setValue("Failed to get token")
                }
            }
            else -> {
                if (task.isSuccessful) {
                    registrar.fetchMessageToken()
                } else {
                    Log.d("FirebaseReg_Mvk\$123", "Error occurred : " + task.exception?.message)
                    registrar.fetchMessageToken()
                }
            }
        }
    }
}
