package app.ranking.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductCardBinding
import app.viewbinding.CardShopBinding

// Row holders of TopRankingAdapter, one per card layout; each keeps the binding its bind branch reads.

/** A company card of a ranking strip (the adapter's type 0). */
class CompanyViewHolder(@JvmField val binding: ProductCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A shop card with its three pictures (the adapter's other type). */
class ProductViewHolder(@JvmField val binding: CardShopBinding) : RecyclerView.ViewHolder(binding.root)
