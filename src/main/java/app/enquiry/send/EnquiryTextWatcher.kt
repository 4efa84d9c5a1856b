/*
 * Text watcher for the enquiry dialog's inputs, where action picks the field. The before-change
 * and on-change callbacks go only to empty handlers, so all the work happens in afterTextChanged.
 * Action 0 treats the text as the product name and any other value as the description.
 */
package app.enquiry.send

import app.supplier.ContactSupplierDialogBinding
import android.text.Editable
import android.text.TextWatcher
import app.listeners3.PasswordFormBinding
import java.util.regex.Pattern

class EnquiryTextWatcher(private val form: PasswordFormBinding, private val action: Int) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        when (action) {
            0 -> ignoreFirst(start, count, after, charSequence)
            1 -> ignoreSecond(start, count, after, charSequence)
            2 -> ignoreThird(start, count, after, charSequence)
            else -> ignoreFourth(start, count, after, charSequence)
        }
    }

    private fun ignoreFirst(start: Int, count: Int, after: Int, charSequence: CharSequence?) {
    }

    private fun ignoreSecond(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun ignoreThird(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    private fun ignoreFourth(start: Int, count: Int, after: Int, charSequence: CharSequence?) {}

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (action) {
            // The before count is passed in the slot named count, but every handler ignores its
            // arguments.
            0 -> ignoreFirst(start, before, count, charSequence)
            1 -> ignoreSecond(start, before, count, charSequence)
            2 -> ignoreThird(start, before, count, charSequence)
            else -> ignoreFourth(start, before, count, charSequence)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (action) {
            0 -> afterProductNameChanged(editable)
            else -> afterDescriptionChanged(editable)
        }
    }

    private fun afterProductNameChanged(editable: Editable?) {
        // Any non-empty text clears the error, even whitespace alone. Emptying the field does not
        // bring the error back.
        if ((editable?.toString()?.length ?: 0) > 0) {
            (form.binding as ContactSupplierDialogBinding).productNameError.text = ""
        }
        if (editable != null) {
            // Every run of whitespace, including tabs and newlines, becomes one space, e.g. "red
            // \t ball" becomes "red ball".
            val noMultiSpaces =
                Pattern.compile("\\s+").matcher(editable.toString()).replaceAll(" ")
            // The text is rewritten only when it changed. setText fires this watcher again, and
            // that second pass finds nothing to change, so the loop stops; the cursor is moved to
            // the end.
            if (noMultiSpaces != editable.toString()) {
                (form.binding as ContactSupplierDialogBinding).productNameInput.setText(noMultiSpaces)
                (form.binding as ContactSupplierDialogBinding).productNameInput.setSelection(noMultiSpaces.length)
            }
        }
    }

    /**
     * Unlike the product name, the description keeps its whitespace as typed.
     */
    private fun afterDescriptionChanged(editable: Editable?) {
        if ((editable?.toString()?.length ?: 0) > 0) {
            (form.binding as ContactSupplierDialogBinding).descriptionError.text = ""
        }
    }
}
