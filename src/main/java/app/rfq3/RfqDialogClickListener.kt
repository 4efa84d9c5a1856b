/*
 * Dismisses its dialog, then asks the owner RfqDetailFragment to update the RFQ. Action 0 sends
 * the flag under "buyer_status" and any other action under "update_type", with an empty last
 * argument.
 */
package app.rfq3

import android.app.Dialog
import android.view.View

class RfqDialogClickListener(
    private val dialog: Dialog,
    private val owner: RfqDetailFragment,
    private val rfqId: String,
    private val flag: String,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0-> {
               dialog.dismiss()
                owner.updateRfq(rfqId,"buyer_status",flag,"")
            }
            else ->{
                dialog.dismiss()
                owner.updateRfq(rfqId,"update_type",flag,"")
            }
        }
    }


}
