/*
 * Handles clicks on the call details screen, with the action fixed at construction choosing the
 * branch. Action 0 closes the screen. Action 1 runs FetchPageFlow on the IO dispatcher inside a
 * liveData builder and feeds each emitted value to CallDetailsResponseHandler with action 1.
 * Action 2 forwards the click to the binding's image view, and any other value opens company
 * details.
 */
package app.ui.connections

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.liveData
import app.coroutines.IoDispatchers
import app.loader.FetchPageFlow
import app.connect.model.CompanyRequest
import app.network.AppPreferences
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallDetailsActivity
import com.google.gson.Gson
import data.DataHolder

private const val TAG = "CallDetails_Acme\$123"

class CallDetailsClickListener(
    private val activity: CallDetailsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // back
                activity.finish()
            }
            1 -> { // onCallClick
                if (NetworkUtils.isConnected(activity)) {
                    val accessToken = AppPreferences.getAccessToken(activity)!!
                    // companyId must be a non-null numeric string, or toInt throws.
                    val companyId = activity.companyId!!.toInt()
                    val requestParams = CompanyRequest().also { it.companyId = companyId }
                    // The JSON is only written to the log; FetchPageFlow receives requestParams
                    // itself.
                    val requestBody = Gson().toJson(requestParams)
                    Log.d(TAG, "Input:$requestBody")
                    // The liveData block runs only while the LiveData is observed, and every value
                    // the flow emits is delivered to the observer.
                    val resultLiveData = liveData(IoDispatchers.IO) { FetchPageFlow(activity.viewModel, accessToken, requestParams).invoke(this) }
                    // Each click creates a new LiveData and observer tied to the activity
                    // lifecycle. Action 1 reaches the handler's call request branch.
                    resultLiveData.observe(activity, { it2 -> CallDetailsResponseHandler(activity, 1).invoke(it2) })
                } else {
                    activity.showNoNetworkDialog(false)
                }
            }
            2 -> { // forward the click to the binding's image view
                (activity.binding.bindingGlobal as ImageView).performClick()
            }
            else -> { // openCompanyDetails
                // Company details receive the id through DataHolder.selectedCompany rather than an
                // intent extra.
                DataHolder.selectedCompany = activity.companyId!!
                activity.startActivity(Intent(activity, CompanyDetailsActivity::class.java))
            }
        }
    }
}
