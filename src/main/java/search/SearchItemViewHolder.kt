package search

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder
import app.ui.adapter.MixedItemAdapter

/** A recommended-keyword row of MixedItemAdapter (mode 3), which its click listener reads the adapter from. */
class SearchItemViewHolder(
    @JvmField val adapter: MixedItemAdapter,
    @JvmField val binding: ViewBindingHolder
) : RecyclerView.ViewHolder(binding.root)
