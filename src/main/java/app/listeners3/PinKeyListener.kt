/*
 * Handles the delete key for one field of a four-digit PIN entry on the OTP dialog. The index
 * given at construction selects a branch. On a key-down of KEYCODE_DEL from the view whose id
 * matches that branch, it clears the host's status message and that field's text, and focuses the
 * field before it, except for the first field. The result tells Android whether the key was
 * consumed.
 */
package app.listeners3

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.otp.OtpVerificationDialog

/**
 * Index 0, 1 and 2 map to the first three fields; any other value, such as 3, takes the
 * fourth-field branch.
 */
class PinKeyListener(
    private val host: OtpVerificationDialog,
    private val index: Int
) : View.OnKeyListener {

    // Backspace clears the digit and moves focus to the previous field
    override fun onKey(view: View?, i: Int, keyEvent: KeyEvent?): Boolean {
        val check = this@PinKeyListener
        // Stays false for every other key, action or view, so those events keep their default
        // handling.
        var status = false

        when (check.index) {
            0 -> {
                Log.d("Key", "onKey1: $i")

                // Only the down action acts, so the up event of the same press does not clear the
                // field a second time.
                if (keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                    // The first field has no earlier field, so focus stays where it is in this
                    // branch.
                    if (view!!.id == 2131362255 && i == KeyEvent.KEYCODE_DEL) {
                        check.host.setStatusMessage("")
                        (check.host.requireBindingGlobal().firstDigitInput as EditText).setText("")
                        status = true
                    }
                }
            }

            1 -> {
                Log.d("Key", "onKey1: $i")
                if (keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                    if (view!!.id == 2131362256 && i == KeyEvent.KEYCODE_DEL) {
                        check.host.setStatusMessage("")
                        (check.host.requireBindingGlobal().secondDigitInput as EditText).setText("")
                        (check.host.requireBindingGlobal().firstDigitInput as EditText).requestFocus()
                        status = true
                    }
                }
            }

            2 -> {
                Log.d("Key", "onKey1: $i")
                if (keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                    if (view!!.id == 2131362257 && i == KeyEvent.KEYCODE_DEL) {
                        check.host.setStatusMessage("")
                        (check.host.requireBindingGlobal().thirdDigitInput as EditText).setText("")
                        (check.host.requireBindingGlobal().secondDigitInput as EditText).requestFocus()
                        status = true
                    }
                }
            }

            else -> {
                Log.d("Key", "onKey1: $i")

                if (keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                    // This branch also clears the status message.
                    if (view!!.id == 2131362258 && i == KeyEvent.KEYCODE_DEL) {
                        check.host.setStatusMessage("")
                        (check.host.requireBindingGlobal().fourthDigitInput as EditText).setText("")
                        (check.host.requireBindingGlobal().thirdDigitInput as EditText).requestFocus()
                        status = true
                    }
                }
            }
        }

        return status
    }
}
