package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import views.SearchCompactTaskItemBinding

/** A search suggestion row of MixedItemAdapter (mode 0). */
class SearchSuggestionViewHolder(@JvmField val binding: SearchCompactTaskItemBinding) : RecyclerView.ViewHolder(binding.root)
