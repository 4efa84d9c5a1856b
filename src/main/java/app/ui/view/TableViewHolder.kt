package app.ui.view

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentItemBinding

/** A one-text row of MixedItemAdapter's notification list. */
class TableViewHolder(@JvmField val binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root)
