package app.ui.adapter

import android.view.View
import app.binding2.ViewBindingHolder
import app.rfq2.PagerActionClickListener
import callback.ItemActionListener
import recycler.BaseViewHolder

/**
 * The loading footer of MultiTypeListAdapter's company-products list (ViewBindingHolder.inflateLoading):
 * separator the message/retry row, preferences its text, queue the progress bar, certificates the
 * retry button. Both the button and the row retry the failed page, as LoadingViewHolder2 does.
 */
class LoadingHolder(
    @JvmField val binding: ViewBindingHolder,
    callback: ItemActionListener?,
    adapter: MultiTypeListAdapter
) : BaseViewHolder(binding.root) {

    init {
        (binding.certificates as View).setOnClickListener(PagerActionClickListener(callback, adapter, 0))
        (binding.separator as View).setOnClickListener(PagerActionClickListener(callback, adapter, 1))
    }
}
