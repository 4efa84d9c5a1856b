package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TopRankBinding

/** A details section of HomeSectionAdapter TOP_RANK, keeping its binding. */
class TopRankViewHolder(@JvmField val binding: TopRankBinding) : RecyclerView.ViewHolder(binding.root)
