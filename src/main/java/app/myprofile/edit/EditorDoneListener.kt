/*
 * Handles the keyboard action on a text field of SchoolDetailsFragment. The value of kind picks
 * the target: 0 sends focus to hosNumberInput and any other value sends it to hosEmailInput. The
 * caret is then placed after that field's existing text.
 */
package app.myprofile.edit

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Moves the focus to the number or e-mail field when the keyboard's "next" action is pressed.
 */
class EditorDoneListener(val fragment: SchoolDetailsFragment, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_NEXT is consumed, by returning true. Any other action returns false, so
        // the text view's default handling for it still runs.
        when (this.kind) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val text = fragment.binding.hosNumberInput.text
                    fragment.binding.hosNumberInput.requestFocus()
                    fragment.binding.hosNumberInput.setSelection(text.length)
                    return true
                }
                return false
            }

            else -> return if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val text = fragment.binding.hosEmailInput.text
                fragment.binding.hosEmailInput.requestFocus()
                fragment.binding.hosEmailInput.setSelection(text.length)
                true
            } else {
                false
            }
        }
    }
}
