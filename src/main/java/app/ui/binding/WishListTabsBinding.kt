package app.ui.binding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * The views of the wishlist products/suppliers tabs (layout 0x7f0d00db) that MyWishListProdsSuppFragment
 * keeps; the fragment looks them up itself in onCreateView.
 */
class WishListTabsBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val tvProducts: TextView,
    @JvmField val tvSuppliers: TextView,
    @JvmField val viewPager: ViewPager2,
)
