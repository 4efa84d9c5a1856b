package enquiry.adapter

import android.app.Dialog
import android.view.View

/**
 * Close button of a plain dialog (image zoom, confirmation "No", quit). The kind only tells the
 * callers apart; every kind dismisses the dialog it was given.
 */
class DialogDismissClickListener(
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
