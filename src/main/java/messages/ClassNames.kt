package messages

import android.graphics.Color
import android.view.View
import app.network.MessageType
import com.google.android.material.snackbar.Snackbar

/**
 * Short messages of the profile edit form (MyProfileEditFragment): a snackbar on the given view,
 * tinted by its kind.
 */
object ClassNames {
    @JvmStatic
    fun showMessage(view: View, message: String?, type: MessageType) {
        val snackbar = Snackbar.make(view, message ?: "", Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(
            when (type) {
                MessageType.SUCCESS -> Color.parseColor("#2E7D32")
                MessageType.WARNING -> Color.parseColor("#EF6C00")
                MessageType.ERROR -> Color.parseColor("#C62828")
            }
        )
        snackbar.show()
    }
}
