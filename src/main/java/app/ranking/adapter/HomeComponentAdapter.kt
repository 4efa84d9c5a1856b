/*
 * Binds one horizontal home-screen strip of a single kind to a RecyclerView: chips, category
 * tiles, banners, promo and product cards, state and company cards, or recommendation sections
 * that hold nested TopRankingAdapter lists. The adapter-wide contentType drives everything.
 * getItemViewType returns it unchanged for the fixed kinds, or derives a type from the item's
 * class for promo, banner-text and product items. onCreateViewHolder maps that type to a binding,
 * and onBindViewHolder picks a branch by contentType and item class together. Shared mutable state
 * (itemMargin, selectedIndex, imageLoader) is written by onCreateViewHolder, some bind branches,
 * setData and e, so the order of those calls changes what a later bind sees.
 */
package app.ranking.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.auth.BuyerBaseActivity
import app.listeners.ActionClickListener2
import app.adapter.ItemClickListener
import app.banners.BannerSingleBinding
import app.cards.ProductCardBinding
import app.ui.binding.CategoryCardBinding
import app.databinding.ChipItemBinding
import app.databinding.CompanyStateBinding
import app.databinding.ProductGridBinding
import app.ui.binding.StoreSectionBinding
import app.items.BannerTextBinding
import app.items.CategoryItemBinding
import app.layouts.SectionItemBinding
import app.rows.ProductRowBinding
import app.logging.ErrorLogger
import app.ranking.adapter.FilterClickListener as ItemActionListener
import app.inquiry.callback.FilterItem
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.Banner
import com.raldarel.melsalia.data.model.home.BannerContent
import com.raldarel.melsalia.data.model.home.School
import com.raldarel.melsalia.data.model.home.Category
import com.raldarel.melsalia.data.model.home.State
import com.raldarel.melsalia.data.model.home.SubRoom
import com.raldarel.melsalia.data.model.home.SellerAccount
import com.raldarel.melsalia.data.model.home.RecommendationSection
import com.raldarel.melsalia.data.model.home.BannerText
import com.raldarel.melsalia.data.model.home.MainCategory
import com.raldarel.melsalia.data.model.home.RoomItem
import com.raldarel.melsalia.data.model.home.ClassItem
import com.raldarel.melsalia.data.model.home.PromoCard
import com.raldarel.melsalia.data.model.home.RoomInfo
import com.raldarel.melsalia.data.model.home.ProductCard
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList
import java.util.HashMap

/**
 * The list is typed ArrayList<*>, so every bind branch checks the element's class before using it.
 * An element whose class does not fit the branch chosen by contentType reaches no binding code and
 * is only logged or skipped. source is passed on only to the company-type TopRankingAdapter in the
 * recommendation branch. Taps are wired to listener objects that receive this adapter together
 * with a position or item and a numeric kind, and the receiver tells the kinds apart by that
 * number.
 */
