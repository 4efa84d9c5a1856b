package app.util

import android.content.Context
import android.widget.Toast

/**
 * The short toasts of the forgot-password screen. The message comes first, then the context.
 */
object ToastHelper {

    @JvmStatic
    fun show(message: String?, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(message: String?, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
