/*
 * Long-press handler that toggles one enquiry's checked flag while nothing is selected yet. It
 * mirrors the change in the host screen's view model, then sets that model's resultLiveData to
 * true, and it always consumes the press.
 */
package enquiry.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import app.inquiry.model.EnquiryListItemModel
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.google.gson.Gson

internal class EnquiryLongClickListener(
    private val enquiryListModel: EnquiryListItemModel,
    private val enquiryListAdapter: EnquiryListAdapter,
    private val pos: Int
) : View.OnLongClickListener {
    @SuppressLint("LongLogTag")
    override fun onLongClick(v: View): Boolean {
        val isChecked: Boolean
        val TAG = "HybInAllProAdpPgr_Mvk$123"
        val enqueryId = enquiryListModel.enqueryId

        Log.d(TAG, "enquiryListModel:" + Gson().toJson(enquiryListModel))
        Log.d(TAG, "checkedCount:" + enquiryListAdapter.checkedCount)
        // Once checkedCount is above zero the press is ignored; unchecking here does not lower
        // checkedCount.
        if (enquiryListAdapter.checkedCount == 0) {
            Log.d(TAG, "Item at pos :" +pos +" is "+enquiryListAdapter.items[pos].isChecked!!)
            // The flag is read from the captured model but written to items[pos]; both name the
            // same row only while the list has not shifted.
            isChecked = enquiryListModel.isChecked!!

            if (!isChecked) {
                enquiryListAdapter.checkedCount++
                enquiryListAdapter.items[pos].isChecked=true
                // A host that is not an EnquiryListActivity is cast to HomeActivity, so any other
                // host, including null, throws.
                if (enquiryListAdapter.host is EnquiryListActivity) (enquiryListAdapter.host as EnquiryListActivity).viewModel.addItem(enqueryId.toString())
                    else (enquiryListAdapter.host as HomeActivity).loadingViewModel?.addItem(enqueryId.toString())

            } else {
                enquiryListAdapter.items[pos].isChecked=false
                if (enquiryListAdapter.host is EnquiryListActivity) (enquiryListAdapter.host as EnquiryListActivity).viewModel.removeItem(enqueryId.toString())
                else (enquiryListAdapter.host as HomeActivity).loadingViewModel?.removeItem(enqueryId.toString())
            }
            if (enquiryListAdapter.host is EnquiryListActivity) (enquiryListAdapter.host as EnquiryListActivity).viewModel.resultLiveData.setValue(true)
                else (enquiryListAdapter.host as HomeActivity).loadingViewModel?.resultLiveData?.setValue(true)
        }
        return true
    }


}
