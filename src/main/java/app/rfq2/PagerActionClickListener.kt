/*
 * Retry click handler for a paged list footer, where mode 0 and every other mode run identical
 * steps. With a listener present, it first clears the footer through setLoadingFooter(null, false)
 * and then calls onRetry, so the footer leaves its error state before the new load starts. With a
 * null listener the click does nothing.
 */
package app.rfq2

import android.view.View
import app.ui.adapter.MultiTypeListAdapter
import callback.ItemActionListener

class PagerActionClickListener(
    private val listener: ItemActionListener?,
    private val pagerAdapter: MultiTypeListAdapter,
    private val mode: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val adapter = pagerAdapter
                val itemActionListener = listener
                if (itemActionListener != null) {
                    adapter.setLoadingFooter(null, false)
                    itemActionListener.onRetry()
                }
            }
            else -> {
                val adapter = pagerAdapter
                val itemActionListener = listener
                if (itemActionListener != null) {
                    adapter.setLoadingFooter(null, false)
                    itemActionListener.onRetry()
                }
            }
        }
    }
}
