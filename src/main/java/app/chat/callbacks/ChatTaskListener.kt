/*
 * Handles completed `Task` results for the chat screen, with `kind` choosing the case: 0 for
 * account creation, 1 for an uploaded image's download link, 2 for sign-in, and any other value
 * for the FCM token. Kinds 2 and 0 form a chain. A failed sign-in calls `auth.a` with the user's
 * email and attaches a kind 0 listener to the returned task. A collision there calls
 * `signInWithEmail`. Success in either kind calls `fetchMessages`. Kind 1 builds an image
 * `MessageRecord` the same way a text send does and passes it to `createAllNodes`.
 */
package app.chat.callbacks

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import auth.UserCollisionException
import app.auth.BuyerBaseActivity
import app.util.collections.MapUtils
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import data.DataHolder
import database.Constants
import app.logging.ErrorLogger
import app.message.MessageRecord
import app.regex.StringUtils
import app.util2.AppUtils

private const val TAG = "ChatActivity_Mvk\$123"

/**
 * `T` is unconstrained, and each kind casts `task.result` itself: `Uri` for kind 1, `String` for
 * the token. Pairing a kind with the wrong task therefore throws `ClassCastException`.
 */
class ChatTaskListener<T>(
    private val activity: ChattingActivityNew,
    private val kind: Int
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (kind) {
            // Result of creating the Firebase account
            0 -> {
                // On success, `auth` and `currentUser` must both be non-null, or `!!` throws
                // before messages load.
                if (task.isSuccessful) {
                    activity.auth!!.currentUser!!.uid
                    activity.fetchMessages()
                } else {
                    val exception = task.exception
                    exception?.let {
                        // A collision leads to a sign-in attempt instead. Any other failure is
                        // only logged, so messages are not loaded. A null exception does nothing.
                        if (it is UserCollisionException) {
                            ErrorLogger.logError(
                                it,
                                TAG,
                                "The email address is already in use by another account."
                            )
                            activity.signInWithEmail()
                        } else {
                            ErrorLogger.logError(
                                it,
                                TAG,
                                "Sign up failed: " + it.localizedMessage
                            )
                        }
                    }
                }
            }

            // Download URL of an uploaded image, sent as an image message
            1 -> {
                if (task.isSuccessful) {
                    if (task.isSuccessful) {
                        // The download link is kept in `companyTag` as text, and the progress
                        // dialog is closed before the message is built.
                        activity.companyTag = (task.result as Uri).toString()
                        activity.errorDialog?.cancel()
                        val filePath = activity.companyTag!!
                        try {
                            val messageRecord = MessageRecord()
                            // The visible text is "Image", and the link itself goes in `filePath`.
                            messageRecord.message = "Image"
                            messageRecord.filePath = filePath
                            messageRecord.from = activity.buyerPath
                            val mTime: Long = try {
                                (MapUtils.getValue(Constants.TIMESTAMP) as String).toLong()
                            } catch (e: Exception) {
                                System.currentTimeMillis()
                            }
                            messageRecord.time = mTime
                            messageRecord.type = "image"
                            messageRecord.to = activity.sellerPath
                            messageRecord.seen = false

                            val companyId = activity.companyId
                            // Uses the same receiver test as sending text: not null, not blank
                            // after trimming, not "null", not "0".
                            if (companyId != null
                                && !TextUtils.isEmpty(StringUtils.trim(companyId).toString())
                                && !TextUtils.equals(StringUtils.trim(companyId).toString(), "null")
                                && !TextUtils.equals(activity.companyId, "0")
                            ) {
                                activity.createAllNodes(messageRecord)
                                (activity.binding.messageInput as EditText).setText("")
                            } else {
                                // If no receiver is found, nothing is written and the dialog is
                                // cancelled again.
                                Toast.makeText(activity, "Receiver not found", Toast.LENGTH_SHORT).show()
                                activity.errorDialog?.cancel()
                            }
                        } catch (e: Exception) {
                            // Failures while building or sending the image message are logged
                            // under the label "sendMessageNewFile".
                            AppUtils.logError(BuyerBaseActivity.Companion, "sendMessageNewFile", e)
                        }
                    } else {
                        activity.errorDialog?.cancel()
                    }
                } else {
                    // A failed link lookup only closes the dialog, and no message is sent.
                    activity.errorDialog?.cancel()
                }
            }

            // Result of signing in; on failure the account is created
            2 -> {
                if (task.isSuccessful) {
                    activity.auth!!.currentUser!!.uid
                    activity.fetchMessages()
                } else {
                    try {
                        // `DataHolder.user` and its email must be non-null. Otherwise the
                        // `NullPointerException` is caught below, logged, and passed to
                        // `showTestingErrorMessage`.
                        val account = DataHolder.user!!
                        val email = account.mobEmail
                        Log.d("Chat", "ytqwyiflio==signIn 2== $email")
                        // The task returned by this call is handled by a new listener with kind 0.
                        val res = activity.auth!!.a(email!!)
                        res.addOnCompleteListener(
                            ChatTaskListener(activity, 0)
                        )
                    } catch (e: Exception) {
                        ErrorLogger.logError(null, TAG, "registerWithFirebase" + e.message)
                        activity.showTestingErrorMessage("223" + e.message)
                    }
                }
            }

            // FCM registration token
            else -> {
                // On failure, this logs and returns, leaving `fcmToken` unchanged.
                if (!task.isSuccessful) {
                    val exception = task.exception
                    Log.w(TAG, "Fetching FCM registration token failed")
                    return
                }
                Log.d(TAG, "Token received")
                val token = task.result
                // The token result is cast to `String` before it is stored on the activity.
                activity.fcmToken = token as String
            }
        }
    }
}
