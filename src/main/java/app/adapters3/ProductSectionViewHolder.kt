package app.adapters3

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoreSectionBinding

/** A product section of HomeSectionAdapter PRODUCTS: title, image and the products' list. */
class ProductSectionViewHolder(@JvmField val binding: StoreSectionBinding) : RecyclerView.ViewHolder(binding.root)
