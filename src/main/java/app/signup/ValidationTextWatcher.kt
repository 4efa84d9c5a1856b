/*
 * Checks the name or email field of a NameEmailStepFragment after each edit, chosen by kind, and
 * reports to the fragment as a string. Failing input gets an error sentence; passing input gets
 * "typing". Kind 0 checks the name, any other kind the email.
 */
package app.signup

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.util.regex.Pattern

class ValidationTextWatcher(val fragment: NameEmailStepFragment, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
    }
    override fun afterTextChanged(s: Editable?){when (kind) {
        0 -> {
                // Only emptiness after trimming is rejected, so "   " counts as empty.
                var value = s.toString().trim()
                if (TextUtils.isEmpty(value))
                    fragment.updateNameState("Please enter your name")
                else {
                    val valid = if (s.toString().length > 0) true else false
                    if (!valid)
                        fragment.updateNameState("Please enter a valid name")
                    else {
                        fragment.updateNameState("typing")
                    }
                }
        }
        else -> {
                if (TextUtils.isEmpty(s)) {
                    fragment.updateEmailState("Please enter email address")
                    return
                }
                var value = s.toString()
                var valid = false
                try {
                    if (value.contains("..") || value.contains(" ")) {
                        valid = false
                    } else {
                        valid = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matcher(value).matches()
                    }
                } catch (e: Exception) {
                    valid = false
                }
                if (!valid)
                    fragment.updateEmailState("Please enter valid email address")
                else {
                    fragment.updateEmailState("typing")
                }
        }
    }
    }

}
