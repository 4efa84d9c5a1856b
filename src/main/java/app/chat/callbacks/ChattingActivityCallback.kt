/*
 * Routes one callback value to ChattingActivityNew by mode. Mode 0 treats the value as the call
 * request Resource and drives the activity's progress dialog and call dialog from its status. Any
 * other mode treats it as an Intent for the image picker launcher. A value of the wrong type makes
 * the callback return early and do nothing.
 */
package app.chat.callbacks

import android.content.Intent
import android.widget.Toast
import app.logging.LogHelper
import app.network.Resource
import app.network.response.MessageResponse
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew

/**
 * Callbacks for [ChattingActivityNew]: mode 0 handles the call API result,
 * any other mode launches the given intent.
 */
class ChattingActivityCallback(
    val activity: ChattingActivityNew,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a Resource returns before logging, so the progress dialog is
                // not touched.
                val res = p1 as? Resource<*> ?: return
                AppUtils.logJson(res, StringBuilder("makeCallApi:res:"), "message", "ChatActivity_Mvk\$123")
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val rest = res.data as? MessageResponse ?: return
                        // The dialog is dismissed before the result code is checked, so it closes
                        // on both outcomes. progressDialog must already be set when this runs.
                        activity.progressDialog!!.dismiss()
                        // Only a success value of exactly 200 opens the call dialog. Any other
                        // value, null included, shows responseMessage, and an absent message
                        // prints as "null" through string concatenation.
                        if (rest.success != null && rest.success == 200) {
                            activity.showCallDialog()
                        } else {
                            Toast.makeText(activity, "" + rest.responseMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                    Resource.Status.ERROR -> {
                        activity.progressDialog!!.dismiss()
                        LogHelper.logInfo(StringBuilder("---> "), res.message, "message", "ChatActivity_Mvk\$123")
                    }
                    Resource.Status.LOADING -> {
                        activity.progressDialog!!.show()
                    }
                }
            }
            else -> {
                val intent = p1 as? Intent ?: return
                activity.imagePickerLauncher!!.launch(intent)
            }
        }
    }
}
