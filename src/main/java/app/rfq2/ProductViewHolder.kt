package app.rfq2

import android.view.View
import app.binding2.ViewBindingHolder
import recycler.BaseViewHolder

/**
 * A product row of the RFQ products list (view type 2). The holder is built with kind 22: the
 * row, its container, the picture, the title and the action, in that order.
 */
class ProductViewHolder(@JvmField val viewBinding: ViewBindingHolder) : BaseViewHolder(viewBinding.key as View) {
    @JvmField
    val binding = Views(viewBinding.separator, viewBinding.preferences, viewBinding.queue, viewBinding.certificates)

    /** The row's views under the names the adapter binds them by. */
    class Views(
        @JvmField val container: Any?,
        @JvmField val imageView: Any?,
        @JvmField val titleView: Any?,
        @JvmField val actionView: Any?
    )
}
