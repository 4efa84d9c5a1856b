/*
 * Closes the given AlertDialog on click; both branches of the type switch call dismiss, so every
 * type value acts the same.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(
        val dialog: AlertDialog,
        val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

}
