/*
 * Dismisses a dialog when clicked and asks the fragment to set the given RFQ ids to the new
 * status, under buyer_status and with the stored flag.
 */
package app.rfq3

import android.app.Dialog
import android.view.View

class StatusChangeClickListener(
    private val dialog: Dialog,
    private val fragment: RfqListFragment,
    private val newStatusId: Int?,
    private val rfqIds: String,
    private val flag: String,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Both branches run the same steps, so type has no effect on the result.
        when (type) {

            0 -> {
                dialog.dismiss()
                fragment.updateRfq(newStatusId, rfqIds, "buyer_status", flag)
            }

            else -> {
                dialog.dismiss()
                fragment.updateRfq(newStatusId, rfqIds, "buyer_status", flag)
            }
        }
    }
}
