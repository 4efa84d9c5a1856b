package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentItemBinding

/** A group chip of ProductGroupAdapter, keeping its binding. */
class ProductGroupViewHolder(@JvmField val binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root)
