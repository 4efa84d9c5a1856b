package listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.raldarel.melsalia.application.MvkApplication
import data.DataHolder

/**
 * Answers of MvkApplication.initFirebase2 by kind: 0 the messaging token, 1 the chat sign-in by
 * e-mail, 2 the account created after that sign-in failed.
 */
class CompletionListener(val app: MvkApplication, val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                if (!task.isSuccessful) {
                    Log.w("MYApp_Mvk\$123", "Fetching FCM registration token failed", task.exception)
                    return
                }
                Log.d("MYApp_Mvk\$123", "token: " + task.result)
            }
            else -> {
                if (task.isSuccessful) {
                    // The uid is the chat's identity; the token follows the sign-in as in the
                    // branch where a user was already signed in.
                    app.firebaseId = FirebaseAuth.getInstance().currentUser?.uid.toString()
                    Log.d("MYApp_Mvk\$123", "initFirebase: " + app.firebaseId)
                    FirebaseMessaging.c().e().addOnCompleteListener(CompletionListener(app, 0))
                } else if (kind == 1) {
                    // No account for this e-mail yet: create it, as the chat screens do.
                    val email = DataHolder.user?.mobEmail
                    if (email.isNullOrBlank()) {
                        Log.d("MYApp_Mvk\$123", "Email is empty")
                        return
                    }
                    FirebaseAuth.getInstance().a(email).addOnCompleteListener(CompletionListener(app, 2))
                } else {
                    Log.w("MYApp_Mvk\$123", "registerWithFirebase", task.exception)
                }
            }
        }
    }
}
