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

/**
 * The views of a blog row in MultiTypeAdapter's blog details list: the row, picture, title and
 * date, and for the details row also the description and the action icon.
 */
class BlogItemViews(
    @JvmField val rootLayout: android.view.View,
    @JvmField val blogImage: android.widget.ImageView,
    @JvmField val titleText: android.widget.TextView,
    @JvmField val dateText: android.widget.TextView,
    @JvmField val descriptionText: android.widget.TextView?,
    @JvmField val actionIcon: android.widget.ImageView?
)

/** The blog itself at the head of MultiTypeAdapter's blog details list. */
class BlogDetailsHolder(@JvmField val binding: BlogItemViews) : BaseViewHolder(binding.rootLayout)

/** A blog card in MultiTypeAdapter's blog details list. */
class CardHolder(@JvmField val binding: BlogItemViews) : BaseViewHolder(binding.rootLayout)
