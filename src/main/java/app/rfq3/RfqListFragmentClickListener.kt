/*
 * Routes clicks for an RfqDetailsFragment by action. 0 finishes the host, 1 toggles and sends the
 * favourite state, 2 asks to delete, 3 to approve and any other value to reject the current RFQ.
 */
package app.rfq3

import android.view.View
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity

class RfqListFragmentClickListener(val owner: RfqDetailsFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (owner.activity as RfqListActivity).finish()
            }
            1 -> {
                // Only 0 becomes 1. A value of 1, null or anything else becomes 0, so a first
                // click from null sends "0".
                if(owner.selectedIndex != null && owner.selectedIndex == 0){
                    owner.selectedIndex = 1
                }else{
                    owner.selectedIndex = 0
                }

                owner.updateRfqStatus(owner.viewModel.rfqId, "favourite",owner.selectedIndex!!.toString(),"")
            }
            2 -> {
                owner.showDeleteDialog(owner.viewModel.rfqId)
            }
            3 -> {
                owner.showConfirmDialog(owner.viewModel.rfqId,"approved")
            }
            else -> {
                owner.showConfirmDialog(owner.viewModel.rfqId,"rejected")
            }
        }
    }


}
