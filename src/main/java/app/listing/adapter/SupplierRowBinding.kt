/*
 * Inflates the company row layout and collects its root and eleven child views into one holder, so
 * CompanyViewHolder reaches each view through a field set once at creation instead of a lookup on
 * every bind.
 */
package app.listing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.raldarel.melsalia.R

/** The views of a company row of MixedListAdapter (item_supplier_row), for CompanyViewHolder. */
class SupplierRowBinding(
    @JvmField val root: View,
    @JvmField val logoView: ShapeableImageView,
    @JvmField val companyName: TextView,
    @JvmField val companyType: TextView,
    @JvmField val flagView: ImageView,
    @JvmField val experienceView: TextView,
    @JvmField val verifiedView: ImageView,
    @JvmField val favoriteIcon: ImageView,
    @JvmField val productsRecycler: RecyclerView,
    @JvmField val detailsLayout: LinearLayout,
    @JvmField val contactButton: Button,
    @JvmField val enquiryButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SupplierRowBinding {
            // attachToRoot is false because the parent only lends layout parameters, and the
            // RecyclerView attaches the row itself later.
            val v = inflater.inflate(R.layout.item_supplier_row, parent, false)
            // Arguments follow constructor order, and each findViewById type is inferred from its
            // parameter. A view of another class therefore fails with a ClassCastException here,
            // and a missing id gives null, which the non-null parameter rejects at once.
            return SupplierRowBinding(
                v,
                v.findViewById(R.id.sr_logo),
                v.findViewById(R.id.sr_name),
                v.findViewById(R.id.sr_type),
                v.findViewById(R.id.sr_flag),
                v.findViewById(R.id.sr_experience),
                v.findViewById(R.id.sr_verified),
                v.findViewById(R.id.sr_favorite),
                v.findViewById(R.id.sr_products),
                v.findViewById(R.id.sr_details),
                v.findViewById(R.id.sr_contact),
                v.findViewById(R.id.sr_enquiry),
            )
        }
    }
}
