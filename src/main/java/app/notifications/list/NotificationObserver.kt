/*
 * Routes LiveData emissions to the notifications list fragment, with kind choosing how each value
 * is read. Booleans drive the select-all checkbox, selection mode, reloads and bulk actions, and a
 * string set becomes the comma-joined sortField. A string id opens a delete confirmation. Any
 * other kind takes an RfqMessage: an unread one is marked read through the view model, and any
 * other is opened through the fragment.
 */
package app.notifications.list

import com.google.android.material.checkbox.MaterialCheckBox

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.callbacks.ApiResponseHandler
import app.listeners.ActionClickListener3
import app.logging.ErrorLogger
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.notification.RfqMessage
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.google.gson.Gson
import enquiry.adapter.DialogDismissClickListener
import kotlinx.coroutines.Dispatchers

private const val TAG = "NotifListFrag_Mvk\$123"

class NotificationObserver(val fragment: NotificationsListFragment, val kind: Int) : Observer<Any?> {
    /**
     * Each kind casts result to its own type without a check, so this observer must only watch
     * LiveData whose values match its kind; a wrong type throws out of onChanged.
     */
    override fun onChanged(result: Any?) {
        when (kind) {
            0 -> {
                val selectA: Boolean = result as Boolean
                if(selectA)
                    (fragment.binding.subtitleText as MaterialCheckBox).isChecked = true
            }
            1 -> {
                // The value itself is ignored: any emission enters selection mode, and every row
                // is redrawn because each row's checkbox visibility changes.
                val progress: Boolean = result as Boolean
                fragment.setBulkActionsVisible(true)
                fragment.adapter?.showCheckbox = true
                fragment.adapter?.notifyDataSetChanged()
            }
            2 -> {
                val data: HashSet<String> = result as HashSet<String>
                // Rebuilt from empty with a comma before each entry, so the set {a, b} gives
                // ",a,b" in HashSet iteration order.
                fragment.sortField = ""
                for (datum in data)
                    fragment.sortField  = fragment.sortField+","+datum
            }
            3 -> {
                val selectA: Boolean = result as Boolean
                // True also flags the fragment to reload and clears the select-all checkbox.
                if(selectA) {
                    fragment.shouldReload = true
                    (fragment.binding.subtitleText as MaterialCheckBox).isChecked = false
                }
            }
            4 -> {
                val view: Boolean = result as Boolean
                // The value is ignored. With network, fetchNotifications runs with the fragment's
                // pendingAction; without it, the adapter's loader row switches to its retry state
                // with "Network Error".
                if (NetworkUtils.isNetworkAvailable(fragment.activity as BaseActivity)) {
                    fragment.fetchNotifications(fragment.pendingAction, false)
                } else {
                    (fragment.adapter as NotificationsAdapter).showError(
                        "Network Error",
                        true
                    )
                }
            }
            5 -> {
                val view: Boolean = result as Boolean
                // True hides the bulk actions; false leaves them as they are.
                if(view) {
                    fragment.setBulkActionsVisible(!view)
                }
            }
            6 -> {
                val id: String = result as String
                // ask for confirmation before deleting the notification
                try {
                    val activity = fragment.activity as NotificationsListActivity
                    // The numbers here are a theme, a layout and view ids, as the Dialog and
                    // findViewById parameters take. If a view is missing, its cast throws and the
                    // catch logs instead of showing the dialog.
                    val dialog = Dialog(activity, 2132017456)
                    dialog.setContentView(2131558538)
                    dialog.setCanceledOnTouchOutside(false)
                    val titleText = dialog.findViewById<View>(2131363712) as TextView
                    val messageText = dialog.findViewById<View>(2131363711) as TextView
                    val cancelButton = dialog.findViewById<View>(2131361959) as Button
                    val yesButton = dialog.findViewById<View>(2131361972) as Button
                    titleText.text = "Delete"
                    messageText.text = "Are you sure? Do you want to Delete?"
                    yesButton.text = "Yes"
                    // Yes passes the dialog, the notification id and the fragment to
                    // ActionClickListener3 with action 23; cancel only dismisses.
                    yesButton.setOnClickListener(ActionClickListener3(dialog, id, fragment, 23))
                    cancelButton.setOnClickListener(DialogDismissClickListener(dialog, 8))
                    val window = dialog.window!!
                    window.setBackgroundDrawable(ColorDrawable(0))
                    dialog.show()
                } catch (e: Exception) {
                    ErrorLogger.logError(e, TAG, "showDeleteNotificationDialog")
                }
            }
            else -> {
                val model: RfqMessage = result as RfqMessage
                Log.d(TAG, "Observed:"+ Gson().toJson(model))
                // Only read_status "0" takes the mark-read path; any other value, null included,
                // opens the notification at once.
                if( model.read_status.equals("0")) {
                    // call mark seen api
                    try {
                        val accesstoken = AppPreferences.getAccessToken(fragment.activity as BaseActivity)
                        val params = HashMap<String, String>()
                        // A null id or access token throws through !! into the catch, which logs
                        // it; the notification is then neither marked nor opened.
                        params["id"] = model.notiifcation_id!!
                        Log.d(TAG, "callUpdateNotificationApi:Req:" + Gson().toJson(params))
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            val token = accesstoken!!
                            // The update runs on Dispatchers.IO inside the liveData builder. Its
                            // single result reaches the observer tied to the activity's lifecycle,
                            // which hands it to ApiResponseHandler with code 22, the fragment and
                            // the message.
                            val readStatusData = liveData(Dispatchers.IO) {
                                emit(viewModel.updateNotificationReadStatus(token, params))
                            }
                            readStatusData.observe(
                                fragment.activity as BaseActivity, CallbackWrapper(
                                    25, ApiResponseHandler(
                                        22, fragment, model
                                    )
                                )
                            )
                        }
                    } catch (e: Exception) {
                        Log.d(TAG, "callUpdateNotificationApi : " + Gson().toJson(e))
                    }
                } else{
                    fragment.onNotificationClick(model)
                }
            }
        }
    }
}
