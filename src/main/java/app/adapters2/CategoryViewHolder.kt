package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GridItemBinding

/** A category group row of HomeSectionAdapter CATEGORY: its name and its categories' list. */
class CategoryViewHolder(@JvmField val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root)
