package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.raldarel.melsalia.R

/** The views of a wishlist supplier row (company_title_layout_item), for CompanyViewHolder. */
class CompanyRowBinding(
    @JvmField val root: View,
    @JvmField val card: LinearLayout,
    @JvmField val ivCheck: ImageView,
    @JvmField val logo: ImageView,
    @JvmField val name: TextView,
    @JvmField val businessType: TextView,
    @JvmField val experience: TextView,
    @JvmField val ivFavourite: ImageView,
    @JvmField val btnEnquiry: Button,
) {
    // The task that re-enables the favourite heart after a tap reads it under this name.
    val actionIcon: ImageView get() = ivFavourite

    companion object {
        @JvmStatic
        fun bind(v: View): CompanyRowBinding = CompanyRowBinding(
            v,
            v.findViewById(R.id.cti_card),
            v.findViewById(R.id.cti_check),
            v.findViewById(R.id.cti_logo),
            v.findViewById(R.id.cti_name),
            v.findViewById(R.id.cti_business_type),
            v.findViewById(R.id.cti_experience),
            v.findViewById(R.id.cti_favourite),
            v.findViewById(R.id.cti_enquiry),
        )
    }
}
