/*
 * Handles clicks on the tab header of MyWishListGroupFragment; the mode is fixed at construction.
 * Mode 0 opens the activity's list dialog in "new" mode. Mode 1 selects the "your list" tab and
 * any other mode the "shared list" tab: each swaps the two tabs' colors and backgrounds, sets
 * fragment.groupId and then calls setupTabs().
 */
package app.wishlist.ui

import android.graphics.Color
import android.view.View
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

private const val TAG = "MyWishLstGrp_Mvk\$123"

class TabClickListener(
    private val fragment: MyWishListGroupFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val act = fragment.activity as MyWishListActivity
                val cache = MyWishListActivity.folderList
                // Passes list key "1" and no group. The cast above is outside any try and throws
                // if the host is not a MyWishListActivity.
                act.showListDialog("new", "1", null)
            }
            1 -> try {
                fragment.binding.llInviteHeader.visibility = View.VISIBLE
                fragment.binding.tvYourList.setBackgroundResource(R.drawable.bg_tab_white)
                fragment.binding.tvYourList.setTextColor(Color.parseColor("#017DB9"))
                fragment.binding.tvSharedList.setTextColor(Color.parseColor("#606060"))
                fragment.binding.tvSharedList.setBackgroundResource(R.drawable.bg_tab_blue)
                // GroupViewClickHandler reads this value: "0" offers the share/edit menu, and "1"
                // leads to the remove/members menu.
                fragment.groupId = "0"
                // setupTabs() runs last, after groupId has changed. If an earlier step throws, the
                // catch logs it and setupTabs() is skipped.
                fragment.setupTabs()
            } catch (e: Exception) {
                ErrorLogger.logError(
                    e,
                    TAG,
                    "tvYourList.setOnClickListener"
                )
            }
            else -> try {
                fragment.binding.llInviteHeader.visibility = View.GONE
                fragment.binding.tvYourList.setBackgroundResource(R.drawable.bg_tab_blue)
                fragment.binding.tvYourList.setTextColor(Color.parseColor("#606060"))
                fragment.binding.tvSharedList.setTextColor(Color.parseColor("#017DB9"))
                fragment.binding.tvSharedList.setBackgroundResource(R.drawable.bg_tab_white)
                fragment.groupId = "1"
                fragment.setupTabs()
            } catch (e: Exception) {
                ErrorLogger.logError(
                    e,
                    TAG,
                    "tvSharedList.setOnClickListener"
                )
            }
        }
    }
}
