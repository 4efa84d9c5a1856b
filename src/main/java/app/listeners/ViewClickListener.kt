package app.listeners

import android.app.Activity
import android.view.View
import app.dialogs.InquirySuccessDialog
import data.DataHolder

/**
 * Buttons of the success sheet (InquirySuccessDialog). Kind 0 is the close icon and 1 and 2 the
 * action buttons: each closes the sheet. Kind 3 is OK: it closes the sheet and returns to the
 * screen that opened the update with RESULT_OK, so that screen reloads the RFQ.
 */
class ViewClickListener(private val owner: InquirySuccessDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        InquirySuccessDialog.dialog?.dismiss()
        DataHolder.isSuccessDialogShown = false
        if (kind == 3) {
            owner.activity?.let {
                DataHolder.reloadRfqList = true
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }
}
