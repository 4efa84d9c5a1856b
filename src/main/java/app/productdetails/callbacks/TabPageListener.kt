/*
 * Reacts to ViewPager2 page changes differently for each disc value chosen at construction. It can
 * refresh a company screen, turn off a back-press callback, or swap the highlight between two
 * wish-list tabs. It can also keep a TabLayout and a search type in step with the page. The
 * no-argument constructor builds a composite that forwards every event, in list order, to the
 * callbacks held in owner.
 */
package app.productdetails.callbacks

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.activity.OnBackPressedCallback
import app.logging.LogHelper
import app.wishlist.ui.MyWishListProdsSuppFragment
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.google.android.material.tabs.TabLayout
import java.util.ConcurrentModificationException

/**
 * Only disc 2 handles all three callbacks; disc 1 handles selection and scroll-state changes, and
 * every other disc handles only selection.
 */
class TabPageListener : OnPageChangeCallback {

    val owner: Any?
    // Selects which screen's pager this instance handles; 2 dispatches to a list of callbacks.
    val disc: Int

    /**
     * Owner must match disc: the company activity, an OnBackPressedCallback, the wish-list
     * fragment or the listing activity.
     */
    constructor(owner: Any?, disc: Int) {
        this.owner = owner
        this.disc = disc
    }

    /**
     * Starts with an empty list that has an initial capacity of 3; the list grows if more
     * callbacks are added.
     */
    constructor() {
        owner = ArrayList<OnPageChangeCallback>(3)
        disc = 2
    }

    override fun onPageSelected(position: Int) {
        when (disc) {
            0 -> {
                val activity = owner as CompanyDetailsActivityOld
                // Pages 0, 1 and 2 all trigger the same refresh; any other position does nothing.
                when (position) {
                    0 -> {
                        activity.refresh()
                    }
                    1 -> {
                        activity.refresh()
                    }
                    2 -> {
                        activity.refresh()
                    }
                }
            }
            // Any page selection turns off the back-press callback, and so does any scroll-state
            // change below.
            1 -> (owner as OnBackPressedCallback).isEnabled = false
            2 -> try {
                // Callbacks run in insertion order; changing the list during the loop makes the
                // iterator throw ConcurrentModificationException.
                for (callback in owner as ArrayList<OnPageChangeCallback>)
                    callback.onPageSelected(position)
            } catch (e: ConcurrentModificationException) {
                // Rethrown as IllegalStateException, keeping the original exception as its cause.
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            3 -> {
                LogHelper.logDebugWithTag(
                    position,
                    "onPageSelected:", "message", "MyWishProdSuppMvk$123"
                )
                val fragment = owner as MyWishListProdsSuppFragment
                val binding = fragment.binding
                // Page 0 gives suppliers the green background and white text and leaves products
                // grey; any other page does the reverse.
                if (position == 0) {
                    binding.tvProducts.setBackgroundResource(R.drawable.text_bg)
                    binding.tvSuppliers.setBackgroundResource(R.drawable.text_bg_green)
                    binding.tvProducts.setTextColor(
                        (fragment.activity as MyWishListActivity).resources
                            .getColor(
                                R.color.text_grey,
                                null
                            )
                    )
                    binding.tvSuppliers.setTextColor(
                        (fragment.activity as MyWishListActivity).resources
                            .getColor(
                                R.color.white,
                                null
                            )
                    )
                } else {
                    binding.tvProducts.setBackgroundResource(R.drawable.text_bg_green)
                    binding.tvSuppliers.setBackgroundResource(R.drawable.text_bg)
                    binding.tvProducts.setTextColor(
                        (fragment.activity as MyWishListActivity).resources
                            .getColor(
                                R.color.white,
                                null
                            )
                    )
                    binding.tvSuppliers.setTextColor(
                        (fragment.activity as MyWishListActivity).resources
                            .getColor(
                                R.color.text_grey,
                                null
                            )
                    )
                }
            }
            else -> {
                // Selects the tab matching the page so the tab strip follows swipes.
                val activity = owner as ProductListingActivity
                val binding = activity.binding
                val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(position)
                binding.tabLayout.selectTab(tab, true)
                // Only pages 0 and 1 change searchType; a later page keeps the previous value.
                if (position == 0) {
                    activity.searchType = "product"
                } else if (position == 1) {
                    activity.searchType = "company"
                }
            }
        }
    }

    /**
     * Only the composite forwards scroll offsets; all other discs ignore them.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (disc) {
            2 ->
                try {
                    for (callback in owner as ArrayList<OnPageChangeCallback>)
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (disc) {
            // Any change in scroll state also disables the back-press callback, even before a new
            // page is selected.
            1 -> (owner as OnBackPressedCallback).isEnabled = false
            2 ->
                try {
                    for (callback in owner as ArrayList<OnPageChangeCallback>)
                        callback.onPageScrollStateChanged(state)
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
        }
    }
}
