/*
 * Inflates the wishlist groups layout and looks up its nine child views by id, passing them with
 * the root to the constructor so that each property holds the view of its id. The binding keeps
 * only these references. Callers call inflate once when the view is created and then read the
 * fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.raldarel.melsalia.R

/** The views of the wishlist groups screen (fragment_wish_list_groups), for MyWishListGroupFragment. */
class WishListGroupsBinding(
    @JvmField val root: View,
    @JvmField val llInviteHeader: LinearLayout,
    @JvmField val tvYourList: TextView,
    @JvmField val tvSharedList: TextView,
    @JvmField val tvNewList: TextView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val rvProducts: RecyclerView,
    @JvmField val rvSuppliers: RecyclerView,
    @JvmField val tvMessage: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): WishListGroupsBinding {
            // Inflated with attachToParent false, so the caller must add the returned root to a
            // parent itself.
            val v = inflater.inflate(R.layout.fragment_wish_list_groups, parent, false)
            // The arguments are positional, so their order must match the constructor's parameters
            // one for one.
            return WishListGroupsBinding(
                v,
                v.findViewById(R.id.wlg_invite_header),
                v.findViewById(R.id.wlg_your_list),
                v.findViewById(R.id.wlg_shared_list),
                v.findViewById(R.id.wlg_new_list),
                v.findViewById(R.id.wlg_tabs),
                v.findViewById(R.id.wlg_progress),
                v.findViewById(R.id.wlg_rv_products),
                v.findViewById(R.id.wlg_rv_suppliers),
                v.findViewById(R.id.wlg_message),
            )
        }
    }
}
