/*
 * Click handler for the retry controls of a loading row: when a callback is present, it first
 * clears the adapter's loading state, then asks the callback to retry.
 */
package app.rfq2

import android.view.View
import callback.ItemActionListener

class PagerButtonClickListener(
    val loadingCallback: ItemActionListener?,
    val pagerAdapter: RfqListAdapter,
    val buttonType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With a null callback the click does nothing and the adapter's loading state stays as it
        // was.
        when (buttonType) {
            0 -> {
                // Retry button
                loadingCallback?.let {
                    pagerAdapter.setLoading(null, false)
                    it.retry()
                }
            }
            else -> {
                // Retry layout
                loadingCallback?.let {
                    pagerAdapter.setLoading(null, false)
                    it.retry()
                }
            }
        }
    }
}
