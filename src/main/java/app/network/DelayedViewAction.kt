/*
 * Runnable that, when run, enables the view for kind 0 or any unlisted kind, and for kind 1 asks
 * the input method manager to show the soft keyboard on it.
 */
package app.network

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

class DelayedViewAction(
    val view: View,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> view.isEnabled = true
            1 -> ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            else -> view.isEnabled = true
        }
    }
}
