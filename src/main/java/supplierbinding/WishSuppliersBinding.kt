package supplierbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.raldarel.melsalia.R

/**
 * The views of my_wish_list_supp_fragment (a wishlist folder's suppliers), in the order
 * MyWishListFragment passes them. The fragment and the response handler name the same views
 * differently: the select-all box, the bulk options row (cardTwo / bulkOptionsLayout), the
 * select toggle (subtitleText / actionOneText), share (headerBinding / shareText), select-all
 * text (imageTwo / selectAllText) and the third action (titleText / actionThreeText).
 */
class WishSuppliersBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val selectAllCheckBox: MaterialCheckBox,
    @JvmField val contentLayout: RelativeLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val cardTwo: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val headerBinding: TextView,
    @JvmField val imageTwo: TextView,
    @JvmField val infoText: TextView,
    @JvmField val subtitleText: TextView,
) {
    val bulkOptionsLayout: LinearLayout get() = cardTwo
    val actionOneText: TextView get() = subtitleText
    val shareText: TextView get() = headerBinding
    val selectAllText: TextView get() = imageTwo
    val actionThreeText: TextView get() = titleText

    // The empty-state block beside the list, and the block that holds the list.
    val rootView: View get() = root.findViewById(R.id.id_7f0a039e)
    val detailText: View get() = contentLayout
}
