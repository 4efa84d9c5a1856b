/*
 * Clears the helper text of one of seven input layouts when its text changes, with kind choosing
 * the layout. Kinds 0 to 5 map to the first through sixth layouts, and any other value maps to the
 * seventh. Only afterTextChanged does any work; for every kind, the before and on callbacks do
 * nothing.
 */
package app.rfq3

import android.text.Editable
import android.text.TextWatcher

class PostRfqTextWatcher (private val fragment: PostRfqStep2Fragment, private val kind: Int)  : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 ->  {

            }

            1 ->  {

            }
            2 -> {

            }
            3 -> {

            }
            4 -> {

            }
            5 -> {

            }
            else -> {

            }

        }
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 ->  {

            }

            1 ->  {

            }
            2 -> {

            }
            3 -> {

            }
            4 ->  {

            }
            5 -> {

            }
            else -> {

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // Kind 0 clears its helper only when the field is non-empty. Every other kind
                // clears its helper on any change, including deleting the text down to empty.
                if (s.toString().length > 0) {
                    fragment.binding.firstInputLayout.setHelperText("")
                }
            }
            1 -> {
                fragment.binding.secondInputLayout.setHelperText("")
            }
            2 -> {
                fragment.binding.thirdInputLayout.setHelperText("")
            }
            3 -> {
                fragment.binding.fourthInputLayout.setHelperText("")
            }
            4 -> {
                fragment.binding.fifthInputLayout.setHelperText("")

            }
            5 -> {
                fragment.binding.sixthInputLayout.setHelperText("")

            }
            else -> {

                // For example, kind 6, or any negative kind, lands here and clears the seventh
                // layout.
                fragment.binding.seventhInputLayout.setHelperText("")

            }
        }

    }
}
