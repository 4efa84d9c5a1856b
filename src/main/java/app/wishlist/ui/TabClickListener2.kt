/*
 * Switches the wishlist pager between the products page (kind 0) and the suppliers page (any other
 * kind). Each click stores the page index in the fragment's position and sets the activity's
 * groupId to "1" or "2". It then swaps the filled and gray pill backgrounds between the two tab
 * labels and jumps the pager to that page without a smooth scroll.
 */
package app.wishlist.ui

import android.view.View
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

class TabClickListener2(val owner: MyWishListProdsSuppFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner.position = 0
                (owner.activity as MyWishListActivity).groupId = "1"
                owner.binding.tvProducts.setBackgroundResource(R.drawable.filled_pill)
                owner.binding.tvSuppliers.setBackgroundResource(R.drawable.border_pill_gray)
                // The pager reads the index from position, so position has to be assigned before
                // this call.
                owner.binding.viewPager.setCurrentItem(owner.position, false)
            }
            else -> {
                owner.position = 1
                (owner.activity as MyWishListActivity).groupId = "2"
                owner.binding.tvProducts.setBackgroundResource(R.drawable.border_pill_gray)
                owner.binding.tvSuppliers.setBackgroundResource(R.drawable.filled_pill)
                owner.binding.viewPager.setCurrentItem(owner.position, false)
            }
        }
    }
}
