package app.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerSingleBinding
import app.binding2.ViewBindingHolder

/** A product card of ProductListAdapter; owner is the adapter the card belongs to. */
class ProductCardViewHolder(
    @JvmField val owner: ProductListAdapter,
    @JvmField val binding: BannerSingleBinding
) : RecyclerView.ViewHolder(binding.root)

/**
 * The progress row of ProductListAdapter while the next page loads. Its binding is
 * ViewBindingHolder.inflateProgress: key the row, queue the progress bar.
 */
class LoadingViewHolder(
    @JvmField val owner: ProductListAdapter,
    @JvmField val binding: ViewBindingHolder
) : RecyclerView.ViewHolder(binding.key as View) {

    fun showLoader() {
        (binding.queue as ProgressBar).visibility = View.VISIBLE
    }
}

/** Any row of ProductListAdapter that is neither a card nor the progress row; it binds nothing. */
class OtherViewHolder(view: View) : RecyclerView.ViewHolder(view)
