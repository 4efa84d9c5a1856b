/*
 * Handles clicks on the loading row's retry controls: it clears the adapter's error state and asks
 * the item action listener to show loading.
 */
package app.notifications.list

import android.view.View
import app.listing.ItemActionListener

class AdapterClickListener(
    private val callback: ItemActionListener?,
    private val adapter: NotificationsAdapter,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 and any other kind run the same steps; a null callback makes the click do
        // nothing.
        when (kind) {
            0 -> {
                callback?.let {
                    adapter.showError(null, false)
                    it.showLoading()
                }
            }

            else -> {
                callback?.let {
                    adapter.showError(null, false)
                    it.showLoading()
                }
            }
        }
    }

}
