/*
 * Passes a footer click on to the adapter, and kinds 0 and 1 both make the same call,
 * refreshLastItem(null, false).
 */
package app.wishlist

import android.view.View

class PagerClickListener(
    private val pagerAdapter: WishListAdapter,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            pagerAdapter.refreshLastItem(null, false)
        } else {
                pagerAdapter.refreshLastItem(null, false)
        }
    }
}
