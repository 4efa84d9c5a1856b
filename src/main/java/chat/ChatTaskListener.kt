/*
 * Reacts to completed Firebase tasks during chat setup, with the constructor's type choosing the
 * handling. Type 1 stores a fetched token string in obj.fcmToken. Type 0 handles sign-in; on
 * failure it starts a second task from emailField's a() with the user's mobEmail and attaches a
 * new listener of type 2. Any other type reports that second task's outcome. The binding is shared
 * state: emailField is cast to FirebaseAuth and rootView to BuyerBaseActivity, and fcmToken ends
 * up holding either a token or a user uid.
 */
package chat

import android.util.Log
import android.widget.Toast
import app.ui.binding.ChatProfileBinding
import app.util2.AppUtils
import app.auth.BuyerBaseActivity as BaseActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import data.DataHolder

// type 0: sign-in result, 1: FCM token fetch, any other: registration result
class ChatTaskListener(val obj: ChatProfileBinding, val type: Int) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        when (type) {
            1 -> {
                if (!task.isSuccessful) {
                    task.exception
                    Log.w("SendInquiryToChat_Mvk$123", "Fetching FCM registration token failed")
                } else {
                    // The listener is typed Any, so this cast throws ClassCastException if the
                    // result is not a String.
                    val token = task.result as String
                    obj.fcmToken = token
                }
            }
            0 -> {
                if (task.isSuccessful) {
                    Toast.makeText(
                        obj.rootView as BaseActivity,
                        "Authentication Success UID--." + ((obj.emailField) as FirebaseAuth).currentUser!!.uid,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Stores the uid in the same fcmToken field that type 1 uses for the token,
                    // overwriting whatever it held.
                    obj.fcmToken = ((obj.emailField) as FirebaseAuth).currentUser!!.uid
                } else {
                    Toast.makeText(
                        obj.rootView as BaseActivity,
                        "Authentication failed.",
                        Toast.LENGTH_SHORT
                    ).show()
                    // DataHolder.user!! and userName!! throw when no user or no mobEmail is set;
                    // the catch below logs that and shows the message instead of letting it
                    // propagate.
                    try {
                        val userName = DataHolder.user!!.mobEmail

                        val exceptionN = "ytqwyiflio==" + "signIn 2== " + userName
                        Log.d("Chat", exceptionN)
                        ((obj.emailField as FirebaseAuth)
                            .a(userName!!) as Task<Any>)
                            .addOnCompleteListener(ChatTaskListener(obj, 2))
                    } catch (e: Exception) {
                        AppUtils.logException(e, StringBuilder("registerWithFirebase"), "SendInquiryToChat_Mvk$123", null)
                        (obj.rootView as BaseActivity).showTestingErrorMessage("223" + e.message)
                    }
                }
            }

            else -> {
                if (task.isSuccessful) {
                    val uid = obj.rootView as BaseActivity
                    // currentUser!! throws if the auth object has no current user, even though the
                    // task succeeded.
                    obj.fcmToken = ((obj.emailField) as FirebaseAuth).currentUser!!.uid
                    Toast.makeText(
                        uid,
                        "Registered Uid New " + obj.fcmToken,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // exception!! assumes every failed task carries an exception.
                    val exception = task.exception
                    val activity = obj.rootView as BaseActivity
                    Toast.makeText(
                        activity,
                        "Error occurred : " + exception!!.message,
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }
    }
}
