/*
 * Inflates fragment_supplier_home and keeps its root, tab strip and loading shimmer as fields, so
 * the fragment does not have to look them up again.
 */
package supplierhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.raldarel.melsalia.R

/** The views of fragment_supplier_home. */
class SupplierHomeBinding(
    @JvmField val root: View,
    @JvmField val tabs: TabLayout,
    @JvmField val shimmerHomeScreen: ShimmerFrameLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SupplierHomeBinding {
            // attachToRoot is false because the fragment system adds the returned root to its
            // container itself, so attaching it here would add it twice.
            val view = inflater.inflate(R.layout.fragment_supplier_home, parent, false)
            return SupplierHomeBinding(
                view,
                view.findViewById(R.id.supplier_home_tabs),
                view.findViewById(R.id.supplier_home_shimmer),
            )
        }
    }
}
