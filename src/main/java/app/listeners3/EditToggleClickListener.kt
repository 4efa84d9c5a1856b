/*
 * Click handler for an editable card. Kind 0 shows the footer, hides the subtitle and focuses the
 * header field to begin editing. Any other kind reads the header text, stores it as the owner's
 * userInput and validates it.
 */
package app.listeners3

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.listeners4.ActivityWishListBinding
import app.ui.binding.ItemCardBinding

class EditToggleClickListener(
    val owner: ActivityWishListBinding,
    val binding: ItemCardBinding,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                ((owner.bindingGlobal as ItemCardBinding).footerBinding as LinearLayout).visibility = View.VISIBLE
                ((owner.bindingGlobal as ItemCardBinding).subtitleText as LinearLayout).visibility = View.GONE
                (binding.headerBinding as EditText).requestFocus()
            }

            else -> {
                val data: String = (binding.headerBinding as EditText).text.toString()
                owner.userInput = data
                // This call passes true, while TextChangeListener kinds 0 and 1 pass false, and
                // the text is not trimmed here.
                owner.validateInput(data, true)
            }
        }
    }
}
