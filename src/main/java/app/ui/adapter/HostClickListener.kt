/*
 * Handles retry clicks: when host.contentBinding is non-null, it clears the pager adapter's
 * loading footer and then calls onRetry. Both mode branches do the same, and a null binding makes
 * the click do nothing.
 */
package app.ui.adapter

import android.view.View

class HostClickListener(val host: NavButtonsHolder, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) = when (mode) {
        0 -> {
            val callback = host.contentBinding
            if (callback != null) {
                host.pagerAdapter.setLoadingFooter(null, false)
                callback.onRetry()
            }
            Unit
        }
        else -> {
            val callback = host.contentBinding
            if (callback != null) {
                host.pagerAdapter.setLoadingFooter(null, false)
                callback.onRetry()
            }
            Unit
        }
    }
}
