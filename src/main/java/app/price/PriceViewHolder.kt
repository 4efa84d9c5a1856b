package app.price

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PriceVariationBinding

/** A price row of RatingPriceAdapter mode 1, keeping its binding. */
class PriceViewHolder(@JvmField val binding: PriceVariationBinding) : RecyclerView.ViewHolder(binding.root)
