package app.auth

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.raldarel.melsalia.R
import views.ViewFinder

/**
 * Views of the session-expired dialog (layout dialog_session_expired) that BuyerBaseActivity.showSessionExpired
 * shows on a 401. The code named it ActivityWishListBinding, the name of the wishlist screen's binding, so it
 * stands here under its own name.
 */
class SessionExpiredBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val messageView: TextView,
    @JvmField val okButton: Button,
    @JvmField val cancelButton: Button
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SessionExpiredBinding {
            val root = inflater.inflate(R.layout.dialog_session_expired, null, false)
            return SessionExpiredBinding(
                root as LinearLayout,
                find(root, R.id.messageView) as TextView,
                find(root, R.id.okButton) as Button,
                find(root, R.id.cancelButton) as Button
            )
        }

        private fun find(root: View, id: Int): View = ViewFinder.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
