package app.listing.adapter

import android.view.View
import android.widget.ProgressBar
import recycler.BaseViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MultiKindCallback
import app.binding2.ViewBindingHolder
import app.ui.adapter.MixedListAdapter

/**
 * The binding's root is cast to ConstraintLayout, so that layout must have one at its root.
 */
class LoadingViewHolder : BaseViewHolder {
    var owner: MixedListAdapter? = null
    var footer: ViewBindingHolder? = null

    constructor(binding: MultiKindCallback) : super(binding.b as ConstraintLayout)

    /** The company list's footer row: ViewBindingHolder.inflateProgress, key the row, queue the bar. */
    constructor(owner: MixedListAdapter, binding: ViewBindingHolder) : super(binding.key as View) {
        this.owner = owner
        this.footer = binding
    }

    /** The footer row shows its progress bar while the next page loads. */
    fun bind() {
        (footer?.queue as ProgressBar?)?.visibility = View.VISIBLE
    }
}
