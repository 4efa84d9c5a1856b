package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.listeners4.ActivityWishListBinding

/** A room row of the school profile summary (MultiTypeAdapter view type 0), keeping its binding. */
class CacheFormat(@JvmField val binding: ActivityWishListBinding) : RecyclerView.ViewHolder(binding.root)

/** A staff strength row of the school profile summary (MultiTypeAdapter other view types). */
class StrengthBindingHolder(@JvmField val binding: ActivityWishListBinding) : RecyclerView.ViewHolder(binding.root)
