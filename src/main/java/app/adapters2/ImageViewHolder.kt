package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectImageCardBinding

/** A thumbnail row of ImageSelectAdapter, keeping its binding. */
class ImageViewHolder(@JvmField val binding: SelectImageCardBinding) : RecyclerView.ViewHolder(binding.root)
