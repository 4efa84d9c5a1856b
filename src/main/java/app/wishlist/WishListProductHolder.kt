package app.wishlist

import app.binding2.ViewBindingHolder
import recycler.BaseViewHolder

/** A product card of the wish list screen (ViewBindingHolder.inflateCard). */
class WishListProductHolder(@JvmField val binding: ViewBindingHolder) : BaseViewHolder(binding.root)
