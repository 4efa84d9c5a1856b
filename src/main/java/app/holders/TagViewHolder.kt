package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentItemBinding

/** Row of a text tag: one label in a LinearLayout. */
class TagViewHolder(@JvmField val binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root)
