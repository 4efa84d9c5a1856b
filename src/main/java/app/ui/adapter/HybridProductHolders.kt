package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.binding.VerificationBinding
import app.binding2.ViewBindingHolder
import recycler.BaseViewHolder

/**
 * A product card of HybridProductAdapter (VerificationBinding.inflate, variant 18). hostViewBinding
 * gives its views typed; holderClickListener is the adapter, which the company tap (action 13) reads.
 */
class ProductItemHolder(adapter: HybridProductAdapter, binding: VerificationBinding) : BaseViewHolder(binding.rootView as View) {
    @JvmField
    val hostViewBinding = HostViews(binding)

    @JvmField
    val holderClickListener: HybridProductAdapter = adapter

    /** The card's views under VerificationBinding's slot names, cast to what the adapter sets on them. */
    class HostViews(binding: VerificationBinding) {
        @JvmField val client: View = binding.client as View
        @JvmField val variant: TextView = binding.listener as TextView
        @JvmField val callback: ImageView = binding.callback as ImageView
        @JvmField val handler: TextView = binding.handler as TextView
        @JvmField val installationId: TextView = binding.installationId as TextView
        @JvmField val countryCode: TextView = binding.countryCode as TextView
        @JvmField val requestId: TextView = binding.requestId as TextView
        @JvmField val firstName: View = binding.firstName as View
        @JvmField val lastName: ImageView = binding.lastName as ImageView
        @JvmField val namePattern: TextView = binding.namePattern as TextView
    }
}

/** HybridProductAdapter's loading footer (ViewBindingHolder.inflate: key the row, queue the progress bar). */
class LoadingViewHolder(@JvmField val owner: HybridProductAdapter, @JvmField val footer: ViewBindingHolder) : BaseViewHolder(footer.key as View) {
    /** The footer row shows its progress bar while the next page loads. */
    fun bind() {
        (footer.queue as ProgressBar?)?.visibility = View.VISIBLE
    }
}

/** Any other row HybridProductAdapter may be handed; it binds nothing of its own. */
class ProductRefHolder(itemView: View) : BaseViewHolder(itemView)
