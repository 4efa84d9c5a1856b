package enquiry.adapter

import android.app.Dialog
import android.view.View

/**
 * Closes a dialog from one of its own views. The kind tells the callers' dialogs apart (1 the
 * full-size image, 2 the profile card); each only dismisses.
 */
class DialogDismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
