/*
 * Backs a RecyclerView in one of three modes, fixed by the constructor used: blog rows (mode 0),
 * company rows with nested product strips (mode 1), and category rows that each hold a horizontal
 * product list (mode 2). getItemViewType maps each position to a row kind. onCreateViewHolder
 * turns that kind into a holder for the current mode. onBindViewHolder fills the holder and then
 * passes the bound position to the listener's onBottomReached. addAll, addLoadingFooter,
 * removeLoadingFooter and showRetryFooter change items or the loading flag and notify the
 * RecyclerView of what they change.
 */
package app.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MultiActionClickListener
import app.adapters2.ProductGridViewHolder
import app.adapters2.ProductListAdapter
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import app.callback2.CallbackDispatcher
import app.jalrinia.OneDimensionalBarcodeWriter
import app.filters.MultiTypeAdapter
import app.home.model.CategoryProducts
import app.listeners4.ActivityWishListBinding
import app.listing.adapter.CompanyCompactViewHolder
import app.listing.adapter.CompanyViewHolder
import app.listing.adapter.LoadingViewHolder
import app.listing.adapter.PlaceholderViewHolder
import app.listing.adapter.SupplierClickListener
import app.push.payload.NotificationParams
import app.ranking.adapter.HolderClickForwarder
import app.ui.binding.GridItemBinding
import app.ui.binding.ItemCardBinding2
import app.util2.AppUtils
import app.logging.ErrorLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CompanyListItem
import com.raldarel.melsalia.data.model.user.BlogDetails
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.MultiLayoutBinding
import app.listing.adapter.SupplierRowBinding
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import app.paging.LoadMoreCallback
import cache.CacheCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MixedListAdapter : BaseRecyclerAdapter {
    var activity: BuyerBaseActivity? = null
    /**
     * The no-argument constructor never assigns this list, so the caller must set it before the
     * adapter is attached; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Any>
    /**
     * Mode set once by the constructor: 0 for the blog constructor, 1 for the company constructor
     * and 2 for the no-argument one. Every when on it sends any value other than 0 or 1 to the
     * category branch.
     */
    private val viewType: Int

    /**
     * Typed loosely because each mode casts it differently: CallbackDispatcher in mode 0,
     * LoadMoreCallback in mode 1 and NotificationParams in mode 2. A listener of the wrong type
     * makes that cast throw inside the bind try block, where the error is logged.
     */
    var listener: Any? = null

    /**
     * Mode-specific data: in mode 1 the Glide RequestManager that bindCompanyViewHolder loads
     * images with, and in mode 0 the item-type string that picks the blog layout. It stays null
     * when the company constructor's Glide call fails.
     */
    var extra: Any? = null

    /**
     * Set to true only by showRetryFooter. addAll, addLoadingFooter and the mode 0 and mode 2
     * paths of removeLoadingFooter clear it. getItemViewType reads it in modes 0 and 2 to decide
     * whether the last row is a footer.
     */
    internal var loading = false

    /**
     * Category mode. Items, activity and listener are left for the caller to assign.
     */
    constructor() {
        this.viewType = 2
    }

    /**
     * Company mode. Unlike the blog constructor, this one keeps the caller's list rather than
     * copying it.
     */
    constructor(activity: BuyerBaseActivity?, companiesListNewModels: ArrayList<*>, listener: LoadMoreCallback?) {
        this.viewType = 1
        this.activity = activity
        // The caller's list itself is kept (addAll appends to it), whatever its element type.
        @Suppress("UNCHECKED_CAST")
        this.items = companiesListNewModels as ArrayList<Any>
        this.listener = listener

        // If activity is null, the !! below throws before Glide.with runs. The exception is logged
        // and extra stays null.
        val errorLabel = R.string.error_loading_products
        try {
            activity!!.getResources().getString(errorLabel)
            extra = Glide.with(activity)
        } catch (e: Exception) {
            ErrorLogger.log(e, "SuppListAdpt_Mvk\$123", "init")
        }
    }

    constructor(
        blogsDataList1: ArrayList<Any>,
        activity: BlogsListActivity?,
        itemType1: String,
        callSkip: CacheCallback?,
        listener: CallbackDispatcher?
    ) {
        // Blog mode. The list is copied, so later changes to the caller's list do not reach this
        // adapter, and addAll changes only the copy.
        this.viewType = 0
        this.activity = activity
        this.listener = listener
        this.items = ArrayList(blogsDataList1)
        this.extra = itemType1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns 1 for a footer row and 2 for a content row in modes 0 and 2. Mode 1 uses the kind
     * stored in each item. Example in mode 0: with five items, loading true and a non-null type on
     * the fifth item, position 4 returns 1 and positions 0 to 3 return 2.
     */
    override fun getItemViewType(position: Int): Int {
        when (viewType) {
            0 -> {
                // Position 0 is always a content row, so a one-item list never shows a footer,
                // even while loading.
                if (position == 0) {
                    return 2
                }

                // The && chain stops early, so the cast to BlogDetails runs only for the last
                // position while loading is true.
                return if (position == items.size - 1 && this.loading && (items[position] as BlogDetails).type != null) 1 else 2
            }

            1 -> {
                // Mode 1 relies on each CompanyListItem's own listItemType. addLoadingFooter
                // appends one with type 1. This cast is not caught, so an element of another class
                // throws here.
                return (items[position] as CompanyListItem).listItemType
            }

            else -> {
                if (position == 0) {
                    return 2
                }

                // In category mode a footer row is recognised by a null catId, and only while
                // loading is true.
                return if (position == items.size - 1 && this.loading && (items[position] as CategoryProducts).catId == null) 1 else 2
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Each mode binds differently. Mode 1 is handled separately in bindCompanyViewHolder.
        when (viewType) {
            0 -> {
                // If the row is not a BlogDetails, the error is logged and the method returns,
                // without binding and without calling the listener.
                val item = try {
                    items[position] as BlogDetails
                } catch (e: Exception) {
                    ErrorLogger.log(
                        e,
                        "BlogsListAdapter",
                        "onBindViewHolder"
                    )
                    return
                }
                val isListHolder = holder is BlogListViewHolder
                val act = this.activity as BlogsListActivity?
                try {
                    // The list holder is filled only when the item-type string is "3". Its title
                    // and image get BlogClickListener with 0 and 1 as the third argument. The card
                    // branch below passes 2 and 3.
                    if (isListHolder && (this.extra as String?) == "3") {
                        Glide.with(act!!)
                            .load(item.blogImage)
                            .into(holder.binding.image)
                        holder.binding.title.setText(item.blog_title)
                        holder.binding.title.setOnClickListener(
                            BlogClickListener(this, item, 0)
                        )
                        holder.binding.image.setOnClickListener(
                            BlogClickListener(
                                this,
                                item,
                                1
                            )
                        )
                    } else if (holder is BlogCardViewHolder) {
                        Glide.with(act!!).load(item.blogImage).into(holder.binding.thumbnailImage)
                        holder.binding.subtitleView.setText(item.blog_title)
                        holder.binding.priceView.setText(item.blog_sub_title)
                        holder.binding.subtitleView.setOnClickListener(
                            BlogClickListener(this, item, 2)
                        )
                        holder.binding.thumbnailImage.setOnClickListener(
                            BlogClickListener(this, item, 3)
                        )

                        // Converts created_at in two passes: first from the ISO-like timestamp to
                        // dd-MMM-yyyy in IST, then to dd.MM.yy. IST is UTC+5:30, so a time of
                        // 18:30 UTC or later is shown as the next calendar day.
                        var inputDate: kotlin.String? = item.created_at
                        // The timestamp is read as UTC, with the fraction after the seconds left
                        // unparsed. Only the output is shifted to IST.
                        var inputFormat: SimpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                        var outputFormat: SimpleDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                        outputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata")) // Set to IST

                        try {
                            // A null or unparsable created_at throws here. The outer catch below
                            // then shows the raw created_at text instead of a formatted date.
                            var parsedDate: Date = inputFormat.parse(inputDate)!!
                            var formattedDate: kotlin.String = outputFormat.format(parsedDate)!!

                            println("Input Date: $inputDate")
                            println("Output Date: $formattedDate")

                            // Second pass: the IST day string is reparsed and written with a
                            // two-digit day, month number and two-digit year separated by dots.
                            var desiredFormat = "dd.MM.yy"
                            var inputFormat: SimpleDateFormat =
                                SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                            var outputFormat: SimpleDateFormat =
                                SimpleDateFormat(desiredFormat, Locale.ENGLISH)
                            var date: Date? = null
                            try {
                                date = inputFormat.parse(formattedDate)
                                formattedDate = if (date != null) outputFormat.format(date) else "Invalid date"
                            } catch (e: Exception) {
                                // the first formatted date is kept
                            }

                            // The text is either the dd.MM.yy form or, when the second pass
                            // failed, the dd-MMM-yyyy form.
                            holder.binding.titleView.setText(formattedDate)


                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The raw created_at text is shown unchanged when the first parse
                            // fails.
                            holder.binding.titleView.setText(item.created_at)
                        }
                    }

                    // Runs for every bound position, including holders that matched neither branch
                    // above. A null listener makes !! throw, and the catch below logs it.
                    val dispatcher = this.listener as CallbackDispatcher?
                    dispatcher!!.onBottomReached(position)
                } catch (e: Exception) {
                    ErrorLogger.log(
                        e,
                        "BlogsListAdapter",
                        "onBindViewHolder"
                    )
                }
            }

            1 -> bindCompanyViewHolder(holder, position)
            else -> {
                // Category mode. Only ProductGridViewHolder rows are filled. Footer holders skip
                // the whole block, including the onBottomReached call.
                val act = this.activity
                val item: CategoryProducts
                try {
                    item = items[position] as CategoryProducts

                    if (holder is ProductGridViewHolder) {
                        holder.binding.categoryName.setVisibility(View.VISIBLE)
                        holder.binding.viewAllImage.setVisibility(View.VISIBLE)

                        holder.binding.categoryName.setText(item.catName)
                        holder.binding.viewAllImage.setOnClickListener(
                            HolderClickForwarder(
                                holder,
                                6
                            )
                        )
                        holder.binding.categoryName.setOnClickListener(
                            MultiActionClickListener(0, this, item)
                        )

                        // A new layout manager and a new ProductListAdapter are set on every bind,
                        // so a recycled row never keeps the previous category's products.
                        holder.binding.productsRecycler
                            .setLayoutManager(
                                LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                            )
                        val products = item.products
                        val itemAdapter = ProductListAdapter()
                        // A null activity throws here. The catch below logs it and leaves the
                        // nested list without an adapter.
                        itemAdapter.activity = act!!
                        // Mode 1 of ProductListAdapter reads its list as ProductListNewModel rows.
                        itemAdapter.list = products as ArrayList<Any>?
                        itemAdapter.prefix = ""
                        itemAdapter.prefix = act.getResources().getString(R.string.error_loading_products)

                        holder.binding.productsRecycler.setAdapter(itemAdapter)
                        holder.binding.productsRecycler.setHasFixedSize(true)
                        // onBottomReached receives the position of each category row bound. A
                        // listener that is not a NotificationParams makes this cast throw, and the
                        // error is logged.
                        val navigationParams = this.listener as NotificationParams
                        navigationParams.onBottomReached(position)
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(
                        e,
                        "TopRankProd_Mvk$123",
                        "onBindViewHolder"
                    )
                }
            }
        }
    }

    /**
     * The parameter viewType is the row kind from getItemViewType, while this.viewType is the
     * adapter mode. The parameter hides the field, which is why the mode is read through this.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        when (this.viewType) {
            0 -> {
                // Kind 2 gives a content holder. Any other kind gets the progress footer.
                if (viewType == 2) {
                    val inflater = LayoutInflater.from(parent.getContext())
                    // The list layout is used when the item-type string is "3", matching the
                    // bind step. Otherwise the card layout is used.
                    return if ((this.extra as String?) != "3") {
                        BlogCardViewHolder(
                            ItemCardBinding2.inflate(
                                inflater,
                                parent
                            )
                        )
                    } else {
                        BlogListViewHolder(
                            ActivityWishListBinding.inflate(
                                inflater,
                                parent
                            )
                        )
                    }
                } else {
                    // The progress layout's key view is cast to LinearLayout and wrapped as a
                    // footer holder.
                    val foot = ViewBindingHolder.inflateProgress(
                        LayoutInflater.from(parent.getContext()),
                        parent
                    )
                    return ActionViewHolder(foot.key as LinearLayout)
                }
            }

            1 -> {
                try {
                    if (viewType == 0) {
                        // HomeActivity gets the compact holder and every other activity gets the
                        // full row. bindCompanyViewHolder branches on the holder class, so the
                        // choice made here decides which bind path runs.
                        return if (activity is HomeActivity) {
                            CompanyCompactViewHolder(
                                MultiLayoutBinding.w(
                                    LayoutInflater.from(parent.getContext()),
                                    parent
                                )
                            )
                        } else {
                            CompanyViewHolder(
                                SupplierRowBinding.inflate(
                                    LayoutInflater.from(parent.getContext()),
                                    parent
                                )
                            )
                        }
                    } else if (viewType == 1 /* VIEW_TYPE_FOOTER */) {
                        val foot = ViewBindingHolder.inflateProgress(
                            LayoutInflater.from(parent.getContext()),
                            parent
                        )
                        // Needs a non-null activity. If it is null, the exception is caught below
                        // and a placeholder holder is returned instead of the footer.
                        OneDimensionalBarcodeWriter.resizeViewGroup(
                            activity!!,
                            foot.preferences as LinearLayout,
                            2,
                            4,
                            0,
                            true,
                            0
                        )
                        return LoadingViewHolder(this, foot)
                    } else {
                        // Fallback to the placeholder
                        return PlaceholderViewHolder(
                            NotificationParams.inflateBinding(
                                LayoutInflater.from(parent.getContext()),
                                parent
                            ).target as ConstraintLayout
                        )
                    }
                } catch (e: java.lang.Exception) {
                    ErrorLogger.log(
                        e,
                        "SuppListAdpt_Mvk\$123",
                        "onCreateViewHolder"
                    )
                    // An exception while creating any mode 1 holder is logged, and a placeholder
                    // is still returned, so the RecyclerView always receives a holder.
                    return PlaceholderViewHolder(
                        NotificationParams.inflateBinding(
                            LayoutInflater.from(parent.getContext()),
                            parent
                        ).target as ConstraintLayout
                    )
                }
            }

            else -> {
                // Category mode: kind 2 gives a grid row. Kind 1 and any other value give the same
                // progress footer holder.
                if (viewType != 1 /* VIEW_TYPE_FOOTER */) {
                    if (viewType != 2) {
                        val foot = ViewBindingHolder.inflateProgress(
                            LayoutInflater.from(parent.getContext()),
                            parent
                        )
                        return ActionViewHolder(foot.key as LinearLayout)
                    } else {
                        return ProductGridViewHolder(
                            GridItemBinding.inflate(
                                LayoutInflater.from(parent.getContext()),
                                parent
                            )
                        )
                    }
                } else {
                    val foot = ViewBindingHolder.inflateProgress(
                        LayoutInflater.from(parent.getContext()),
                        parent
                    )
                    return ActionViewHolder(foot.key as LinearLayout)
                }
            }
        }
    }

    /**
     * Null entries are skipped. Each non-null entry is appended and announced with its own
     * notifyItemInserted. Example: with 10 rows, adding [a, null, b] inserts at positions 10 and
     * 11. New rows go after whatever row is currently last, so a footer still in the list ends up
     * above them. loading is cleared only if at least one entry is non-null.
     */
    fun addAll(moveResults: List<*>) {
        Log.d("SuppListAdpt_Mvk$123", "addAll" + moveResults.size)
        for (item in moveResults) {
            if (item != null) {
                this.loading = false
                this.items.add(item)
                this.notifyItemInserted(this.items.size - 1)
            }
        }
    }

    public fun addLoadingFooter() {
        Log.d("SuppListAdpt_Mvk$123", "addLoadingFooter")
        // Appends a CompanyListItem with listItemType 1 in every mode. Only mode 1 reads that
        // field, as the footer kind.
        val item = CompanyListItem()
        item.listItemType = 1
        this.loading = false
        items.add(item)
        this.notifyItemInserted(items.size - 1)
    }

    /**
     * Mode 0 removes the last row only when its type is non-null, and mode 1 only when its
     * listItemType is 1. Mode 2 removes the last row without checking it. On an empty list, modes
     * 1 and 2 index -1 and throw; the error is logged and nothing is removed. Mode 1 leaves
     * loading unchanged.
     */
    fun removeLoadingFooter() {
        when (this.viewType) {
            0 -> {
                try {
                    this.loading = false
                    // The size check means an empty blog list is left as it is, with no exception.
                    if (items.size > 0) {
                        val index = items.size - 1
                        if ((items[index] as BlogDetails).type != null) {
                            items.removeAt(index)
                            this.notifyItemRemoved(index)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logErrorMessage(e, StringBuilder("Exception:274"), "message", "BlogsListAdapter")
                }
            }

            1 -> try {
                val index = items.size - 1
                val result = items[index] as CompanyListItem
                if (result.listItemType == 1) {
                    items.removeAt(index)
                    this.notifyItemRemoved(index)
                }
            } catch (e: Exception) {
                AppUtils.logErrorMessage(e, StringBuilder("Exception:121"), "message", "HybInAllProAdpPgr_Mvk$123")
            }

            else -> try {
                this.loading = false
                val position = items.size - 1
                items.removeAt(position)
                this.notifyItemRemoved(position)
            } catch (e: Exception) {
                AppUtils.logErrorMessage(e, StringBuilder("Exception:121"), "message", "TopRankProd_Mvk$123")
            }
        }
    }


    /**
     * Sets loading and rebinds the last row. In modes 0 and 2, getItemViewType can then report
     * kind 1 for that row, so the RecyclerView may replace its holder with the progress footer.
     */
    fun showRetryFooter(error: String?, jsonParseCheck: Boolean) {
        try {
            this.loading = true
            this.notifyItemChanged(this.items.size - 1)
        } catch (e: Exception) {
            AppUtils.logErrorMessage(e, StringBuilder("Exception:"), "message", "SuppListAdpt_Mvk$123")
        }
    }

    /**
     * Binds mode 1 rows by holder class: the full row, the compact row, the loading footer, or a
     * placeholder that is left as it is. Every path runs inside one try block, which ends with
     * onBottomReached for the position.
     */
    private fun bindCompanyViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        val supplierHolder = holder is CompanyViewHolder
        val compactSupplierHolder = holder is CompanyCompactViewHolder
        // The AUTOMATIC disk cache strategy is used for the logo, flag and badge loads below.
        val skip: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        val glide: RequestManager? = this.extra as RequestManager?
        val items = this.items
        val activity = this.activity
        try {
            if (supplierHolder) {
                val supplier = items[position] as CompanyListItem
                val binding = holder.binding
                binding.companyName.setText(supplier.companyDetails?.companyName ?: "")
                var companyType = supplier.companyDetails?.companyType ?: ""
                // Strips trailing commas and whitespace, so "Manufacturer, Exporter, " becomes
                // "Manufacturer, Exporter".
                companyType = companyType.trimEnd { it == ',' || it.isWhitespace() }
                binding.companyType.setText(companyType)
                binding.productsRecycler.setHasFixedSize(true)
                binding.experienceView.setText(supplier.companyDetails?.experience ?: "")
                binding.productsRecycler
                    .setLayoutManager(
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    )
                // The avatar placeholder shows while the logo loads. centerCrop is applied both in
                // the chain and again on the builder.
                val builder = glide
                    ?.load(supplier.companyDetails?.companyLogo)
                    ?.centerCrop()
                    ?.placeholder(R.drawable.ic_standard_avatar) as RequestBuilder<*>
                builder.centerCrop().diskCacheStrategy(skip).into(binding.logoView)
                // Each bind gives the nested product list a new MultiTypeAdapter over this
                // company's products.
                val adapter = MultiTypeAdapter(activity!!, supplier.companyProducts)
                binding.productsRecycler.setAdapter(adapter)
                binding.logoView.setOnClickListener(HolderClickForwarder(holder, 3))
                binding.favoriteIcon
                    .setOnClickListener(HolderClickForwarder(holder, 4))
                binding.companyType.setOnClickListener(HolderClickForwarder(holder, 5))
                binding.companyName.setOnClickListener(
                    SupplierClickListener(supplier, this, 0)
                )
                // The details area is shown only under ProductListingActivity. There the contact
                // button is visible and enabled only when buyerSellerStatus is "1"; otherwise it
                // is INVISIBLE, which keeps its space in the layout.
                if (activity is ProductListingActivity) {
                    binding.detailsLayout.setVisibility(View.VISIBLE)
                    if (supplier.companyDetails?.buyerSellerStatus == "1") {
                        binding.contactButton.setVisibility(View.VISIBLE)
                        binding.contactButton.setEnabled(true)
                    } else {
                        binding.contactButton.setVisibility(View.INVISIBLE)
                        binding.contactButton.setEnabled(false)
                    }
                } else {
                    binding.detailsLayout.setVisibility(View.GONE)
                }
                // These listeners are set in every case. A disabled contact button does not
                // deliver clicks, so its listener fires only when the status is "1".
                binding.contactButton.setOnClickListener(
                    SupplierClickListener(this, supplier, 1)
                )
                binding.enquiryButton.setOnClickListener(
                    SupplierClickListener(this, supplier, 2)
                )
                val experience = supplier.companyDetails?.experience
                // Flag and verification badge are loaded only when experience is present. Both are
                // cleared first, so a recycled row never shows another company's flag or badge.
                binding.verifiedView.setVisibility(View.GONE)
                Glide.with(activity!!).clear(binding.flagView)
                if (experience != null) {
                    binding.experienceView.setText(experience)
                    val requestManager = Glide.with(activity!!)
                    val flag = supplier.companyDetails?.flag
                    // With a null flag, the flag view keeps the empty state left by the clear
                    // above.
                    if (flag != null) {
                        val flagBuilder = requestManager.load(flag).centerCrop()
                            .placeholder(R.drawable.grey_dark_color_round) as RequestBuilder<*>
                        flagBuilder.centerCrop().diskCacheStrategy(skip)
                            .into(binding.flagView)
                    }
                    // The badge becomes visible only when is_verified returns "1" and a verified
                    // image is present. Every other case leaves it GONE, as set before this block.
                    val isVerified = supplier.companyDetails?.is_verified()
                    if (isVerified != null) {
                        if (isVerified == "1") {
                            val verified = supplier.companyDetails?.verified
                            if (verified != null) {
                                binding.verifiedView.setVisibility(View.VISIBLE)
                                val verifiedBuilder = requestManager.load(verified).centerCrop()
                                    .placeholder(R.drawable.grey_dark_color_round) as RequestBuilder<*>
                                verifiedBuilder.centerCrop().diskCacheStrategy(skip)
                                    .into(binding.verifiedView)
                            }
                        } else {
                            binding.verifiedView.setVisibility(View.GONE)
                        }
                    }
                }
            } else if (compactSupplierHolder) {
                // Compact row: the company's name, type, logo and products are set on the compact
                // binding. Unlike the full row, the type text is not trimmed, and only one
                // SupplierClickListener is attached, with 3 as its third argument.
                val supplier = items[position] as CompanyListItem
                val binding = holder.binding
                (binding.d as TextView).setText(supplier.companyDetails?.companyName ?: "")
                (binding.e as TextView).setText(supplier.companyDetails?.companyType ?: "")
                (binding.c as RecyclerView).setHasFixedSize(true)
                binding.c
                    .setLayoutManager(
                        LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    )
                val builder = glide
                    ?.load(supplier.companyDetails?.companyLogo)
                    ?.centerCrop()
                    ?.placeholder(R.drawable.ic_standard_avatar) as RequestBuilder<*>
                builder.centerCrop().diskCacheStrategy(skip).into(binding.b as ShapeableImageView)
                val sccCompactAdapter = MultiTypeAdapter(
                    activity!!,
                    supplier.companyProducts
                )
                binding.c.setAdapter(sccCompactAdapter)
                binding.d.setOnClickListener(
                    SupplierClickListener(supplier, this, 3)
                )
            } else {
                // A loading footer binds itself. A placeholder gets no binding, though
                // onBottomReached is still called for its position afterwards.
                if (holder is LoadingViewHolder) {
                    holder.bind()
                } else {
                    val placeholder = holder is PlaceholderViewHolder
                }
            }
            (listener as LoadMoreCallback).onBottomReached(position)
        } catch (e: Exception) {
            ErrorLogger.log(e, "SuppListAdpt_Mvk\$123", "onBindViewHolder")
        }
    }

    // Drops the row at position (the blog list's last row when offline); an index out of range throws to the caller.
    fun removeItem(position: Int) {
        // Rows after the removed one shift up by one position. notifyItemRemoved tells the
        // RecyclerView about that single removal.
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Rebinds the row at position. The paging callbacks pass items.size when offline, so the
     * footer row is redrawn with the current loading flag.
     */
    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }
}
