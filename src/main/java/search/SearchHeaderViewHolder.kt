package search

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder

/** A search-history row of MixedItemAdapter (mode 2); the row is the layout's root, binding.queue the inner row inside it. */
class SearchHeaderViewHolder(@JvmField val binding: ViewBindingHolder) : RecyclerView.ViewHolder(binding.root)
