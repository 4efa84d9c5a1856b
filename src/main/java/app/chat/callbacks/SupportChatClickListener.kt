/*
 * Handles clicks on SupportChatActivity, with the mode fixed at construction choosing the action.
 * Mode 0 sends the typed text as a support message and mode 1 opens the image picker. Mode 2
 * places a support call, or first reloads the user profile. Mode 3 hides the keyboard and closes
 * the screen, and any other value cancels the alert dialog. Modes 0 and 1 refuse to act without an
 * assist user id. Mode 2 hands the profile result to SupportChatResponseHandler mode 1, which
 * attempts the call again after saving the user.
 */
package app.chat.callbacks

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import database.Constants
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.regex.StringUtils
import app.util.collections.MapUtils
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessage
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity

/**
 * Click handlers of [SupportChatActivity]; the mode selects which view was clicked.
 */
class SupportChatClickListener(
    val activity: SupportChatActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val assistUserId = activity.assistUserId
                // The receiver is checked before the network, so a missing receiver shows its
                // toast even when the device is offline.
                if (assistUserId == null || AppUtils.isBlankTrimmed(assistUserId) || AppUtils.equalsTrimmed(assistUserId, "null")) {
                    Toast.makeText(activity, "Receiver not found", Toast.LENGTH_SHORT).show()
                } else if (NetworkUtils.isNetworkAvailable(activity)) {
                    // headerBinding is cast to EditText and read as the message input; the same
                    // view is cleared once the message has been pushed.
                    val s = (activity.binding.headerBinding as EditText).text.toString()
                    if (AppUtils.isBlankTrimmed(s) || AppUtils.equalsTrimmed(s, "null")) {
                        Toast.makeText(activity.applicationContext, "Please type a message", Toast.LENGTH_SHORT).show()
                    } else {
                        val chatMessage = SupportChatMessage()
                        chatMessage.message = s
                        chatMessage.from = activity.chatId
                        var longValue: Long
                        try {
                            // The timestamp is the first value of Constants.TIMESTAMP, cast to
                            // String and parsed as a Long. If the cast or the parse throws, the
                            // device clock is used instead, so time is set on every path.
                            val timestamp = Constants.TIMESTAMP
                            longValue = (MapUtils.firstValue(timestamp) as String).toLong()
                        } catch (e: Exception) {
                            longValue = System.currentTimeMillis()
                        }
                        chatMessage.time = longValue
                        chatMessage.type = "text"
                        chatMessage.to = activity.assistUserId
                        chatMessage.seen = false
                        chatMessage.assistName = activity.assistUserName
                        // The receiver id is read again from the activity and given the same test
                        // as the outer guard before anything is pushed.
                        val receiverId = activity.assistUserId
                        if (receiverId == null || AppUtils.isBlankTrimmed(receiverId) || AppUtils.equalsTrimmed(receiverId, "null")) {
                            Toast.makeText(activity, "Receiver not found", Toast.LENGTH_SHORT).show()
                        } else {
                            // The input box is cleared only after pushMessage returns; a message
                            // stopped by an earlier check keeps its text.
                            activity.pushMessage(chatMessage)
                            (activity.binding.headerBinding as EditText).setText("")
                        }
                    }
                } else {
                    activity.showNoNetworkDialog(false)
                }
            }
            1 -> {
                val assistUserId = activity.assistUserId
                if (assistUserId == null || AppUtils.isBlankTrimmed(assistUserId) || AppUtils.equalsTrimmed(assistUserId, "null")) {
                    Toast.makeText(activity, "Receiver not found", Toast.LENGTH_SHORT).show()
                } else {
                    activity.showImagePicker()
                }
            }
            2 -> {
                val userAccount = AppPreferences.getUser(activity)
                // When the stored user already has an assist number, the call is placed at once.
                // Otherwise a fresh profile is fetched, so the number can be read from current
                // data.
                if (userAccount?.getSupportAssistInfo()?.assistUserNumber != null) {
                    activity.callCustomerSupport()
                    return
                }
                Log.d("SettingsAct_Mvk\$123", "callGetUserInfoApi")
                val accessToken = AppPreferences.getAccessToken(activity)
                // A missing token, or one containing the placeholder text, sends the user to the
                // sign-in screen and finishes this one.
                if (accessToken == null || StringUtils.contains(accessToken, "Bearer No Value Stored")) {
                    activity.startActivity(Intent(activity, SignInNewDesignActivity::class.java))
                    activity.finish()
                } else {
                    AppUtils.logConcat(
                        "callGetUserInfoApi:Request:",
                        accessToken,
                        "message",
                        "SettingsAct_Mvk\$123"
                    )
                    val providerViewModel = activity.chatViewModel
                    // If the view model or the returned source is null, the click ends here with
                    // no feedback.
                    if (providerViewModel != null) {
                        val callGetUserApi = providerViewModel.callGetUserApi(accessToken)
                        if (callGetUserApi != null) {
                            val supportChatResponseHandler = SupportChatResponseHandler(activity, 1)
                            // The observer is bound to the activity as lifecycle owner, so results
                            // stop arriving once the activity is destroyed.
                            callGetUserApi.observe(activity, CallbackWrapper(23, supportChatResponseHandler))
                        }
                    }
                }
            }
            3 -> {
                activity.hideKeyBoard()
                activity.finish()
            }
            else -> {
                // When no alert dialog exists, this click has no effect.
                activity.alertDialog?.cancel()
            }
        }
    }
}
