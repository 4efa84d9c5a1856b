package app.signup

import android.text.Editable
import android.text.TextWatcher

/**
 * A free-text field's watcher that needs no screen (kind 0: the school name of the sign-up step).
 * As WhitespaceTextWatcher mode 0 does for names, every run of whitespace becomes one space; the
 * edit is made on the Editable itself, and the second pass it triggers finds nothing to change.
 */
class BackEvent(val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                if (s == null) return
                val original = s.toString()
                val normalized = original.replace(Regex("\\s+"), " ")
                if (normalized != original) {
                    s.replace(0, s.length, normalized)
                }
            }
        }
    }
}
