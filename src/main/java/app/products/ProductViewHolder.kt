package app.products

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductItemBinding

/** A product price/MOQ row of MultiTypeAdapter (kind 3). */
class ProductViewHolder(@JvmField val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root)
