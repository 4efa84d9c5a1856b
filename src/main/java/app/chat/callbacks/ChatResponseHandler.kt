/*
 * Logs the outcome of two network responses as a reusable `(Any?) -> Unit` function. Each call
 * expects a `Resource` and picks its branch by the ordinal of `status`. `kind` 0 handles a
 * push-notification reply, and any other kind handles a chat-list update reply. The handlers hold
 * no state, so the companion keeps one shared instance per kind.
 */
package app.chat.callbacks

import android.util.Log
import com.raldarel.melsalia.data.model.user.CommonResponse
import app.logging.ErrorLogger
import app.model.ImageUrlResponse
import app.network.Resource
import app.util2.AppUtils

private const val TAG = "ChatActivity_Mvk\$123"

/**
 * Implementing `Function1` lets an instance be passed anywhere a `(Any?) -> Unit` lambda is
 * expected.
 */
class ChatResponseHandler(
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (kind) {
            // Push notification response
            0 -> {
                // The cast is unchecked. A null argument is ignored, and a non-`Resource` argument
                // throws `ClassCastException`.
                val resource = response as Resource<*>?
                resource?.let {
                    AppUtils.logJson(it, StringBuilder("pushNotification:Response:"), "message", TAG)
                    // Branching uses the enum's declaration position, so reordering that enum's
                    // constants changes which branch runs. Ordinals other than 0 and 1 are
                    // ignored.
                    when (it.status.ordinal) {
                        0 -> {
                            val response = it.data as CommonResponse?
                            response?.let {
                                // The notification status is compared as the text "200".
                                if (it.status == "200") {
                                    Log.d(TAG, "Notification sent")
                                } else {
                                    Log.d(TAG, "Status:" + it.status + "Notification not send")
                                }
                            }
                        }
                        1 -> {
                            Log.d(TAG, "ERROR:Notification not send")
                        }
                    }
                }
            }

            // Chat list update response
            else -> {
                val it = response as Resource<*>?
                it?.let {
                    ErrorLogger.logResource(it, TAG, "updateChatlist:Res::")
                    when (it.status.ordinal) {
                        0 -> {
                            val data = it.data as ImageUrlResponse?
                            data?.let { d ->
                                if (d.status?.toInt() == 200) {
                                    ErrorLogger.logDebug(TAG, "Chat list updated to database")
                                    d.message
                                }
                            }
                        }
                        1 -> {
                            ErrorLogger.logError(null, TAG, "1441" + it.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * These shared instances can be reused because `invoke` reads nothing but its argument and
     * `kind`.
     */
    companion object {
        val pushNotificationHandler = ChatResponseHandler(0)
        val chatListHandler = ChatResponseHandler(1)
    }
}
