/*
 * Routes TabLayout selections to the screen passed as owner, with type fixing what owner is and
 * what a selection does. The actions are: swap in a products fragment carrying class, school or
 * category IDs; move a ViewPager or ViewPager2; reload a list filtered by category; show a
 * category fragment; switch a wishlist group type; toggle the RFQ list and draft views; or publish
 * the position to a profile view model. Only selection acts, since unselect and reselect are
 * ignored, so tapping the current tab again reloads nothing.
 */
package app.network.callbacks

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.logging.ErrorLogger
import app.ranking.ClassProductsFragment
import app.ranking.SchoolsProductsFragment
import app.rfq3.RfqListFragment2
import app.supplier.list.MainCategoriesFragment
import app.supplier.list.ProductsOrSuppliersFragment
import app.util2.AppUtils
import app.wishlist.ui.MyWishListGroupFragment
import com.raldarel.melsalia.data.model.home.Category as SchoolCategory
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.google.android.material.tabs.TabLayout

class TabSelectListener(val owner: Any, val type: Int) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (type) {
            0 -> {
                // Fragment arguments are strings, so classId and the catId at the tab's index are
                // converted with toString before being bundled.
                val position = tab!!.position
                val activity = owner as ClassesMainActivity
                val classId = activity.classId!!.toString()
                val catId = activity.categories!![position].catId.toString()
                val fragment = ClassProductsFragment()
                val args = Bundle()
                args.putString("classId", classId)
                args.putString("catId", catId)
                fragment.arguments = args
                val transaction = activity.supportFragmentManager.beginTransaction()
                // replace drops the fragment previously shown there, so each tab switch builds a
                // fresh ClassProductsFragment.
                transaction.replace(2131362362, fragment, null)
                transaction.commit()
            }
            1 -> {
                val position = tab!!.position
                val activity = owner as SchoolsMainActivity
                val schoolId = activity.schoolId!!.toString()
                val subRoomId = activity.subRooms!![position].category_id!!.toString()
                // categoryId is bundled without a null check, while schoolId and the sub-room's
                // category_id are forced non-null.
                val catId = activity.categoryId
                val fragment = SchoolsProductsFragment()
                val args = Bundle()
                args.putString("mainRoomId", schoolId)
                args.putString("subRoomId", subRoomId)
                args.putString("catId", catId)
                fragment.arguments = args
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(2131362362, fragment, null)
                transaction.commit()
            }
            2 -> {
                // This ViewPager moves without an explicit smooth-scroll flag, while the
                // ViewPager2 case below passes true.
                val position = tab!!.position
                (owner as ViewPager).currentItem = position
            }
            3 -> {
                val position = tab!!.position
                (owner as ViewPager2).setCurrentItem(position, true)
            }
            4 -> {
                val position = tab!!.position
                val fragment = owner as ProductsOrSuppliersFragment
                Log.d("SmartPic_Mvk\$123", "productsOrSuppliersFlag:" + fragment.listType)
                // Either list type filters by the selected category and restarts paging at 0; the
                // catId at the tab's index must be non-null.
                if (fragment.listType == 1) {
                    val queryParams = fragment.queryParams
                    val catId = fragment.categories[position].catId
                    queryParams["category_id"] = catId!!
                    fragment.skip = 0
                    fragment.loadRecommendations(0)
                } else {
                    fragment.skip = 0
                    val queryParams = fragment.queryParams
                    val catId = fragment.categories[position].catId
                    queryParams["category_id"] = catId!!
                    fragment.loadRecommendations(fragment.skip)
                }
            }
            5 -> {
                val position = tab!!.position
                val fragment = owner as MainCategoriesFragment
                // Nothing is rebuilt when the position already matches selectedTab, so selecting
                // the same index again shows nothing new.
                if (fragment.selectedTab != position) {
                    fragment.selectedTab = position
                    fragment.showCategoryFragment(position)
                }
            }
            6 -> {
                val fragment = owner as MyWishListGroupFragment
                try {
                    // A null tab counts as position 0, so it loads group type 1 instead of
                    // throwing as the other cases do.
                    fragment.selectedTab = tab?.position ?: 0
                    Log.d("MyWishLstGrp_Mvk\$123", "onTabSelected:" + fragment.selectedTab)
                    // Tab 0 maps to group type 1 and every other tab to type 2; the type is set on
                    // the view model before the activity reloads the groups.
                    if (fragment.selectedTab == 0) {
                        fragment.viewModel.groupType.value = "1"
                        (fragment.activity as MyWishListActivity).loadWishListGroups("1", fragment.groupId, true)
                    } else {
                        fragment.viewModel.groupType.value = "2"
                        (fragment.activity as MyWishListActivity).loadWishListGroups("2", fragment.groupId, true)
                    }
                } catch (e: Exception) {
                    // Any failure here, such as the host not being a MyWishListActivity, is logged
                    // rather than thrown.
                    ErrorLogger.logException(e, "MyWishLstGrp_Mvk\$123", "onTabSelected")
                }
            }
            7 -> {
                val position = tab!!.position
                val fragment = owner as RfqListFragment2
                // Position 0 shows the title, icon and row badge and hides the list view; position
                // 1 does the reverse and loads drafts; any other position does nothing.
                if (position == 0) {
                    fragment.currentTab = "RFQ-List"
                    fragment.binding.title.visibility = View.VISIBLE
                    fragment.binding.icon.visibility = View.VISIBLE
                    fragment.binding.list.visibility = View.GONE
                    fragment.binding.rowBadge.visibility = View.VISIBLE
                    fragment.binding.status.visibility = View.GONE
                    fragment.refreshRfqList()
                } else if (position == 1) {
                    fragment.currentTab = "RFQ-Drafts"
                    fragment.binding.title.visibility = View.GONE
                    fragment.binding.icon.visibility = View.GONE
                    fragment.binding.list.visibility = View.VISIBLE
                    fragment.binding.rowBadge.visibility = View.GONE
                    fragment.binding.status.visibility = View.GONE
                    fragment.refreshDrafts(true)
                }
            }
            else -> {
                if (tab != null) {
                    // Unlike most cases, a null tab is ignored here; otherwise the position is
                    // logged and pushed to tabPosition for its observers.
                    val position = tab.position
                    AppUtils.logDebugWithTag(position, "refreshTab:: ", "message", "MyProfileAct_Mvk\$123")
                    (owner as MyProfileActivity).myProfileViewModel.tabPosition.value = position
                }
            }
        }
    }
}
