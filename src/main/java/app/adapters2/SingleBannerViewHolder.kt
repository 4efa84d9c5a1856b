package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GridItemBinding

/** A single-banner row of HomeBannerAdapter (any type but 0). */
class SingleBannerViewHolder(@JvmField val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root)
