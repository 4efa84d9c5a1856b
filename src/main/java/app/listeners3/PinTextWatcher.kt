/*
 * Moves focus between the four digit fields of the OTP dialog and submits the code as text
 * changes. Each watcher is bound to one field by index. The before-change and on-change callbacks
 * only route to helpers that return at once, so afterTextChanged does all the work. There, every
 * change clears the host's status message, one character moves focus forward, an emptied field
 * moves it back, and a filled last field hides the keyboard and clicks the submit button. Deleting
 * also works with PinKeyListener, which empties a field and focuses the previous one on a delete
 * press.
 */
package app.listeners3

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import app.otp.OtpVerificationDialog
import app.util2.AppUtils

class PinTextWatcher(
    private val host: OtpVerificationDialog,
    private val index: Int
) : TextWatcher {

    /**
     * Indices 0 to 7 each reach a helper that does nothing; any other index matches no branch.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val check = this@PinTextWatcher

        when (index) {
            0 -> check.ignoreChangeOne(i, i1, i2, charSequence)
            1 -> check.ignoreChangeTwo(i, i1, i2, charSequence)
            2 -> check.ignoreChangeThree(i, i1, i2, charSequence)
            3 -> check.ignoreChangeFour(i, i1, i2, charSequence)
            4 -> check.ignoreChangeFive(i, i1, i2, charSequence)
            5 -> check.ignoreChangeSix(i, i1, i2, charSequence)
            6 -> check.ignoreChangeSeven(i, i1, i2, charSequence)
            7 -> check.ignoreChangeEight(i, i1, i2, charSequence)
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val check = this@PinTextWatcher

        when (index) {
            0 -> check.ignoreChangeOne(i, i1, i2, charSequence)
            1 -> check.ignoreChangeTwo(i, i1, i2, charSequence)
            2 -> check.ignoreChangeThree(i, i1, i2, charSequence)
            3 -> check.ignoreChangeFour(i, i1, i2, charSequence)
            4 -> check.ignoreChangeFive(i, i1, i2, charSequence)
            5 -> check.ignoreChangeSix(i, i1, i2, charSequence)
            6 -> check.ignoreChangeSeven(i, i1, i2, charSequence)
            7 -> check.ignoreChangeEight(i, i1, i2, charSequence)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val check = this@PinTextWatcher

        when (index) {
            0 -> {
                check.host.setStatusMessage("")

                // Length must be exactly one. Typing 5 into the empty first field gives "5" and
                // focus jumps to the second field. A null editable becomes the four-letter string
                // "null" and moves nothing.
                if (editable.toString().length == 1) {
                    (check.host.requireBindingGlobal().secondDigitInput as EditText).requestFocus()
                }
            }

            1 -> {
                check.host.setStatusMessage("")

                if (editable.toString().length == 1) {
                    (check.host.requireBindingGlobal().thirdDigitInput as EditText).requestFocus()
                }

                // An emptied field sends focus back, so clearing the second field returns the
                // cursor to the first.
                if (editable.toString().isEmpty()) {
                    (check.host.requireBindingGlobal().firstDigitInput as EditText).requestFocus()
                }
            }

            2 -> {
                check.host.setStatusMessage("")

                if (editable.toString().length == 1) {
                    (check.host.requireBindingGlobal().fourthDigitInput as EditText).requestFocus()
                }

                if (editable.toString().isEmpty()) {
                    (check.host.requireBindingGlobal().secondDigitInput as EditText).requestFocus()
                }
            }

            else -> {
                check.host.setStatusMessage("")

                // A null editable reaches the second check as the text "null" here; whichever
                // check matches sends focus back to the third field.
                val txt = editable.toString()
                if (AppUtils.isBlankTrimmed(txt) ||
                    AppUtils.equalsTrimmed(txt, "null")
                ) {
                    (check.host.requireBindingGlobal().thirdDigitInput as EditText).requestFocus()
                }

                // Last digit entered: hide the keyboard and submit
                if (editable.toString().length == 1) {
                    // The keyboard is hidden through the token of the dialog window's decor view
                    // before the submit click; if the window is null, the token passed is null
                    // too.
                    val imm = check.host.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val window = check.host.requireAlertDialog().window
                    val view = window?.decorView
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    (check.host.requireBindingGlobal().submitButton as Button).performClick()
                }
            }
        }
    }

    /**
     * The parameters exist only to match the callback signatures and are never read.
     */
    private fun ignoreChangeOne(i: Int,i1: Int,i2: Int,charSequence: CharSequence?) {
        return
    }

    private fun ignoreChangeTwo(i: Int,i1: Int,i2: Int,charSequence: CharSequence?) {
        return
    }

    private fun ignoreChangeThree(i: Int, i1: Int, i2: Int, charSequence: CharSequence?) {
        return
    }

    private fun ignoreChangeFour(i: Int,i1: Int,i2: Int,charSequence: CharSequence?) {
        return
    }

    private fun ignoreChangeFive(
        i: Int,
        i1: Int,
        i2: Int,
        charSequence: CharSequence?
    ) {
        return
    }

    private fun ignoreChangeSix(i: Int, i1: Int, i2: Int, charSequence: CharSequence?) {
        return
    }

    private fun ignoreChangeSeven(i: Int, i1: Int, i2: Int, charSequence: CharSequence?) {
        return
    }

    private fun ignoreChangeEight(i: Int, i1: Int, i2: Int, charSequence: CharSequence?) {
        return
    }
}
