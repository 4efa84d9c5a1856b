/*
 * Moves focus on the keyboard's Next action along the contact fields: code 0 goes to the STD code,
 * 1 to the email, 2 to the mobile, and any other code to the landline. The target field gets focus
 * and the cursor is put after its current text, at position 3 for "080". Returning true consumes
 * the action, so the default Next handling does not also move focus. Any other action returns
 * false and is left to the default handling.
 */
package app.myprofile.edit

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ImeNextFocusListener(private val fragment: SchoolContactEditFragment, val from: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (from) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val textLength = fragment.binding.stdCode.text.length
                    fragment.binding.stdCode.requestFocus()
                    fragment.binding.stdCode.setSelection(textLength)
                    return true
                }
            }
            1 -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val textLength = fragment.binding.email.text.length
                    fragment.binding.email.requestFocus()
                    fragment.binding.email.setSelection(textLength)
                    return true
                }
            }
            2 -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val textLength = fragment.binding.mobile.text.length
                    fragment.binding.mobile.requestFocus()
                    fragment.binding.mobile.setSelection(textLength)
                    return true
                }
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val textLength = fragment.binding.landline.text.length
                    fragment.binding.landline.requestFocus()
                    fragment.binding.landline.setSelection(textLength)
                    return true
                }
            }
        }
        return false
    }
}
