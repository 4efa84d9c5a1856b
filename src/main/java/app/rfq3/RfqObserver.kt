/*
 * Reacts to LiveData values for UpdateRfqFragment. With action 0, the value is a loading-state
 * code: 0 shows loading, and 1 fetches details for DataHolder.sessionHelper.rfqId. Code 2 hides
 * loading and shows the activity's unknown-error view, while other codes and null are ignored. Any
 * other action just dismisses the loading dialog.
 */
package app.rfq3

import android.util.Log
import androidx.lifecycle.Observer
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import data.DataHolder

class RfqObserver(val fragment: UpdateRfqFragment, val action: Int): Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when (action) {
            0 -> {
                // A non-null value that is not an Int throws ClassCastException here.
                val response: Int? = p1 as Int?
                Log.d(
                    "UpdateRfqFrag_Mvk\$123",
                    "loadingResponseLiveData:Observed:" + response
                )
                when (response) {
                    0 -> {
                        fragment.showLoading()
                    }
                    1 -> {
                        // If rfqId is null when code 1 arrives, the !! throws.
                        fragment.fetchRfqDetails(DataHolder.sessionHelper.rfqId!!)
                    }
                    2 -> {
                        fragment.hideLoading()
                        (fragment.activity as PostRfqActivity).showUnKnownError()
                    }
                    else -> {
                    }
                }
                Log.d("UpdateRfqFrag_Mvk\$123", "response:" + response)
            }
            else -> {
                fragment.loadingDialog?.dismiss()
            }
        }
    }
}
