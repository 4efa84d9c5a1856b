package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeBannerBinding

/** A home banner row of HomeBannerAdapter (type 0). */
class HomeBannerViewHolder(@JvmField val binding: HomeBannerBinding) : RecyclerView.ViewHolder(binding.root)
