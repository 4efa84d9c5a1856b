/*
 * Applies network Resource results to CallDetailsActivity. Action 0 expects the connects listing
 * for a company, and any other action expects the result of the call request. Both branches switch
 * on the status ordinal: loading shows activity.loadingDialog, and success or error dismisses it.
 * A null Resource is ignored. Any exception inside the branch is caught and sent to ErrorLogger
 * with the tag and the operation name, so a bad cast or a missing view does not crash the screen.
 */
package app.ui.connections

import android.util.Log
import android.view.View
import android.widget.Toast
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ConnectsByCompanyResponse
import app.model.MessageResponse
import app.network.Resource
import app.ui.adapter.ConnectsAdapter
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.myconnects.CallDetailsActivity
import com.google.gson.Gson

private const val TAG = "CallDetails_Acme\$123"

class CallDetailsResponseHandler(
    private val activity: CallDetailsActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        when (action) {
            0 -> { // getConnectsDetails
                // This cast is unchecked, so a wrong payload type only fails later, when its
                // fields are read inside the try.
                val response = v as Resource<ConnectsByCompanyResponse>?
                response?.let {
                    val data = it.data
                    try {
                        Log.d(TAG, "getConnectsDetails Req:" + Gson().toJson(it))
                        // Routing depends on the enum's declaration order, so reordering the
                        // status constants would send results to the wrong branch.
                        when (it.status.ordinal) {
                            0 -> { // SUCCESS
                                data?.let { dataResponse ->
                                    activity.loadingDialog.dismiss()
                                    when (dataResponse.status) {
                                        // 200 is the status field inside the body. A new layout
                                        // manager and adapter are set on each success, which
                                        // replaces any list shown before.
                                        200 -> {
                                            val str = dataResponse.message
                                            val connectsData = dataResponse.data
                                            Log.d(TAG, ":--> " + Gson().toJson(connectsData))
                                            val data1 = connectsData
                                            with (activity.findViewById<RecyclerView>(R.id.rv_connects)) {
                                                layoutManager = LinearLayoutManager(activity)
                                                adapter = ConnectsAdapter(activity, data1)
                                            }
                                            Log.d(TAG, "-->$str")
                                        }
                                        // A 400 makes the binding's mActivity view visible and
                                        // leaves the list untouched.
                                        400 -> {
                                            (activity.binding.mActivity as TextView).visibility = View.VISIBLE
                                        }
                                        else -> {
                                            // Every other status code shows an error dialog with
                                            // an empty title and the server's message.
                                            activity.showErrorDialog("", dataResponse.message)
                                        }
                                    }
                                }
                            }
                            1 -> { // ERROR
                                activity.loadingDialog.dismiss()
                                // On error, the dialog is closed and the message is only logged;
                                // the user is shown nothing.
                                Log.d(TAG, "---> " + it.message)
                            }
                            2 -> { // LOADING
                                activity.loadingDialog.show()
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, TAG, "getConnectsByCompany")
                    }
                }
            }
            else -> { // makeCallApi
                // Action 1, which CallDetailsClickListener uses, lands here, as does any other
                // non-zero action.
                val response = v as Resource<MessageResponse>?
                response?.let {
                    val data = it.data
                    try {
                        when (it.status.ordinal) {
                            0 -> { // SUCCESS
                                data?.let { responseData ->
                                    activity.loadingDialog.dismiss()
                                    // A null success, or any value other than 200, falls through
                                    // to the toast.
                                    if (responseData.success != null && responseData.success == 200) {
                                        val msg = responseData.responseMessage
                                        activity.showCallDialog()
                                    } else {
                                        // Prefixing with "" turns a null message into the text
                                        // "null" instead of throwing.
                                        Toast.makeText(activity, "" + responseData.responseMessage, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                            1 -> { // ERROR
                                activity.loadingDialog.dismiss()
                                Log.d(TAG, "---> " + it.message)
                            }
                            2 -> { // LOADING
                                activity.loadingDialog.show()
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, TAG, "makeCallApi")
                    }
                }
            }
        }
    }
}
