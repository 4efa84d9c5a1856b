package search

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder

/** A search-history row of MixedItemAdapter (mode 2); the row layout's root is binding.queue. */
class SearchHeaderViewHolder(@JvmField val binding: ViewBindingHolder) : RecyclerView.ViewHolder(binding.queue as LinearLayout)