class HomeComponentAdapter(val activity: BuyerBaseActivity,
                           var list: ArrayList<*>?,
                           var contentType: Int = 0,
                           val callback: ComponentCallback? = null,
                           val source: String? = null) :
    Adapter<ViewHolder>() {
    /**
     * Tag used for every Log and ErrorLogger message from this adapter.
     */
    private val tag = "ComponentAdapter_Mvk$123"

    /**
     * Adapter position of the highlighted chip in the 9, 23, 26 and 14 layouts, compared against
     * each bound position. It starts at 0, so the first chip looks selected until e moves the
     * highlight. Nothing here clamps it to the list size, and a value past the end simply
     * highlights nothing.
     */
    var selectedIndex: Int = 0
    /**
     * Shared edge margin in pixels. onCreateViewHolder resets it to the _10dp dimension each time
     * a holder is created. The 23, 11 and 24 bind branches overwrite it with _8dp, _33dp and
     * _13dp, so a later bind sees whichever of these writes ran last.
     */
    var itemMargin = 0
    /**
     * Filled from the _10dp dimension every time a holder is created.
     */
    private var stateTextSize = 0

    /**
     * Glide request manager for the activity. It is null until the first onCreateViewHolder
     * assigns it. The bind code casts the result of its nullable load chain to RequestBuilder<*>,
     * so a load while it is still null throws, and the surrounding catch logs the exception.
     */
    var imageLoader: RequestManager? = null
    /**
     * Both font assets are read from the activity's assets once per adapter instance, at
     * construction.
     */
    private val typefaceMedium = Typeface.createFromAsset(activity.assets, "inter_medium.ttf")
    private val typefaceRegular = Typeface.createFromAsset(activity.assets, "inter_regular.ttf")

    private val layoutLoaded = HashMap<LinearLayout, Boolean>()

    /**
     * The !! means list must be non-null whenever RecyclerView asks for the count, or this throws
     * a NullPointerException.
     */
    override fun getItemCount(): Int = list!!.size

    /**
     * Fixed content types return themselves before the item is looked at, and only for other
     * content types does the element's class choose. Example with contentType 0: a PromoCard with
     * type 6 gives 6 (BannerViewHolder), one with a null product gives 0 (SectionViewHolder), and
     * one with a product gives 2 (ProductRowViewHolder). A ProductCard gives 5, and gives 4 only
     * when contentType is 4.
     */
    override fun getItemViewType(position: Int): Int {
        // The element is read before any content-type check, so a position outside the list throws
        // here even for the fixed layouts.
        val data = list?.get(position)
        // Fixed layouts take the adapter's content type as view type
        if (contentType == 23) {
            return 23
        }
        if (contentType == 8) {
            return 8
        }
        if (contentType == 9) {
            return 9
        }
        if (contentType == 24) {
            return 24
        }
        if (contentType == 10) {
            return 10
        }
        if (contentType == 14) {
            return 14
        }
        if (contentType == 15) {
            return 15
        }
        if (contentType == 11) {
            return 11
        }
        if (contentType == 12) {
            return 12
        }
        if (contentType == 13) {
            return 13
        }
        if (contentType == 16) {
            return 16
        }
        if (contentType == 17) {
            return 17
        }
        if (contentType == 18) {
            return 18
        }
        if (contentType == 21) {
            return 21
        }
        if (contentType == 26) {
            return 26
        }
        // The type check runs first, so a type-6 PromoCard is a banner even when it carries a
        // product. Only after that does a missing product choose the plain section layout over the
        // product row.
        if (data is PromoCard) {
            return if (data.type != null && data.type == 6) {
                6
            } else if (data.product == null) {
                0
            } else {
                2
            }
        }
        // Banner-text items always use the image-with-text layout, whatever the non-fixed
        // contentType is.
        if (data is BannerText) {
            return 3
        }
        // ContentType 4 is not in the fixed list above, so it is only checked here. It selects the
        // card layout (ProductCardViewHolder), and every other content type selects the grid
        // layout (ProductGridViewHolder).
        if (data is ProductCard) {
            return if (contentType == 4) {
                4
            } else {
                5
            }
        }

        // Any other class ends at 0, which onCreateViewHolder's else branch turns into a
        // SectionViewHolder.
        return 0
    }

    /**
     * The bind runs in two phases, each inside its own try. The first phase binds image-free
     * layouts (recommendation sections and the four chip kinds), and each of its branches returns.
     * The second phase binds every layout that loads images through Glide, plus the company and
     * state cards, and it never returns early. Any exception in either phase is logged through
     * ErrorLogger and leaves the holder only partly bound: the steps before the failure are
     * applied, and the steps after it are not.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentPosition: Int
        val data: Any?
        try {
            // The holder's absoluteAdapterPosition is used, not the position argument. When the
            // holder has no position this is RecyclerView.NO_POSITION (-1), list.get(-1) then
            // throws, and the catch below logs the exception and skips the bind.
            currentPosition = holder.absoluteAdapterPosition
            // Logs the content type once per pass, when the first item is bound.
            if (currentPosition == 0) {
                Log.d(tag, "onBindViewHolder:$contentType")
            }
            // Stays null when list is null, so none of the class checks below match.
            data = list?.get(currentPosition)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, tag, "Componenet Adapter:onBindViewHolder")
            return
        }

        // First phase. A matching item returns from inside its branch and never reaches the Glide
        // phase. An item that matches none of these branches falls through to the second phase.
        try {
            // A recommendation section becomes a titled row whose own RecyclerView scrolls
            // horizontally through the section's recommendationTypes.
            if (contentType == 8 && data is RecommendationSection) {
                if (holder is StoreSectionViewHolder) {
                    holder.binding.tvTitle.text = data.title
                    // A new LinearLayoutManager and a new TopRankingAdapter are created on every
                    // bind. A recycled holder therefore never keeps the nested list of the section
                    // it showed before.
                    holder.binding.rvItems.layoutManager = LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false)
                    holder.binding.viewAll.visibility = View.VISIBLE
                    // The company type differs from the other sections in two ways: its nested
                    // adapter also receives source, and its click listeners carry kind 0 instead
                    // of 1.
                    if (data.type=="company"){
                        // recommendationTypes!! throws when the section has no types. The catch of
                        // this phase logs it, and viewAll stays visible without a click listener
                        // from this bind.
                        val adapter = TopRankingAdapter(activity, data.title?:"", data.banner?:"",data.desc?:"",currentPosition,data.recommendationTypes!!,source)
                        holder.binding.rvItems.adapter = adapter

                        // viewAll and the title share the same kind number, so both taps lead to
                        // one action for a given section type.
                        holder.binding.viewAll.setOnClickListener(
                            RecommendationClickListener(
                                this,
                                data,
                                0
                            )
                        )

                        // The title tap goes through the holder, not the section item, with the
                        // same kind number as viewAll.
                        holder.binding.tvTitle.setOnClickListener(HolderClickForwarder(holder, 0))
                    }else{
                        val adapter = TopRankingAdapter(activity, data.title?:"", data.banner?:"",data.desc?:"",currentPosition,data.recommendationTypes!!)
                        holder.binding.rvItems.adapter = adapter


                        holder.binding.viewAll.setOnClickListener(
                            RecommendationClickListener(
                                this,
                                data,
                                1
                            )
                        )
                        holder.binding.tvTitle.setOnClickListener(HolderClickForwarder(holder, 1))
                    }
                    // Declares that the nested list's size does not change when its contents
                    // change.
                    holder.binding.rvItems.setHasFixedSize(true)
                }
                return
            } else if (contentType == 9 && data is RoomInfo) {
                if (holder is ChipViewHolder) {
                    // Room chips (contentType 9) show roomName.
                    holder.binding.tvChip.setText(data.roomName)
                    // The highlight is decided only by comparing positions. When selectedIndex
                    // changes, both the old and the new chip need a rebind to update, which e
                    // provides through notifyDataSetChanged.
                    if (selectedIndex == currentPosition) {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_blue_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_white_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#606060"))
                    }
                    // Only the outer chips get itemMargin: the first on its start side, the last
                    // on its end side, and middle chips are reset to 0 because holders are
                    // recycled from edge positions. Example with 3 chips: chip 0 gets
                    // start=itemMargin and end=0, chip 2 gets end=itemMargin and start=0, and chip
                    // 1 gets 0 on both sides. With a single chip the first branch wins, so it gets
                    // only the start margin.
                    if (currentPosition == 0) {
                        val params: ViewGroup.MarginLayoutParams = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = itemMargin
                        params.marginEnd = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        val params: ViewGroup.MarginLayoutParams = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = itemMargin
                        params.marginStart = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    } else {
                        val params: ViewGroup.MarginLayoutParams = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 0
                        params.marginEnd = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    }
                    // Tap kind 1 identifies a RoomInfo chip to ItemClickListener, which receives
                    // the adapter, the position and the item.
                    holder.binding.tvChip.setOnClickListener(ItemClickListener(this,currentPosition,data,1))
                }
                return
            } else if (contentType == 23 && data is RoomItem) {
                if (holder is ChipViewHolder) {
                    // RoomItem chips (contentType 23, the layout setData switches to) show
                    // room_name.
                    holder.binding.tvChip.setText(data.room_name)
                    // This branch overwrites the shared itemMargin with the _8dp dimension before
                    // using it, so 23-type chips always get that edge margin. The value stays in
                    // itemMargin until the next holder creation or overwrite.
                    itemMargin = activity.resources.getDimensionPixelSize(R.dimen._8dp)
                    if (selectedIndex == currentPosition) {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_blue_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_white_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#606060"))
                    }
                    if (currentPosition == 0) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = itemMargin
                        params.marginEnd = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = itemMargin
                        params.marginStart = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    } else {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = 0
                        params.marginStart = 0
                        holder.binding.tvChip.layoutParams = params
                    }
                    // Tap kind 2 identifies a RoomItem chip.
                    holder.binding.tvChip.setOnClickListener(ItemClickListener(this,currentPosition,data,2))
                }
                return
            }else if (contentType == 26 && data is FilterItem) {
                if (holder is ChipViewHolder) {
                    // Filter chips (contentType 26) only get their text and their selected or
                    // unselected colours. No edge margins are applied here.
                    holder.binding.tvChip.setText(data.filterName)
                    if (selectedIndex == currentPosition) {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_blue_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_white_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#606060"))
                    }
                    // Tap kind 3 identifies a FilterItem chip.
                    holder.binding.tvChip.setOnClickListener(ItemClickListener(this,currentPosition,data,3))
                }
                return
            }  else if (contentType == 14 && data is School) {
                if (holder is ChipViewHolder) {
                    // School chips (contentType 14) follow the same edge-margin rule as the room
                    // chips, using itemMargin as last written, normally the _10dp value set at
                    // holder creation.
                    holder.binding.tvChip.setText(data.schoolName)
                    if (selectedIndex == currentPosition) {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_blue_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.tvChip.setBackgroundResource(R.drawable.chip_white_back)
                        holder.binding.tvChip.setTextColor(Color.parseColor("#606060"))
                    }
                    if (currentPosition == 0) {
                        var params = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = itemMargin
                        params.marginEnd = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        var params = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = itemMargin
                        params.marginStart = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    } else {
                        var params = holder.binding.tvChip.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 0
                        params.marginEnd = 0
                        holder.binding.tvChip.layoutParams = params
                        holder.binding.tvChip.requestLayout()
                    }
                    // Tap kind 4 identifies a School chip.
                    holder.binding.tvChip.setOnClickListener(ItemClickListener(this,currentPosition,data,4))
                }
                return
            }
        } catch (ex: Exception) {
            // An exception in the first phase ends the bind, so the Glide phase below never runs
            // for this holder.
            ErrorLogger.log(ex, tag, "Componenet Adapter:onBindViewHolder")
            return
        }

        // DiskCacheStrategy.ALL makes Glide keep both the downloaded image and the resized,
        // cropped result on disk. Every load in this phase uses it.
        val cacheStrategy = DiskCacheStrategy.ALL
        // Second phase. Branches are chosen by contentType and element class, and every image goes
        // through imageLoader with a placeholder and a centre crop.
        try {
            // Class items (contentType 11) render as portrait cards sized from the screen width.
            if (contentType == 11 && data is ClassItem) {
                if (holder is ProductCardViewHolder) {
                    // Writes _33dp into the shared itemMargin. This branch itself positions the
                    // card with singleWidth (the _24dp dimension) instead.
                    itemMargin = activity.resources.getDimensionPixelSize(R.dimen._33dp)
                    val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen._31dp)
                    val singleWidth = activity.resources.getDimensionPixelSize(R.dimen._24dp)
                    // The cast requires the adapter's activity to be a HomeActivity. Any other
                    // activity throws a ClassCastException, which the phase's catch logs before
                    // anything is bound.
                    val margin = (activity as HomeActivity).resources.displayMetrics.widthPixels - (horizontalMargin)
                    // Width is the screen width minus horizontalMargin, less a further tenth.
                    // Example: a 1080 px screen with horizontalMargin at 80 px gives margin 1000
                    // and width 900, so the image is 675 px wide (900/4=225, times 3) and 900 px
                    // tall, a 3:4 portrait. The division by 4 truncates before the multiplication,
                    // so 901 also yields 675.
                    val width = margin - (margin / 10)
                    var lp = holder.binding.ivImage.layoutParams
                    var getWidth = ((width / 4).times(3))
                    lp.width = getWidth
                    lp.height = width
                    holder.binding.ivImage.layoutParams = lp

                    // All three position cases set singleWidth on both sides. They differ only in
                    // the log line they write.
                    if (currentPosition == 0) {
                        Log.d(tag, "0 : " + data.className)
                        var params: ViewGroup.MarginLayoutParams = holder.binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = singleWidth
                        params.marginEnd = singleWidth
                        holder.binding.clContainer.layoutParams = params
                        holder.binding.clContainer.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        Log.d(tag, "$currentPosition : " + data.className)
                        var params: ViewGroup.MarginLayoutParams = holder.binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = singleWidth
                        params.marginStart = singleWidth
                        holder.binding.clContainer.layoutParams = params
                        holder.binding.clContainer.requestLayout()

                    } else {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = singleWidth
                        params.marginEnd = singleWidth
                        holder.binding.clContainer.layoutParams = params
                        holder.binding.clContainer.requestLayout()
                        Log.d(tag, "else : " + data.className)
                    }
                    // A bad titleColor is caught here and only logged, so the title keeps its
                    // previous colour and the rest of the card still binds.
                    try {
                        if (data.titleColor != null) {
                            holder.binding.tvTitle.setTextColor(Color.parseColor(data.titleColor))
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.log(ex, tag, "titleColor")
                    }

                    holder.binding.tvTitle.text = data.className
                    holder.binding.tvDescription.text = data.description
                    // The description is made visible, and then the class image is loaded with the
                    // product placeholder.
                    holder.binding.tvDescription.visibility = View.VISIBLE
                    ((imageLoader?.load(data.originalImage)?.placeholder(R.drawable.product_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivImage)
                    // Tap kind 5 on the whole container identifies a ClassItem.
                    holder.binding.clContainer.setOnClickListener(
                        ItemClickListener(
                            this,
                            currentPosition,
                            data,
                            5
                        )
                    )
                }
            } else if (contentType == 10 && data is SubRoom) {
                // Sub-room tiles (contentType 10) show the name and image. Taps come through
                // FilterClickListener, imported here as ItemActionListener, with kind 1.
                if (holder is SubRoomViewHolder) {

                    holder.binding.ivImage.setOnClickListener(
                        ItemActionListener(
                            this,
                            currentPosition,
                            1
                        )
                    )

                    // Both margins are zeroed first so a recycled holder drops the margins of its
                    // previous position before the edge rules apply.
                    val edgeParams = holder.binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
                    edgeParams.marginStart = 0
                    edgeParams.marginEnd = 0
                    holder.binding.cardView.layoutParams = edgeParams
                    // With four or more tiles, both positions 0 and 1 get the start margin and the
                    // last tile gets the end margin. Example with 5 tiles: positions 0 and 1 get
                    // start=itemMargin, position 4 gets end=itemMargin, and positions 2 and 3 stay
                    // at 0. With 3 tiles, only position 0 gets a start margin and position 2 an
                    // end margin. With 1 tile, it gets only the start margin.
                    if (itemCount >= 4) {
                        if (currentPosition == 0 || currentPosition == 1) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginStart = itemMargin
                            holder.binding.cardView.layoutParams = params
                            holder.binding.cardView.requestLayout()
                        } else if (currentPosition == itemCount - 1) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginEnd = itemMargin
                            holder.binding.cardView.layoutParams = params
                            holder.binding.cardView.requestLayout()
                        }
                    } else {
                        if (currentPosition == 0) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginStart = itemMargin
                            holder.binding.cardView.layoutParams = params
                            holder.binding.cardView.requestLayout()
                        } else if (currentPosition == itemCount - 1) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginEnd = itemMargin
                            holder.binding.cardView.layoutParams = params
                            holder.binding.cardView.requestLayout()
                        }
                    }

                    // The name is set before the image load, so it shows even if the load chain
                    // throws.
                    holder.binding.tvName.text = data.sub_room
                    ((imageLoader?.load(data.image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivImage)
                }
            } else if (contentType == 24 && data is MainCategory) {
                // Main categories (contentType 24) render as an icon with a name, with the _13dp
                // dimension as the edge margin.
                if (holder is CategoryViewHolder) {
                    itemMargin = activity.resources.getDimensionPixelSize(R.dimen._13dp)

                    // This ItemClickListener call takes the item before the position (kind 6),
                    // unlike the chip branches, which pass the position first.
                    holder.binding.ivCategory.setOnClickListener(
                        ItemClickListener(
                            this,
                           data,currentPosition,6
                        )
                    )

                    // Clearing the ImageView cancels any Glide request still pending for the
                    // view's previous item, so an older load cannot land on this category after it
                    // is recycled.
                    com.bumptech.glide.Glide.with(activity).clear(holder.binding.ivCategory)
                    // The leading margin is cleared first. With three or more items, positions 0
                    // and 1 then get it back. With fewer items, the first, last and middle
                    // items follow the usual edge rules.
                    val edgeParams = holder.binding.llCategory.layoutParams as ViewGroup.MarginLayoutParams
                    edgeParams.marginStart = 0
                    holder.binding.llCategory.layoutParams = edgeParams
                    // Example with 5 categories: positions 0 and 1 get the start margin and
                    // positions 2 to 4 keep 0. In this case marginEnd is not written at all, so it
                    // keeps whatever value the view already had.
                    if (itemCount >= 3) {
                        if (currentPosition == 0 || currentPosition == 1) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.llCategory.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginStart = itemMargin
                            holder.binding.llCategory.layoutParams = params
                            holder.binding.llCategory.requestLayout()
                        }
                    } else {
                        if (currentPosition == 0) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.llCategory.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginStart = itemMargin
                            holder.binding.llCategory.layoutParams = params
                            holder.binding.llCategory.requestLayout()
                        } else if (currentPosition == itemCount - 1) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.llCategory.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginEnd = itemMargin
                            holder.binding.llCategory.layoutParams = params
                            holder.binding.llCategory.requestLayout()

                        } else {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.llCategory.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginEnd = 0
                            params.marginStart = 0
                            holder.binding.llCategory.layoutParams = params
                            holder.binding.llCategory.requestLayout()
                        }
                    }


                    Log.d(tag, "CatName:" + data.cat_name)
                    // The name is set before the image is requested.
                    holder.binding.tvCategoryName.text = data.cat_name
                    ((imageLoader?.load(data.cat_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivCategory)
                }
            } else if (contentType == 15 && data is Category) {
                // Category cards (contentType 15) bind the name, image and tap (kind 7) first,
                // then set their edge margins.
                if (holder is CategoryCardViewHolder) {
                    holder.binding.tvCategoryName.text = data.category_name
                    ((imageLoader?.load(data.image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivCategory)

                    holder.binding.ivCategory.setOnClickListener(
                        ItemClickListener(
                            this,
                            currentPosition,
                            data,
                            7
                        )
                    )
                    // Position 1 shares the start margin only when there are more than four cards.
                    // Example with 5 cards: positions 0 and 1 get a start margin, 4 gets an end
                    // margin, and 2 and 3 are zeroed. With 4 cards, only position 0 gets a start
                    // margin and position 3 an end margin. The edge branches set one side and
                    // leave the other as it was.
                    if (currentPosition == 0 || (currentPosition == 1 && itemCount > 4)) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.categoryContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = itemMargin
                        holder.binding.categoryContainer.layoutParams = params
                        holder.binding.categoryContainer.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.categoryContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = itemMargin
                        holder.binding.categoryContainer.layoutParams = params
                        holder.binding.categoryContainer.requestLayout()
                    } else {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.categoryContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 0
                        params.marginEnd = 0
                        holder.binding.categoryContainer.layoutParams = params
                        holder.binding.categoryContainer.requestLayout()
                    }
                }
            } else if (contentType == 12 && data is BannerContent) {
                // Single banners built from BannerContent (contentType 12) get the item's bg_color
                // behind the image, and title and subtitle are hidden.
                if (holder is BannerViewHolder) {
                    try {
                        // The click listener is attached before the colour is parsed, so it is
                        // already in place if the parse throws.
                        holder.binding.rlBanner.setOnClickListener(ItemActionListener(this, currentPosition, 2))

                        // A bg_color that Color.parseColor rejects throws here. The inner catch
                        // then skips the title hiding and the image load for this bind.
                        holder.binding.rlBanner.setBackgroundColor(Color.parseColor(data.bg_color))
                        holder.binding.tvTitle.visibility = View.GONE
                        holder.binding.tvSubTitle.visibility = View.GONE
                        ((imageLoader?.load(data.image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)
                    } catch (ex: Exception) {
                        // The exception is logged as JSON through Gson, not through ErrorLogger
                        // like the other failures.
                        Log.d(tag, "ComponentType.BANNER_SINGLE : " + Gson().toJson(ex))
                    }
                }
            } else if (contentType == 12 && data is Banner) {
                // Single banners built from Banner use mobile_banner_image and tap kind 3, with no
                // background colour.
                if (holder is BannerViewHolder) {
                    holder.binding.rlBanner.setOnClickListener(ItemActionListener(this, currentPosition, 3))
                    holder.binding.tvTitle.visibility = View.GONE
                    holder.binding.tvSubTitle.visibility = View.GONE
                    ((imageLoader?.load(data.mobile_banner_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)
                }
            } else if (contentType == 13 && data is BannerContent) {
                // Banner carousel items from BannerContent (contentType 13) zero both margins,
                // then give the first item a start margin and the last an end margin. Taps carry
                // kind 4.
                if (holder is BannerItemViewHolder) {
                    holder.binding.clRoot.setOnClickListener(ItemActionListener(this, currentPosition, 4))
                    holder.binding.tvTitle.visibility = View.GONE
                    holder.binding.tvSubTitle.visibility = View.GONE
                    val edgeParams = holder.binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                    edgeParams.marginStart = 0
                    edgeParams.marginEnd = 0
                    holder.binding.clRoot.layoutParams = edgeParams
                    if (currentPosition == 0) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = itemMargin
                        holder.binding.clRoot.layoutParams = params
                        holder.binding.clRoot.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = itemMargin
                        holder.binding.clRoot.layoutParams = params
                        holder.binding.clRoot.requestLayout()
                    }
                    ((imageLoader?.load(data.image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)
                }
            } else if (contentType == 13 && data is Banner) {
                // Carousel items from Banner also hide the description and use tap kind 5. Only
                // the edge positions set a margin in this branch.
                if (holder is BannerItemViewHolder) {
                    holder.binding.tvTitle.visibility = View.GONE
                    holder.binding.tvSubTitle.visibility = View.GONE
                    if (currentPosition == 0) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = itemMargin
                        holder.binding.clRoot.layoutParams = params
                        holder.binding.clRoot.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = itemMargin
                        holder.binding.clRoot.layoutParams = params
                        holder.binding.clRoot.requestLayout()
                    }


                    holder.binding.tvDescription.visibility = View.GONE

                    holder.binding.clRoot.setOnClickListener(
                        ItemActionListener(
                            this,
                            currentPosition,
                            5
                        )
                    )

                    ((imageLoader?.load(data.mobile_banner_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)
                }
            } else if (contentType != 17 && contentType != 16) {
                // This block covers every content type except 16 and 17, which are the company
                // cards bound in the final else. It first handles 18 and 21, then items whose
                // class chose their own view type.
                if (contentType == 18) {
                    // State cards (contentType 18) show the state's name and image, with the usual
                    // first, last and middle margin rules.
                    if (holder is StateViewHolder && data is State) {
                        holder.binding.tvStateName.text = data.stateName
                        if (currentPosition == 0) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.llState.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginStart = itemMargin
                            holder.binding.llState.layoutParams = params
                            holder.binding.llState.requestLayout()
                        } else if (currentPosition == itemCount - 1) {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.llState.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginEnd = itemMargin
                            holder.binding.llState.layoutParams = params
                            holder.binding.llState.requestLayout()

                        } else {
                            var params: ViewGroup.MarginLayoutParams = holder.binding.llState.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginStart = 0
                            params.marginEnd = 0
                            holder.binding.llState.layoutParams = params
                            holder.binding.llState.requestLayout()
                        }
                        ((imageLoader?.load(data.stateImage)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivState)

                        // ActionClickListener2 takes the kind first (20), then the adapter, then
                        // the State item.
                        holder.binding.ivState.setOnClickListener(
                            ActionClickListener2(
                                20,
                                this,
                                data
                            )
                        )
                    }
                } else if (contentType == 21) {
                    // Section banners (contentType 21) hide both spacers and the title texts at
                    // every position, so the three position cases give the same result.
                    if (holder is SectionViewHolder && data is BannerContent) {
                        if (currentPosition == 0) {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.GONE
                        } else if (currentPosition == itemCount - 1) {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.GONE
                        } else {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.GONE
                        }
                        // Tap kind 6 on the root identifies a BannerContent section banner.
                        holder.binding.clRoot.setOnClickListener(ItemActionListener(this, currentPosition, 6))


                        val bannerImage = holder.binding.ivBanner
                        val bannerTitle = holder.binding.tvTitle
                        bannerTitle.visibility = View.GONE
                        val bannerSubTitle = holder.binding.tvSubTitle
                        bannerSubTitle.visibility = View.GONE
                        var gradColors = ArrayList<String>()
                        // The same bg_color is added three times to fill the three slots
                        // applyGradientBackground reads, which gives a single-color fill. When
                        // bg_color is null the list stays empty, the gradient is skipped, and
                        // only the image loads.
                        if (data.bg_color != null) {
                            gradColors.add(data.bg_color)
                        }
                        if (data.bg_color != null) {
                            gradColors.add(data.bg_color)
                        }
                        if (data.bg_color != null) {
                            gradColors.add(data.bg_color)
                        }
                        if (gradColors.size == 3) applyGradientBackground(holder.binding.rlGradient, gradColors)

                        ((imageLoader?.load(data.image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(bannerImage)
                    } else if (holder is SectionViewHolder && data is Banner) {
                        // The Banner variant hides both spacers at every position like the
                        // BannerContent case, but uses tap kind 0 and reads background_color.
                        if (currentPosition == 0) {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.GONE
                        } else if (currentPosition == itemCount - 1) {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.GONE
                        } else {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.GONE
                        }
                        holder.binding.clRoot.setOnClickListener(ItemActionListener(this, currentPosition, 0))

                        holder.binding.tvTitle.visibility = View.GONE
                        holder.binding.tvSubTitle.visibility = View.GONE
                        var gradColors = ArrayList<String>()
                        if (data.background_color != null) {
                            gradColors.add(data.background_color)
                        }
                        if (data.background_color != null) {
                            gradColors.add(data.background_color)
                        }
                        if (data.background_color != null) {
                            gradColors.add(data.background_color)
                        }
                        // Unlike the BannerContent case there is no size check here. With a null
                        // background_color the list is empty, reading its first entry throws, the
                        // phase's catch logs it, and the banner image below is not loaded.
                        applyGradientBackground(holder.binding.rlGradient, gradColors)

                        ((imageLoader?.load(data.mobile_banner_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)
                    }
                } else if (data is PromoCard) {
                    // Reached for content types outside the fixed list, for example 0 or 4. The
                    // holder class was chosen by getItemViewType from this same PromoCard:
                    // SectionViewHolder when it has no product, ProductRowViewHolder when it has
                    // one, and BannerViewHolder for type 6.
                    if (holder is SectionViewHolder) {
                        // Only the first item shows the leading spacer, only the last one the trailing spacer
                        if (currentPosition == 0) {
                            holder.binding.startSpace.visibility = View.VISIBLE
                            holder.binding.endSpace.visibility = View.GONE
                        } else if (currentPosition == itemCount - 1) {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.VISIBLE

                        } else {
                            holder.binding.startSpace.visibility = View.GONE
                            holder.binding.endSpace.visibility = View.GONE
                        }

                        // applyTextColor catches its own parse errors, so a malformed text_color
                        // leaves the default colour and binding goes on.
                        val applyTextColorSwitch = data.text_color
                        if (applyTextColorSwitch != null) {
                            applyTextColor(holder.binding.tvTitle, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvSubTitle, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvTag, applyTextColorSwitch)

                        }

                        Log.d(tag, "Name:${currentPosition}:"+data.title)

                        // The tag background is applied only when tag_bg_color is present.
                        // applyTagBackground does not catch, so a malformed value ends this bind
                        // in the phase's catch.
                        if (data.tag_bg_color != null) {
                            applyTagBackground(
                                holder.binding.tvTag,
                                data.tag_bg_color
                            )
                        }

                        val bgColor = holder.binding.rlGradient
                        var gradColors = ArrayList<String>()
                        // The gradient runs from fully transparent through center_color to
                        // primary_color. It is drawn only when both colours are present. Example:
                        // a null center_color leaves the list as [transparent, primary_color],
                        // which has size 2, so no gradient is set and the view keeps its previous
                        // background.
                        gradColors.add("#00ffffff")
                        if (data.center_color != null) {
                            gradColors.add(data.center_color)
                        }
                        if (data.primary_color != null) {
                            gradColors.add(data.primary_color)
                        }
                        if (gradColors.size == 3) applyGradientBackground(bgColor, gradColors)


                        ((imageLoader?.load(data.image_url)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)


                    } else if (holder is ProductRowViewHolder) {
                        // Product promo rows take their texts from the nested product and their
                        // colours from the promo itself.
                        val applyTextColorSwitch = data.text_color
                        if (applyTextColorSwitch != null) {
                            applyTextColor(holder.binding.tvLabel, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvHeadline, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvTag, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvProductName, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvProductDesc, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvRating, applyTextColorSwitch)
                            applyTextColor(holder.binding.tvProductSub, applyTextColorSwitch)
                        }
                        // The !! operators throw when the product or the field is null. The texts
                        // set before that point stay, and the tag, gradient and images are
                        // skipped.
                        holder.binding.tvProductName.text = data.product?.prod_name!!
                        holder.binding.tvProductDesc.text = data.product?.prod_desc!!
                        holder.binding.tvRating.text = data.product?.prod_rating!!
                        holder.binding.tvProductSub.text = data.product?.prod_sub!!
                        holder.binding.tvTag.text = data.tag
                        // The tag background uses primary_color without a null check. A missing or
                        // malformed value throws in applyTagBackground and ends the bind before
                        // the gradient and images.
                        applyTagBackground(holder.binding.tvTag, data.primary_color)
                        var gradColors = ArrayList<String>()
                        gradColors.add("#00ffffff")
                        if (data.center_color != null) {
                            gradColors.add(data.center_color)
                        }
                        if (data.primary_color != null) {
                            gradColors.add(data.primary_color)
                        }
                        // This gradient is applied without a size check, so a missing center_color
                        // or primary_color throws here and both image loads below are skipped.
                        applyGradientBackground(holder.binding.llGradient, gradColors)
                        ((imageLoader?.load(data.product?.prod_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivProduct)
                        ((imageLoader?.load(data.image_url)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)

                    } else if (holder is BannerViewHolder) {
                        // Type-6 promos use the single-banner layout with title, subtitle and a
                        // gradient drawn right to left.
                        if (data.text_color != null) {
                            applyTextColor(holder.binding.tvTitle, data.text_color)
                            applyTextColor(holder.binding.tvSubTitle, data.text_color)
                        }

                        holder.binding.tvTitle.text = data.title
                        holder.binding.tvSubTitle.text = data.sub_title

                        var gradColors = ArrayList<String>()
                        gradColors.add("#00ffffff")
                        if (data.center_color != null) {
                            gradColors.add(data.center_color)
                        }
                        if (data.primary_color != null) {
                            gradColors.add(data.primary_color)
                        }
                        // applyHorizontalGradient also reads three entries, so a missing colour
                        // throws here before the banner image loads.
                        applyHorizontalGradient(holder.binding.llGradient, gradColors)
                        ((imageLoader?.load(data.image_url)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)
                    }
                } else if (data is ProductCard) {
                    // Product cards bind into the card layout when contentType is 4 and into the
                    // grid layout otherwise, as getItemViewType chose.
                    Log.d(tag, "Name:${currentPosition}:"+data.prod_name)
                    if (holder is ProductCardViewHolder) {
                        holder.binding.tvTitle.text = data.prod_name
                        holder.binding.tvDescription.text = data.prod_desc
                        if (data.text_color != null) {
                            applyTextColor(holder.binding.tvTitle, data.text_color)
                            applyTextColor(holder.binding.tvDescription, data.text_color)
                        }

                        ((imageLoader?.load(data.prod_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivImage)
                    } else if (holder is ProductGridViewHolder) {
                        // The grid layout shows the rating where the card layout shows the
                        // description.
                        holder.binding.tvProductName.text = data.prod_name
                        holder.binding.tvRating.text = data.prod_rating
                        if (data.text_color != null) {
                            applyTextColor(holder.binding.tvProductName, data.text_color)
                            applyTextColor(holder.binding.tvRating, data.text_color)
                        }

                        ((imageLoader?.load(data.prod_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivProduct)
                    }
                } else if (data is BannerText) {
                    // Banner-text items show the text over the banner image and recolour it only
                    // when a colour is given.
                    if (holder is BannerImageViewHolder) {

                        holder.binding.tvBannerText.text = data.banner_text
                        if (data.banner_text_color != null) {
                            applyTextColor(holder.binding.tvBannerText, data.banner_text_color)
                        }
                        ((imageLoader?.load(data.banner_image)?.placeholder(R.drawable.image_placeholder) as RequestBuilder<*>)
                            .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivBanner)
                    }
                } else {
                    // Reached when the element's class fits none of the cases in this block,
                    // including fixed content types whose element did not match their own branch.
                    Log.d(tag, "Not matched with anyone")
                }
            } else {
                // Company cards (contentType 16 or 17) show the seller's name and first company
                // image. The card's margins are zeroed and then set by the edge rules.
                if (holder is CompanyViewHolder2 && data is SellerAccount) {
                    holder.binding.tvCompanyName.text = data.accountName
                    ((imageLoader?.load(data.company_images?.image)?.placeholder(R.drawable.company_placeholder) as RequestBuilder<*>)
                        .centerCrop().diskCacheStrategy(cacheStrategy)).into(holder.binding.ivCompanyLogo)
                    val edgeParams = holder.binding.cardCompany.layoutParams as ViewGroup.MarginLayoutParams
                    edgeParams.marginStart = 0
                    edgeParams.marginEnd = 0
                    holder.binding.cardCompany.layoutParams = edgeParams

                    if (currentPosition == 0) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.cardCompany.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = itemMargin
                        holder.binding.cardCompany.layoutParams = params
                        holder.binding.cardCompany.requestLayout()
                    } else if (currentPosition == itemCount - 1) {
                        var params: ViewGroup.MarginLayoutParams = holder.binding.cardCompany.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = itemMargin
                        holder.binding.cardCompany.layoutParams = params
                        holder.binding.cardCompany.requestLayout()

                    }


                    // This call passes the item before the position, with kind 8.
                    holder.binding.ivCompanyLogo.setOnClickListener(ItemClickListener(this, data, currentPosition,8))
                }
            }
        } catch (ex: Exception) {
            // Failures anywhere in the second phase end here. Views set before the failure keep
            // their new values, and the ones after keep whatever the recycled holder last showed.
            ErrorLogger.log(ex, tag, "Componenet Adapter:onBindViewHolder")
        }
    }

    /**
     * Each call resets itemMargin, stateTextSize and imageLoader before choosing the binding. Any
     * exception while inflating falls back to the section layout, so RecyclerView always receives
     * a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The section binding is inflated on every call, even when another layout is returned,
        // because it serves as both the else case and the fallback in the catch.
        val sectionBinding = SectionItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        try {
            itemMargin = activity.resources.getDimensionPixelSize(R.dimen._10dp)
            stateTextSize = activity.resources.getDimensionPixelSize(R.dimen._10dp)
            // Glide.with(activity) returns the request manager tied to the activity's lifecycle.
            // Its requests are paused and cleared with the activity.
            imageLoader = Glide.with(activity)
            // View types 0, 1 and any unknown value all get the section layout. Types 4 and 11
            // share the product card layout, 6 and 12 the single banner, and 9, 14, 23 and 26 the
            // chip.
            return when (viewType) {
                1 -> SectionViewHolder(sectionBinding)
                2 -> ProductRowViewHolder(ProductRowBinding.inflate(LayoutInflater.from(parent.context), parent))
                3 -> BannerImageViewHolder(BannerTextBinding.inflate(LayoutInflater.from(parent.context), parent))
                4 -> ProductCardViewHolder(ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent))
                5 -> ProductGridViewHolder(ProductGridBinding.inflate(LayoutInflater.from(parent.context), parent))
                6 -> BannerViewHolder(BannerSingleBinding.inflate(LayoutInflater.from(parent.context), parent))
                8 -> StoreSectionViewHolder(StoreSectionBinding.inflate(LayoutInflater.from(parent.context), parent))
                9 -> ChipViewHolder(ChipItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                10 -> SubRoomViewHolder(
                    SubRoomItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
                11 -> ProductCardViewHolder(ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent))
                12 -> BannerViewHolder(BannerSingleBinding.inflate(LayoutInflater.from(parent.context), parent))
                13 -> {
                    val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    // Banner items take nearly the full screen width
                    val root: View = binding.root
                    val layoutParams = root.layoutParams
                    // The width is the screen width minus 50 raw pixels, not a dimension resource.
                    // Example: a 1080 px screen gives 1030 px items.
                    layoutParams.width = (activity).resources.displayMetrics.widthPixels - 50
                    root.layoutParams = layoutParams
                    BannerItemViewHolder(binding)
                }
                14 -> ChipViewHolder(ChipItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                15 -> CategoryCardViewHolder(CategoryCardBinding.inflate(LayoutInflater.from(parent.context), parent))
                // Both company content types share one layout, inflated through
                // CompanyStateBinding's company variant, and the 18 layout uses its state variant.
                16, 17 -> CompanyViewHolder2(
                    CompanyStateBinding.inflateCompany(LayoutInflater.from(parent.context), parent)
                )
                18 -> StateViewHolder(CompanyStateBinding.inflateState(LayoutInflater.from(parent.context), parent))
                // Type 21 inflates its own section binding, not the one prepared above.
                21 -> SectionViewHolder(SectionItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                23 -> ChipViewHolder(ChipItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                24 -> CategoryViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                26 -> ChipViewHolder(ChipItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                else -> SectionViewHolder(sectionBinding)
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex, tag, "Component adapter: onCreateViewHolder:")
            // The fallback reuses the binding inflated at the top, so even a failure during
            // resource lookup returns a usable holder.
            return SectionViewHolder(sectionBinding)
        }
    }

    /**
     * Builds a three-stop vertical gradient from the first three entries of defaultDirection.
     * Fewer than three entries throw IndexOutOfBoundsException, and an unparsable colour throws
     * IllegalArgumentException. Neither is caught here, so the caller's try decides what happens.
     * Entries past the third are ignored.
     */
    fun applyGradientBackground(view: ViewGroup, defaultDirection: ArrayList<String>) {
        val colors = IntArray(size = 3)
        colors[0] = Color.parseColor(defaultDirection[0])
        colors[1] = Color.parseColor(defaultDirection[1])
        colors[2] = Color.parseColor(defaultDirection[2])

        // GradientDrawable reads these as x and y radius pairs for the top-left, top-right,
        // bottom-right and bottom-left corners. Only the two bottom corners are rounded, by 10 px.
        val radii = floatArrayOf(0f, 0f, 0f, 0f, 10f, 10f, 10f, 10f)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadii = radii
        // No orientation is set, so GradientDrawable's default of top to bottom applies. For
        // promos the transparent first entry sits at the top and primary_color at the bottom.
        gradientDrawable.colors = colors

        view.background = gradientDrawable
    }

    /**
     * Same colour rules as applyGradientBackground: exactly the first three entries are read, and
     * bad or missing ones throw to the caller.
     */
    fun applyHorizontalGradient(view: LinearLayout, defaultDirection: ArrayList<String>) {
        val colors = IntArray(size = 3)
        colors[0] = Color.parseColor(defaultDirection[0])
        colors[1] = Color.parseColor(defaultDirection[1])
        colors[2] = Color.parseColor(defaultDirection[2])

        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE

        val radii = floatArrayOf(0f, 0f, 0f, 0f, 10f, 10f, 10f, 10f)
        gradientDrawable.cornerRadii = radii

        gradientDrawable.colors = colors
        // RIGHT_LEFT puts the first colour on the right. For type-6 promos the transparent entry
        // sits on the right and primary_color on the left.
        gradientDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT

        view.background = gradientDrawable
    }

    /**
     * Fills the tag with one solid colour, with two opposite corners rounded.
     */
    fun applyTagBackground(view: TextView, color: String?) {
        this.apply {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            // In the top-left, top-right, bottom-right, bottom-left pair order, only the top-left
            // and bottom-right corners get a 10 px radius.
            val radii = floatArrayOf(10f, 10f, 0f, 0f, 10f, 10f, 0f, 0f)
            shape.cornerRadii = radii
            // No catch here. A null or malformed colour throws to the caller, unlike
            // applyTextColor.
            shape.setColor(Color.parseColor(color))
            view.background = shape
        }
    }

    /**
     * The parse error is caught and logged, so a bad colour leaves the view's current text colour
     * and the caller goes on.
     */
    fun applyTextColor(view: TextView, color: String?) {
        try {
            view.setTextColor(Color.parseColor(color))
        } catch (ex: Exception) {
            Log.d(tag, "Exception:${ex.message}")
        }

    }

    /**
     * Replaces the whole list and switches the adapter to the RoomItem chip layout (23), whatever
     * the adapter was built with. selectedIndex is not reset, so the highlight stays on the same
     * position in the new list.
     */
    fun setData(list: ArrayList<*>?) {
        this.list = list
        // Because 23 is a fixed type, getItemViewType returns 23 for every position after this,
        // and each row binds through the RoomItem chip branch.
        contentType = 23
        // getOrNull keeps the log line from throwing when the new list is empty.
        Log.d(tag, "updateData:0:${Gson().toJson(list?.getOrNull(0))}")
        // A full data-set change makes RecyclerView rebind every visible row under the new content
        // type.
        notifyDataSetChanged()
    }

    /**
     * A state card's tap (ActionClickListener2 kind 20): lists the suppliers of that state, as the
     * states screen's search does.
     */
    val listener: app.states.StateSelectionListener?
        get() = app.states.StateSelectionListener { stateName ->
            val intent = android.content.Intent(activity, com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity::class.java)
            // The receiving screen reads the state name and the title from these two extras.
            intent.putExtra("state_name", stateName)
            intent.putExtra("title", "Suppliers by State")
            activity.startActivity(intent)
        }
    /** Highlights the chip at position (the room chips' selection through MultiKindCallback's component callback). */
    fun e(position: Int) {
        // Any integer is accepted. A position past the end leaves no chip highlighted.
        selectedIndex = position
        // A full rebind is needed because the highlight lives only in bind-time comparisons: the
        // previous chip must lose it and the new one must gain it.
        notifyDataSetChanged()
    }

    /** The section code this adapter reports with its chip taps (ItemClickListener): its contentType. */
    val sourceTag: Int
        get() = contentType

    /** Shows list, under the name the room strip's click callback uses. */
    fun updateList(list: ArrayList<*>?) = setData(list)
}
