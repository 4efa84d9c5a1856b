package app.views

import android.view.View
import app.network.MessageType
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short message at the foot of the screen that holds this view, coloured by its kind
 * (settings' replies to the account-deletion and cancel requests).
 */
fun View.showStatusMessage(message: String, type: MessageType) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(
        when (type) {
            MessageType.SUCCESS -> 0xFF2E7D32.toInt()
            MessageType.WARNING -> 0xFFF9A825.toInt()
            MessageType.ERROR -> 0xFFC62828.toInt()
        }
    )
    snackbar.show()
}
