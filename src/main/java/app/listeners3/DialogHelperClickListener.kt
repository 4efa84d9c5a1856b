package app.listeners3

import android.view.View
import app.listeners4.ActivityWishListBinding
import app.ui.binding.ItemCardBinding

/**
 * The plain clicks of Settings' reason sheet (SettingsDialogClickListener kind 2): kind 0 (close)
 * dismisses the sheet, kind 1 (the title) enters edit mode as the edit icon does, and any other
 * kind (cancel) leaves edit mode and clears the typed reason.
 */
class DialogHelperClickListener(val owner: ActivityWishListBinding, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sheet = owner.bindingGlobal as ItemCardBinding
        when (kind) {
            0 -> owner.dialog.dismiss()
            1 -> {
                sheet.doneLayout.visibility = View.VISIBLE
                sheet.titleLayout.visibility = View.GONE
                sheet.edtSubTitle.requestFocus()
            }
            else -> {
                sheet.edtSubTitle.setText("")
                owner.userInput = ""
                sheet.doneLayout.visibility = View.GONE
                sheet.titleLayout.visibility = View.VISIBLE
            }
        }
    }
}
