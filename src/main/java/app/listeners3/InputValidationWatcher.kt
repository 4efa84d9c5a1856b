/*
 * Watches a text field and reports its state to the owner. Kind 0 drives showEmailState and any
 * other kind drives showMobileState, each with "" for no message, an error text, or "typing". Both
 * branches apply the same rule to the current text, checking the first character before the
 * length. Both close the soft keyboard once exactly ten characters are entered. Only
 * afterTextChanged does work.
 */
package app.listeners3

import android.content.Context
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.listeners4.ActivityWishListBinding

class InputValidationWatcher(val owner: ActivityWishListBinding, val kind: Int) :
    TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                // Empty or null text clears the state message.
                if (TextUtils.isEmpty(editable)) {
                    owner.showEmailState("")
                } else {
                    val data = editable.toString()
                    // Input starting with a digit from 0 to 5 is rejected at once and the length
                    // check is skipped; for example "0123" shows the error, while "9" goes on to
                    // the length check.
                    if (data.startsWith("0") || data.startsWith("1") || data.startsWith("2") || data.startsWith(
                            "3"
                        ) || data.startsWith("4") || data.startsWith("5")
                    ) {
                        owner.showEmailState("Please enter valid email address")
                        return
                    }
                    // Exactly ten characters counts as complete: "9876543210" clears the message
                    // and hides the keyboard, "98765" shows "typing", and an eleventh character
                    // goes back to "typing".
                    if (editable.toString().length == 10) {
                        owner.showEmailState("")
                        owner.hostActivity().hideKeyBoard()
                    } else {
                        owner.showEmailState("typing")
                    }
                }
            }

            else -> {
                // Same rule as kind 0, but the keyboard is hidden through InputMethodManager with
                // the dialog window's token instead of the activity helper.
                if (TextUtils.isEmpty(editable)) {
                    owner.showMobileState("")
                } else {
                    val data = editable.toString()
                    if (data.startsWith("0") || data.startsWith("1") || data.startsWith("2") || data.startsWith(
                            "3"
                        ) || data.startsWith("4") || data.startsWith("5")
                    ) {
                        owner.showMobileState("Please enter valid mobile number")
                        return
                    }
                    if (editable.toString().length == 10) {
                        owner.showMobileState("")
                        val imm: InputMethodManager =
                            owner.hostActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            ) as InputMethodManager
                        val view: View? = owner.dialog().window?.decorView
                        val token: IBinder? = view?.windowToken
                        imm.hideSoftInputFromWindow(token, 0)
                    } else {
                        owner.showMobileState("typing")
                    }
                }
            }
        }
    }
}
