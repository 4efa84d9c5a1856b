package app.enquiry.send2

import android.text.Editable
import android.text.TextWatcher

/**
 * Clears a field's error as soon as the buyer types into it again. The index is the field, as
 * setupDropDowns attaches them: 0 quantity, 1 message, 2 product name.
 */
class EnquiryTextWatcher(private val fragment: SendEnquiryFragment, private val index: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable.isNullOrEmpty()) return
        when (index) {
            0 -> fragment.binding.summaryView.text = ""
            1 -> fragment.binding.priceLayout.helperText = ""
            else -> fragment.binding.titleLayout.helperText = ""
        }
    }
}
