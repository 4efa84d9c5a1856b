package productbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.raldarel.melsalia.R

/**
 * The views of my_wish_list_prods_fragment (a wishlist folder's products), filled by
 * MyWishListFragment's lookups: the select-all box (cardOne), the bulk options row (cardTwo), the
 * action texts (titleText, headerBinding, imageOne, imageTwo, subtitleText), the count (infoText)
 * and the list in contentLayout. The response handler also shows the empty state (rootView) or
 * the list (detailText); the fragment does not keep those two, so they are read from the layout.
 */
class WishProductsBinding {
    lateinit var cardOne: MaterialCheckBox
    lateinit var contentLayout: RelativeLayout
    lateinit var recyclerView: RecyclerView
    lateinit var cardTwo: LinearLayout
    lateinit var titleText: TextView
    lateinit var headerBinding: TextView
    lateinit var imageOne: TextView
    lateinit var imageTwo: TextView
    lateinit var infoText: TextView
    lateinit var subtitleText: TextView

    // The empty-state block beside the list.
    val rootView: View
        get() = (contentLayout.parent as View).findViewById(R.id.id_7f0a039e)

    // The block that holds the list.
    val detailText: View
        get() = contentLayout
}
