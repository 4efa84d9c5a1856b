/*
 * Handles every click in the chat screen through one listener class, whose constructor `kind`
 * picks the action: 0 closes the error dialog, 1 goes back, 2 sends a text message, 3 starts image
 * picking, and any other value asks the server for the company's call details. The listener keeps
 * no state of its own. It reads and changes the activity's fields (`companyId`, `userId`,
 * `buyerPath`, `sellerPath`, `binding`, `buyerViewModel`). A text send fills a `MessageRecord` and
 * hands it to `activity.createAllNodes`. The call request runs `fetchChatCompanies` off the main
 * thread and passes the result to `ChattingActivityCallback` with kind 0.
 */
package app.chat.callbacks

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.auth.BuyerBaseActivity
import app.util.collections.MapUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.google.gson.Gson
import database.Constants
import app.coroutines.IoDispatchers
import app.message.MessageRecord
import app.chat.callbacks.ChattingActivityCallback as MakeCallResponseHandler
import app.network.AppPreferences
import app.network.NetworkUtils
import request.CompanyRequest
import com.google.android.material.snackbar.Snackbar
import app.regex.StringUtils
import app.util2.AppUtils

/**
 * The same tag string is used in all four callback files. The backslash keeps `$123` as literal
 * text instead of a string template.
 */
private const val TAG = "ChatActivity_Mvk\$123"

/**
 * Each button gets its own instance, with `kind` fixed at construction.
 */
class ChatClickListener(
    private val activity: ChattingActivityNew,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Close the dialog
            0 -> { activity.errorDialog?.cancel() }

            // Back button
            1 -> activity.onBackPressed()

            // Send a text message
            2 -> {
                var companyId = activity.companyId
                // Trimmed blank text and the literal text "null" both count as a missing id.
                if (companyId == null
                    || AppUtils.isBlankTrimmed(companyId)
                    || AppUtils.equalsTrimmed(companyId, "null")
                ) {
                    if (activity.companyId == "0") {
                        Toast.makeText(activity, "Seller details not found", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                try {
                    // The cast assumes `messageInput` is an `EditText`. If the cast fails, the
                    // exception is caught below and logged, and the click has no visible effect.
                    val message = (activity.binding.messageInput as EditText).text.toString()
                    // The text is trimmed before the test, so an input of only spaces, or the word
                    // "null", is refused and stays in the field.
                    if (message == null || TextUtils.isEmpty(StringUtils.trim(message).toString())
                        || TextUtils.equals(StringUtils.trim(message).toString(), "null")
                    ) {
                        Toast.makeText(activity.applicationContext, "Please type a message", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val messageRecord = MessageRecord()
                    messageRecord.message = message
                    messageRecord.from = activity.buyerPath
                    // Reads `Constants.TIMESTAMP` through `MapUtils.getValue` and parses it as a
                    // `String`. For example, "12345" becomes 12345L. If the value is not a
                    // `String` or is not numeric, the device clock in milliseconds is used
                    // instead.
                    val mTime: Long = try {
                        (MapUtils.getValue(Constants.TIMESTAMP) as String).toLong()
                    } catch (e: Exception) {
                        System.currentTimeMillis()
                    }
                    messageRecord.time = mTime
                    messageRecord.type = "text"
                    messageRecord.to = activity.sellerPath
                    messageRecord.seen = false
                    val destinationId = activity.companyId
                    // This check runs after the record is built and also refuses "0". Returning
                    // here writes nothing and keeps the typed text.
                    if (destinationId == null
                        || TextUtils.isEmpty(StringUtils.trim(destinationId).toString())
                        || TextUtils.equals(StringUtils.trim(destinationId).toString(), "null")
                        || TextUtils.equals(activity.companyId, "0")
                    ) {
                        Toast.makeText(activity, "Receiver not found", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The input is cleared only after `createAllNodes` returns without throwing.
                    activity.createAllNodes(messageRecord)
                    (activity.binding.messageInput as EditText).setText("")
                } catch (e: Exception) {
                    // Any failure in building or sending the message is logged under the label
                    // "sendMessageNew" and is not shown to the user.
                    AppUtils.logError(BuyerBaseActivity.Companion, "sendMessageNew", e)
                }
            }

            // Pick an image to send
            3 -> {
                val companyId = activity.companyId
                // Uses the same missing-id test as sending text, without the "0" check. Only a
                // usable id lets `pickProfileImage` run.
                if (companyId == null
                    || AppUtils.isBlankTrimmed(companyId)
                    || AppUtils.equalsTrimmed(companyId, "null")
                ) {
                    Toast.makeText(activity, "Seller details not found", Toast.LENGTH_SHORT).show()
                    return
                }
                activity.pickProfileImage()
            }

            // Request a call with the company
            else -> {
                // The value checked and sent here is `userId`, not `companyId`.
                if (activity.userId == null) {
                    Toast.makeText(activity, "Seller details not found", Toast.LENGTH_SHORT).show()
                    return
                }
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // Both this `!!` and the one on the view model throw if the stored token or
                    // `buyerViewModel` is null.
                    val token = AppPreferences.getAccessToken(activity)!!
                    // `toInt` throws `NumberFormatException` for a non-numeric `userId`. For
                    // example, "42" becomes 42.
                    val companyId = activity.userId!!.toInt()
                    val companyRequest = CompanyRequest()
                    companyRequest.companyId = companyId
                    Log.d(TAG, "makeCallApi:req:" + Gson().toJson(companyRequest))
                    val viewModel = activity.buyerViewModel!!
                    // The `liveData` block runs `fetchChatCompanies` on `IoDispatchers.io` once
                    // the activity observes it. The emitted result reaches the handler on the main
                    // thread while the activity is active. `MakeCallResponseHandler` is the import
                    // alias for `ChattingActivityCallback`.
                    liveData(IoDispatchers.io) {
                        emit(viewModel.fetchChatCompanies(token, companyRequest))
                    }.observe(activity, Observer(MakeCallResponseHandler(activity, 0)))
                } else {
                    // When offline, the keyboard is hidden and a snackbar is shown on the root
                    // view. If the root is not a `RelativeLayout`, the cast fails and the error is
                    // logged as "showErrorMessage".
                    val string = activity.getString(R.string.msg_no_internet_connection)
                    try {
                        activity.hideKeyBoard()
                        val root = activity.binding.root as RelativeLayout
                        Snackbar.make(root, string ?: "An error occurred", Snackbar.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        AppUtils.logError(BuyerBaseActivity.Companion, "showErrorMessage", e)
                    }
                }
            }
        }
    }
}
