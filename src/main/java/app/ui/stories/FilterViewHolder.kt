package app.ui.stories

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentItemBinding

/** One chip of the stories filter row. */
class FilterViewHolder(@JvmField val binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root)
