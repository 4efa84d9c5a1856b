/*
 * Holds the bottom sheet and activity the verify listeners read. Its static validator returns the
 * string "true" on success and otherwise a message that callers show as helper text.
 */
package app.listeners3

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.auth.BuyerBaseActivity
import java.util.regex.Pattern

class VerifyDialogController {
    /**
     * Must be assigned before a verify button is tapped, or the access throws.
     */
    lateinit var alertDialog: BottomSheetDialog
    var activity: BuyerBaseActivity? = null

    companion object {
        @JvmStatic
        fun validateInput(data: String, type: String): String {
            if (type == "Email") {
                var isValid = false
                try {
                    // A double dot is rejected before the regex. Text with a space skips the
                    // regex, so isValid stays false.
                    if (data.contains("..")) return "Please enter valid email address"
                    if (!data.contains(" ")) {
                        // The part after @ must end with a dot and at least two letters, so an
                        // ending like ".c" fails.
                        isValid = Pattern.compile(
                            "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
                        )
                            .matcher(data).matches()
                    }
                } catch (_: Exception) {
                }
                return if (isValid) "true" else "Please enter valid email address"
            }
            return ""
        }
    }
}
