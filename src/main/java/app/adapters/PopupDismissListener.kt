package app.adapters

import android.widget.PopupWindow

/**
 * Dismiss listener of the drop-down popups (profile edit, room edit). The picked row was already
 * handled by the row's selection listener, so closing needs no further work.
 */
class PopupDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}
