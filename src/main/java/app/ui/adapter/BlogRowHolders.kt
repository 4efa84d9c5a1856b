package app.ui.adapter

import app.listeners4.ActivityWishListBinding
import app.ui.binding.ItemCardBinding2
import recycler.BaseViewHolder

/** A recommended blog under a blog's details (MultiTypeAdapter kind 0): picture, title, the row. */
class RecommendedBlogHolder(@JvmField val binding: ActivityWishListBinding) : BaseViewHolder(binding.root)

/** A blog as a list row (MixedListAdapter blog mode, item type "3"): picture and title. */
class BlogListViewHolder(@JvmField val binding: ActivityWishListBinding) : BaseViewHolder(binding.root)

/** A blog as a card (MixedListAdapter blog mode): picture, title, subtitle and date (ItemCardBinding2.inflate). */
class BlogCardViewHolder(@JvmField val binding: ItemCardBinding2) : BaseViewHolder(binding.rootView)
