package app.ranking.adapter

import androidx.recyclerview.widget.RecyclerView
import app.banners.BannerSingleBinding
import app.cards.ProductCardBinding
import app.databinding.ChipItemBinding
import app.databinding.CompanyStateBinding
import app.databinding.ProductGridBinding
import app.items.BannerTextBinding
import app.items.CategoryItemBinding
import app.layouts.SectionItemBinding
import app.rows.ProductRowBinding
import app.ui.binding.CategoryCardBinding
import app.ui.binding.StoreSectionBinding

// Row holders of HomeComponentAdapter, one per view type family; each keeps the binding its bind branch reads.

/** A solid banner card (home sections 1 and 21). */
class SectionViewHolder(@JvmField val binding: SectionItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A promoted product row (section 2). */
class ProductRowViewHolder(@JvmField val binding: ProductRowBinding) : RecyclerView.ViewHolder(binding.root)

/** A banner image with a caption (section 3). */
class BannerImageViewHolder(@JvmField val binding: BannerTextBinding) : RecyclerView.ViewHolder(binding.root)

/** A product or class card (sections 4 and 11). */
class ProductCardViewHolder(@JvmField val binding: ProductCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A product grid cell (section 5). */
class ProductGridViewHolder(@JvmField val binding: ProductGridBinding) : RecyclerView.ViewHolder(binding.root)

/** A single banner (sections 6 and 12). */
class BannerViewHolder(@JvmField val binding: BannerSingleBinding) : RecyclerView.ViewHolder(binding.root)

/** A room, school or category chip (sections 9, 14, 23, 26). */
class ChipViewHolder(@JvmField val binding: ChipItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A sub-room or school category tile (section 10). */
class SubRoomViewHolder(@JvmField val binding: SubRoomItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A multi-banner card (section 13). */
class BannerItemViewHolder(@JvmField val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A category card (section 15). */
class CategoryCardViewHolder(@JvmField val binding: CategoryCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A main category item (section 24). */
class CategoryViewHolder(@JvmField val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A titled section with its list (section 8). */
class StoreSectionViewHolder(@JvmField val binding: StoreSectionBinding) : RecyclerView.ViewHolder(binding.root)

/** A supplier card (sections 16 and 17). */
class CompanyViewHolder2(@JvmField val binding: CompanyStateBinding) : RecyclerView.ViewHolder(binding.root)

/** A state tile (section 18). */
class StateViewHolder(@JvmField val binding: CompanyStateBinding) : RecyclerView.ViewHolder(binding.root)
