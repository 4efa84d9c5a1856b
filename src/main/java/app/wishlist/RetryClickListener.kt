/*
 * Asks the adapter to refresh its last row; both type branches make the same call.
 */
package app.wishlist

import android.view.View

class RetryClickListener(private val pagerAdapter: WishListAdapter, private val type:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> pagerAdapter.refreshLastItem(null, false)
            else -> pagerAdapter.refreshLastItem(null, false)
        }
    }
}
