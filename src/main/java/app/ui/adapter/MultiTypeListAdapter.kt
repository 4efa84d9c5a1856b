/*
 * Drives one RecyclerView adapter that serves three kinds of list, chosen by the constructor used:
 * company products with a paging footer (mode 0), product cards in list, grid or saved-product
 * form (mode 1), and RFQ rows (mode 2). Every override branches on mode first. getItemViewType
 * splits each list into ordinary rows and a trailing loading row, which onCreateViewHolder then
 * builds and onBindViewHolder fills. The items list is shared by all methods and holds whatever
 * element type the mode expects, so reads cast it. Paging code appends rows with addItems and
 * drives the trailing row with addLoadingFooter, setLoadingFooter and removeLoadingFooter, while
 * binds pass their position back to a host callback.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.adapters2.FooterHolder
import app.adapters2.MultiActionClickListener
import app.adapters2.ProductClickListener
import app.adapters2.ProductGridHolder
import app.adapters2.ProductListHolder
import app.adapters2.SavedProductHolder
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import callback.ItemActionListener
import app.paging.LoadMoreCallback
import dates.DateUtils
import app.inquiry.model.RfqListItem
import app.itembinding.ProductItemBinding
import app.loader2.ProductDetailsViewModel
import app.logging.ErrorLogger
import app.model.ProductItem as CompanyProduct
import app.network.AppPreferences
import app.productbinding.ProductListNewBinding
import app.push.payload.NotificationParams
import app.rfq2.LoadingViewHolder2
import app.rfq2.RfqStatusClickListener
import app.rfq2.RfqViewHolder
import R.ActiveStatusHandler
import app.ui.binding.FilterBinding
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The three constructors fix mode once, and the fields below are reused with a different meaning
 * in each mode, so check the mode before reading any of them.
 */
class MultiTypeListAdapter : Adapter<ViewHolder> {
    /**
     * Message text put into the loading row when loading is true. In mode 1 the value
     * "other_suppliers" also makes onCreateViewHolder build the list-style product card instead of
     * the saved-product card.
     */
    var type: String? = null
    /**
     * In modes 0 and 2, true switches the trailing row from its progress bar to its message
     * layout. In mode 1 it is the flag getItemViewType checks, in place of hasFooter, to decide
     * whether the last row is a footer at all.
     */
    var loading = false
    /**
     * Host screen. removeItem and removeItems cast it to a concrete activity class, so it must be
     * of the matching class when those run.
     */
    val activity: BuyerBaseActivity
    /**
     * Row data. Elements are CompanyProduct in mode 0, ProductListNewModel in mode 1 and
     * RfqListItem in mode 2, and addLoadingFooter appends a blank CompanyProduct as a placeholder.
     * Each constructor starts with an empty list.
     */
    var items: ArrayList<Any?>
    /**
     * In modes 0 and 2, whether the last row may be a loading row. In mode 1 it comes from the
     * constructor flag and makes onCreateViewHolder choose grid cards over the other card types.
     */
    var hasFooter = false
    // 0: company products, 1: product list, 2: RFQ list
    val mode: Int
    /**
     * Per-mode helpers. callback receives bound positions in modes 1 and 2 (onPositionBound,
     * notifyState). glide is the Glide RequestManager in mode 1 and the host activity in modes 0
     * and 2, where onCreateViewHolder casts it to ItemActionListener. listener receives
     * onBottomReached in mode 0.
     */
    val callback: Any?
    val glide: Any?
    val listener: Any?

    constructor(activity: ProductListActivity, glide: LoadMoreCallback) : super() {
        mode = 0
        this.activity = activity
        this.items = ArrayList()
        this.callback = activity
        this.glide = activity
        this.listener = glide
        this.items = ArrayList()
    }

    /**
     * Mode 1. The NotificationParams argument becomes callback, b becomes hasFooter (grid cards
     * when true), and type1 ends up as type after the interim empty value. glide is a
     * RequestManager from Glide.with(activity), so its image loads follow that activity's
     * lifecycle.
     */
    constructor(
        activity: BuyerBaseActivity,
        items: NotificationParams?,
        b: Boolean,
        adapterRCBAdapter: ProductDetailsViewModel?,
        type1: String
    ) : super() {
        mode = 1
        this.activity = activity
        this.callback = items
        hasFooter = b
        this.listener = adapterRCBAdapter
        this.items = ArrayList()
        type = ""
        activity.resources.getString(2131952267)
        glide = Glide.with(activity)
        this.type = type1
    }

    /**
     * Mode 2. The RFQ screen is stored as activity, listener and glide. It must implement
     * ItemActionListener because onCreateViewHolder casts glide to that without a null check.
     * diffCb becomes the ActiveStatusHandler that binds notify.
     */
    constructor(fragment: RfqListActivity, diffCb: ActiveStatusHandler?) : super() {
        mode = 2
        activity = fragment
        items = ArrayList()
        listener = fragment
        glide = fragment
        this.callback = diffCb
        items = ArrayList()
    }

    /**
     * Includes the placeholder footer row, since it lives in items like any other element.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns VIEW_TYPE_ONE only for a trailing placeholder: the position is not 0, it is the last
     * index, the mode's footer flag is set, and the row's id is null. Example: with five items,
     * hasFooter true and a last CompanyProduct whose pkProdID is null, position 4 gives ONE and
     * positions 0 to 3 give TWO. A single item at position 0 is always TWO.
     */
    override fun getItemViewType(position: Int): Int {
        if (mode == 0) {
            // The || chain short-circuits, so the CompanyProduct cast runs only on the last row
            // and only while hasFooter is set. A real product with an id stays an ordinary row
            // even then.
            return if (position == 0 || position != items.size - 1 || !hasFooter || (items[position] as CompanyProduct).pkProdID != null) {
                VIEW_TYPE_TWO
            } else {
                VIEW_TYPE_ONE
            }
        }
        return if (mode == 1) {
            // Mode 1 tests loading rather than hasFooter, because hasFooter here selects grid
            // cards. The last row counts as a footer only while loading is true and its productId
            // is null.
            if (position == 0 || position != items.size - 1 || !loading || (items[position] as ProductListNewModel).productId != null) {
                VIEW_TYPE_TWO
            } else {
                VIEW_TYPE_ONE
            }
        } else {
            // Mode 2 mirrors mode 0, using rfqId as the id that marks a real RFQ.
            if (position == 0 || position != items.size - 1 || !hasFooter || (items[position] as RfqListItem).rfqId != null) {
                VIEW_TYPE_TWO
            } else {
                VIEW_TYPE_ONE
            }
        }
    }

    /**
     * Fills a recycled holder for position. Mode 1 is delegated to bindProductItem, while modes 0
     * and 2 are handled inline below. Each inline branch is wrapped in a catch that logs, so a
     * failing row is recorded rather than thrown but may leave its holder partly filled.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rfqList = items
        if (mode == 0) {
            val activity = this.activity as ProductListActivity
            // Recomputed here because the holder alone does not say whether this row is the
            // footer.
            val type = getItemViewType(position)
            var product: LinearLayout
            var progressBar: ProgressBar
            try {
                // Footer row. loading true shows the separator layout with the message from type
                // and hides the spinner; false hides that layout and shows only the spinner.
                if (type == VIEW_TYPE_ONE) {
                    Log.d("HybInAllProAdpPgr_Acme$123", "LOADING")
                    val binding = (holder as LoadingHolder).binding
                    if (loading) {
                        product = binding.separator as LinearLayout
                        product.visibility = View.VISIBLE
                        progressBar = binding.queue as ProgressBar
                        progressBar.visibility = View.GONE
                        // A null type leaves the message empty.
                        val message = binding.preferences as TextView
                        message.text = this.type
                    } else {
                        product = binding.separator as LinearLayout
                        product.visibility = View.GONE
                        progressBar = binding.queue as ProgressBar
                        progressBar.visibility = View.VISIBLE
                    }
                } else if (type == VIEW_TYPE_TWO) {
                    // The cast happens before the holder check, so a non-CompanyProduct at this
                    // position throws and is logged by the outer catch.
                    val pt: CompanyProduct = rfqList[position] as CompanyProduct
                    if (holder is ProductViewHolder) {
                        // Glide loads prodImg center-cropped with a placeholder drawable.
                        // DiskCacheStrategy.ALL keeps both the source and the transformed image in
                        // the disk cache.
                        val placeholderRequest = Glide.with(activity)
                            .load(pt.prodImg)
                            .centerCrop()
                            .placeholder(2131231521) as RequestBuilder<*>
                        placeholderRequest.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.binding.imageView as ImageView)
                        val material = holder.binding.nameView as TextView
                        material.text = pt.prodName
                        val badgeView = holder.binding.badgeView as LinearLayout
                        badgeView.visibility = View.GONE
                        val ridView = holder.binding.ratingView as TextView
                        ridView.text = "" + pt.prodRate
                        val ccount = pt.prodRateCount
                        if (ccount != null) {
                            val countView = holder.binding.ratingCountView as TextView
                            countView.text = "" + ccount
                        }
                        // Price falls back to 0.0 when prodPricing is null. A pricing value of
                        // 12.5 is passed to formatCurrency as "12.5", and a missing one as "0.0".
                        var price = 0.0
                        val prate = pt.prodPricing
                        if (prate != null) {
                            price = prate.toDouble()
                        }
                        val priceView = holder.binding.priceView as TextView
                        priceView.text = AppPreferences.formatCurrency("" + price)
                        val quantity = holder.binding.minOrderView as TextView
                        // For minQuantity 10 and productUnit "Kg" this reads "10 Kg(Min.Order)",
                        // with no space before the parenthesis.
                        quantity.text = "" + pt.minQuantity + " " + pt.productUnit + "(Min.Order)"
                        val bookmark = pt.isSavedProduct
                        var favouriteIcon: ImageView
                        // Only an isSavedProduct of exactly 1 selects the saved icon. Null or any
                        // other value selects the other drawable.
                        if (bookmark != null && bookmark == 1) {
                            favouriteIcon = holder.binding.favouriteIcon as ImageView
                            favouriteIcon.setImageResource(2131231236)
                        } else {
                            favouriteIcon = holder.binding.favouriteIcon as ImageView
                            favouriteIcon.setImageResource(2131231237)
                        }
                        // This inner catch stops a failure here from skipping onBottomReached
                        // below. The company name is still written even though its view is hidden.
                        try {
                            favouriteIcon = holder.binding.favouriteIcon as ImageView
                            favouriteIcon.visibility = View.VISIBLE
                            val companyView = holder.binding.companyView as TextView
                            companyView.visibility = View.GONE
                            companyView.text = pt.companyNameStr
                        } catch (e: Exception) {
                            ErrorLogger.log(null, "HybInAllProAdpPgr_Acme$123", "onBindViewHolder:694:" + e.message)
                        }
                    }
                }
                (listener as LoadMoreCallback).onBottomReached(position)
            } catch (e: Exception) {
                AppUtils.logException(e, StringBuilder("onBindViewHolder::767:"), "HybInAllProAdpPgr_Acme$123", null)
            }
        } else if (mode == 1) {
            // bindProductItem has its own error handling and reports the position through
            // callback.
            bindProductItem(holder, position)
        } else {
            try {
                val type = getItemViewType(position)
                // Content rows arrive as RfqViewHolder and footers as LoadingViewHolder2, so the
                // holder class picks the branch before the view type is consulted.
                if (holder is RfqViewHolder) {
                    val holder1 = holder
                    val rfqItem = rfqList[position] as RfqListItem
                    var header: TextView
                    var data: TextView
                    val button: TextView
                    var layout: LinearLayout
                    val rfqNo = rfqItem.rfqCode
                    // A row is filled only when it is not the footer and has a non-empty rfqCode.
                    // Otherwise only minPriceView is touched, and it is hidden so a recycled
                    // holder does not keep it showing.
                    if (type != VIEW_TYPE_ONE && !TextUtils.isEmpty(rfqNo)) {
                        Log.d("RfqListAdaptNew_Acme@123", "ITEM:$position")
                        val refId = holder1.binding.refreshLayout as TextView
                        refId.text = (rfqList[position] as RfqListItem).rfqCode
                        val fro = holder1.binding.headerView as TextView
                        fro.text = (rfqList[position] as RfqListItem).productName
                        // createdAt is asserted non-null. A null date throws, the outer catch logs
                        // it, and the rest of this row, including notifyState, is skipped.
                        val strDate = (rfqList[position] as RfqListItem).createdAt!!
                        val dateVal = DateUtils.parseDate(strDate)
                        val inactive = DateUtils.formatDate(dateVal)
                        val data2 = holder1.binding.filterState as TextView
                        data2.text = inactive
                        layout = holder1.binding.checkBox as LinearLayout
                        layout.visibility = View.GONE
                        // buyerStatus is turned into text, so null becomes "null" and never
                        // matches. The checkBox layout is shown and searchField hidden only when
                        // the status is exactly "Open" (case matters) and createdBy equals the
                        // fixed value, ignoring case. Every other row gets the reverse.
                        val enable = "" + rfqItem.buyerStatus
                        if ("Open" == enable && rfqItem.createdBy.equals("Mvk", ignoreCase = true)) {
                            layout = holder1.binding.checkBox
                            layout.visibility = View.VISIBLE
                            layout = holder1.binding.searchField as LinearLayout
                            layout.visibility = View.GONE
                        } else {
                            layout = holder1.binding.checkBox
                            layout.visibility = View.GONE
                            layout = holder1.binding.searchField as LinearLayout
                            layout.visibility = View.VISIBLE
                        }
                        // emptyText shows the raw status. setRfqStatusText then picks one of five
                        // status views; a null status is passed as an empty string, which matches
                        // none of them.
                        val status = holder1.binding.emptyText
                        status.text = rfqItem.showRfqStatus
                        setRfqStatusText(holder1, rfqItem.showRfqStatus ?: "")
                        // Two or more quotes get plural wording ("3 Quotes Received") and exactly
                        // one gets the singular. For 0 or less the text is set but hidden, and
                        // sortView shows instead.
                        val count = (rfqList[position] as RfqListItem).quoteCount
                        if (count > 1) {
                            data = holder1.binding.resultsList as TextView
                            data.text = "" + count + " Quotes Received"
                            data = holder1.binding.resultsList as TextView
                            data.visibility = View.VISIBLE
                            header = holder1.binding.sortView as TextView
                            header.visibility = View.GONE
                        } else if (count > 0) {
                            data = holder1.binding.resultsList as TextView
                            data.text = "" + count + " Quote Received"
                            data = holder1.binding.resultsList as TextView
                            data.visibility = View.VISIBLE
                            header = holder1.binding.sortView as TextView
                            header.visibility = View.GONE
                        } else {
                            data = holder1.binding.resultsList as TextView
                            data.text = "" + count + " Quotes Received"
                            header = holder1.binding.sortView as TextView
                            header.visibility = View.VISIBLE
                            data = holder1.binding.resultsList as TextView
                            data.visibility = View.GONE
                        }
                        // Both status listeners get the item, its position and this adapter, and
                        // differ only in the trailing 0 or 1.
                        holder1.binding.titleText.setOnClickListener(RfqStatusClickListener(rfqItem, position, this, 0))
                        button = holder1.binding.applyButton as TextView
                        button.setOnClickListener(RfqStatusClickListener(rfqItem, position, this, 1))
                        layout = holder1.binding.minPriceView as LinearLayout
                        // minPriceView gets a MultiActionClickListener and is made visible only
                        // for filled rows.
                        layout.setOnClickListener(MultiActionClickListener(22, rfqItem, this))
                        layout = holder1.binding.minPriceView as LinearLayout
                        layout.visibility = View.VISIBLE
                    } else {
                        layout = holder1.binding.minPriceView as LinearLayout
                        layout.visibility = View.GONE
                    }
                } else if (type == VIEW_TYPE_ONE) {
                    // Footer row. loading true shows retryLayout with the message from type and
                    // hides the spinner; false shows the spinner only.
                    Log.d("RfqListAdaptNew_Acme@123", "LOADING:$position")
                    val loadingViewHolder = holder as LoadingViewHolder2
                    val progressBar = loadingViewHolder.progressBar
                    val retryLayout = loadingViewHolder.retryLayout
                    if (loading) {
                        retryLayout.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        val message = loadingViewHolder.messageText
                        message.text = this.type
                    } else {
                        retryLayout.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                }
                (callback as ActiveStatusHandler).notifyState(position)
            } catch (e: Exception) {
                ErrorLogger.log(e, "RfqListAdaptNew_Acme@123", "onBindViewHolder")
            }
        }
    }

    /**
     * Binds mode 1 rows. The holder class, chosen by onCreateViewHolder from hasFooter and type,
     * decides which card is filled. Each card loads productImage through the adapter's
     * RequestManager and attaches ProductClickListener with a code for each tap target. A row that
     * is not a ProductListNewModel, such as the blank footer placeholder, is logged and the method
     * returns early, so onPositionBound is not called for it.
     */
    private fun bindProductItem(holder: ViewHolder, pos: Int) {
        var nameView: TextView
        var companyView: TextView
        var quantityView: TextView
        var leadTimeView: TextView
        val productItem: ProductListNewModel = try {
            items[pos] as ProductListNewModel
        } catch (e: Exception) {
            ErrorLogger.log(e, "ProdComAdpt_Acme$123", "onBindViewHolder")
            return
        }
        // In mode 1 this is the RequestManager created from Glide.with(activity) in the
        // constructor.
        val glide = this.glide as RequestManager?
        try {
            when (holder) {
                is ProductListHolder -> {
                    nameView = holder.binding.nameView
                    nameView.text = productItem.productName
                    companyView = holder.binding.companyView
                    companyView.setText(productItem.companyName)
                    quantityView = holder.binding.quantityView
                    // For quantity 50 and units "Pieces" this shows "50 Pieces".
                    quantityView.text = "" + productItem.productQuantity + " " + productItem.productUnits
                    leadTimeView = holder.binding.leadTimeView
                    leadTimeView.setText("" + productItem.leadTime)
                    val priceView = holder.binding.priceView
                    priceView.setText(AppPreferences.formatCurrency("" + productItem.productPrice))
                    val placeholderRequest = glide?.load(productItem.productImage)?.centerCrop()?.placeholder(2131231521) as RequestBuilder<*>
                    placeholderRequest.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.binding.imageView)
                    val imageView = holder.binding.imageView
                    // Image taps use code 1, the company name 2 and the contact button 4. The grid
                    // card uses 0, and the saved card uses 5 and 6.
                    imageView.setOnClickListener(
                        ProductClickListener(
                            this,
                            productItem,
                            1
                        )
                    )
                    companyView.setOnClickListener(
                        ProductClickListener(
                            this,
                            productItem,
                            2
                        )
                    )
                    val contactView = holder.binding.contactButton
                    contactView.setVisibility(View.VISIBLE)
                    val buyerSellerStatus = productItem.buyerSellerStatus

                    val requestButton = holder.binding.requestButton
                    // Only a buyerSellerStatus of 1 enables the request button. Otherwise it is
                    // INVISIBLE, which keeps its space in the row, and disabled, though its
                    // listener is still attached below.
                    if (buyerSellerStatus == 1) {
                        requestButton.setVisibility(View.VISIBLE)
                        requestButton.setEnabled(true)
                    } else {
                        requestButton.setVisibility(View.INVISIBLE)
                        requestButton.setEnabled(false)
                    }
                    requestButton.setOnClickListener(ProductClickListener(productItem, this))
                    contactView.setOnClickListener(
                        ProductClickListener(
                            this,
                            productItem,
                            4
                        )
                    )
                }
                is ProductGridHolder -> {
                    nameView = holder.binding.d as TextView
                    nameView.text = productItem.productName
                    val badgeView = holder.binding.e as TextView
                    badgeView.visibility = View.GONE
                    val minOrderView = holder.binding.c as TextView
                    // For quantity 5 and units "Box" the grid card reads "Min.Order 5 Box".
                    minOrderView.text =
                        "Min.Order " + productItem.productQuantity + " " + productItem.productUnits
                    val priceView = holder.binding.f as TextView
                    priceView.setText(AppPreferences.formatCurrency("" + productItem.productPrice))
                    val placeholderRequest = glide?.load(productItem.productImage)?.centerCrop()?.placeholder(2131231521) as RequestBuilder<*>
                    placeholderRequest.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.binding.b as ShapeableImageView)
                    val imageView = holder.binding.b
                    imageView.setOnClickListener(
                        ProductClickListener(
                            this,
                            productItem,
                            0
                        )
                    )
                }
                is SavedProductHolder -> {
                    nameView = holder.binding.nameView
                    nameView.text = productItem.productName
                    val badgeView = holder.binding.badgeView
                    badgeView.visibility = View.GONE
                    val minOrderView = holder.binding.minOrderView
                    minOrderView.text =
                        "Min.Order " + productItem.productQuantity + " " + productItem.productUnits
                    val priceView = holder.binding.priceView
                    priceView.setText(AppPreferences.formatCurrency("" + productItem.productPrice))
                    val placeholderRequest = glide?.load(productItem.productImage)?.centerCrop()?.placeholder(2131231521) as RequestBuilder<*>
                    placeholderRequest.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.binding.imageView)
                    val imageView = holder.binding.imageView
                    imageView.setOnClickListener(
                        ProductClickListener(
                            this,
                            productItem,
                            5
                        )
                    )
                    // The remove button is made visible on every saved-card bind and wired with
                    // code 6.
                    var removeButton = holder.binding.removeButton
                    removeButton.setVisibility(View.VISIBLE)
                    removeButton = holder.binding.removeButton
                    removeButton.setOnClickListener(
                        ProductClickListener(
                            this,
                            productItem,
                            6
                        )
                    )
                }
                is FooterHolder -> {
                }
            }
            // Tells the host which position was just bound. A null callback skips this.
            val diffCb = callback as NotificationParams?
            if (diffCb != null) {
                diffCb.onPositionBound(pos)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "ProdComAdpt_Acme$123", "onBindViewHolder")
        }
    }

    /**
     * Creates the holder for a view type. ONE builds the mode's footer holder, TWO the mode's
     * content holder, and any other value falls back to the footer holder. For the mode 1 list
     * card and mode 2 content rows, child views are looked up by id one at a time, and a missing
     * one aborts with an exception that names its resource.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        val inflater: LayoutInflater
        val callback: ItemActionListener
        if (mode == 0) {
            val inflater = LayoutInflater.from(viewGroup.context)
            // In mode 0 glide holds the host activity, which footer holders receive as an
            // ItemActionListener. Null is allowed here.
            val callback = this.glide as ItemActionListener?
            return when (type) {
                VIEW_TYPE_ONE -> {
                    val binding = ViewBindingHolder.inflateLoading(inflater, viewGroup)
                    LoadingHolder(binding, callback, this)
                }
                VIEW_TYPE_TWO -> {
                    val binding = ProductItemBinding.inflateProduct(inflater, viewGroup)
                    // The product holder receives the adapter's own items list, cast to
                    // CompanyProduct.
                    ProductViewHolder(this, binding, items as ArrayList<CompanyProduct>, this)
                }
                else -> {
                    val binding = ViewBindingHolder.inflateLoading(inflater, viewGroup)
                    LoadingHolder(binding, callback, this)
                }
            }
        } else if (mode == 1) {
            return when (type) {
                VIEW_TYPE_ONE -> {
                    val binding = ViewBindingHolder.inflateFooter(LayoutInflater.from(viewGroup.context), viewGroup)
                    val v = binding.root as LinearLayout
                    FooterHolder(v)
                }
                VIEW_TYPE_TWO -> {
                    // hasFooter, fixed by the mode 1 constructor, selects grid cards. Otherwise
                    // type selects the list card for "other_suppliers" or the saved-product card
                    // for anything else.
                    if (hasFooter) {
                        val binding = MultiLayoutBinding.v(LayoutInflater.from(viewGroup.context), viewGroup)
                        ProductGridHolder(binding)
                    } else {
                        if (this.type == "other_suppliers") {
                            val rootView = AppUtils.inflateView(viewGroup, 2131558773, viewGroup, false)
                            // missingId is advanced just before each lookup, so when a lookup
                            // returns null the chain falls through holding that first missing id.
                            // For example, if both buttons are found but the icon is not, the
                            // exception names the icon's resource. iconView, topLayout,
                            // bottomLayout and labelView must exist even though
                            // ProductListNewBinding does not take them.
                            var missingId = 2131361963
                            val requestButton: Button? = ViewBindings.findChildViewById(rootView, 2131361963)
                            if (requestButton != null) {
                                missingId = 2131361995
                                val contactButton: Button? = ViewBindings.findChildViewById(rootView, 2131361995)
                                if (contactButton != null) {
                                    missingId = 2131362493
                                    val iconView: ImageView? = ViewBindings.findChildViewById(rootView, 2131362493)
                                    if (iconView != null) {
                                        missingId = 2131362582
                                        val imageView: ShapeableImageView? = ViewBindings.findChildViewById(rootView, 2131362582)
                                        if (imageView != null) {
                                            missingId = 2131362757
                                            val topLayout: LinearLayout? = ViewBindings.findChildViewById(rootView, 2131362757)
                                            if (topLayout != null) {
                                                val layout = rootView as LinearLayout
                                                missingId = 2131362768
                                                val bottomLayout: LinearLayout? = ViewBindings.findChildViewById(rootView, 2131362768)
                                                if (bottomLayout != null) {
                                                    missingId = 2131363679
                                                    val companyView: TextView? = ViewBindings.findChildViewById(rootView, 2131363679)
                                                    if (companyView != null) {
                                                        missingId = 2131363825
                                                        val leadTimeView: TextView? = ViewBindings.findChildViewById(rootView, 2131363825)
                                                        if (leadTimeView != null) {
                                                            missingId = 2131363853
                                                            val quantityView: TextView? = ViewBindings.findChildViewById(rootView, 2131363853)
                                                            if (quantityView != null) {
                                                                missingId = 2131363917
                                                                val labelView: TextView? = ViewBindings.findChildViewById(rootView, 2131363917)
                                                                if (labelView != null) {
                                                                    missingId = 2131363944
                                                                    val nameView: TextView? = ViewBindings.findChildViewById(rootView, 2131363944)
                                                                    if (nameView != null) {
                                                                        missingId = 2131363948
                                                                        val priceView: TextView? = ViewBindings.findChildViewById(rootView, 2131363948)
                                                                        if (priceView != null) {
                                                                            val binding = ProductListNewBinding(
                                                                                layout,
                                                                                requestButton,
                                                                                contactButton,
                                                                                imageView,
                                                                                companyView,
                                                                                leadTimeView,
                                                                                quantityView,
                                                                                nameView,
                                                                                priceView
                                                                            )
                                                                            return ProductListHolder(binding)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when some lookup failed, since a complete chain returns
                            // above.
                            throw NullPointerException(
                                "Missing required view with ID: " +
                                        rootView!!.getResources().getResourceName(missingId)
                            )
                        } else {
                            val binding = ProductItemBinding.inflateSavedProduct(LayoutInflater.from(viewGroup.context), viewGroup)
                            SavedProductHolder(binding)
                        }
                    }
                }
                else -> {
                    val binding = ViewBindingHolder.inflateFooter(LayoutInflater.from(viewGroup.context), viewGroup)
                    FooterHolder(binding.root as LinearLayout)
                }
            }
        } else {
            inflater = LayoutInflater.from(viewGroup.context)
            // Mode 2 casts glide, the RFQ screen, to ItemActionListener without a null check.
            callback = this.glide as ItemActionListener
            return when (type) {
                VIEW_TYPE_ONE -> {
                    val view = inflater.inflate(2131558676, viewGroup, false)
                    LoadingViewHolder2(view, callback, this)
                }
                VIEW_TYPE_TWO -> {
                    val rootView = AppUtils.inflateView(viewGroup, 2131558732, viewGroup, false)
                    // The same lookup chain as the mode 1 list card: two layouts and thirteen text
                    // views must all exist, and missingId names the first one that does not. The
                    // root LinearLayout is passed into FilterBinding twice.
                    var missingId = 2131362638
                    val firstLayout: LinearLayout? = ViewBindings.findChildViewById(rootView, 2131362638)
                    if (firstLayout != null) {
                        missingId = 2131362663
                        val secondLayout: LinearLayout? = ViewBindings.findChildViewById(rootView, 2131362663)
                        if (secondLayout != null) {
                            val rootLayout = rootView as LinearLayout
                            missingId = 2131363617
                            val firstText: TextView? = ViewBindings.findChildViewById(rootView, 2131363617)
                            if (firstText != null) {
                                missingId = 2131363618
                                val secondText: TextView? = ViewBindings.findChildViewById(rootView, 2131363618)
                                if (secondText != null) {
                                    missingId = 2131363674
                                    val thirdText: TextView? = ViewBindings.findChildViewById(rootView, 2131363674)
                                    if (thirdText != null) {
                                        missingId = 2131363694
                                        val fourthText: TextView? = ViewBindings.findChildViewById(rootView, 2131363694)
                                        if (fourthText != null) {
                                            missingId = 2131363893
                                            val fifthText: TextView? = ViewBindings.findChildViewById(rootView, 2131363893)
                                            if (fifthText != null) {
                                                missingId = 2131363911
                                                val sixthText: TextView? = ViewBindings.findChildViewById(rootView, 2131363911)
                                                if (sixthText != null) {
                                                    missingId = 2131363944
                                                    val seventhText: TextView? = ViewBindings.findChildViewById(rootView, 2131363944)
                                                    if (seventhText != null) {
                                                        missingId = 2131363968
                                                        val eighthText: TextView? = ViewBindings.findChildViewById(rootView, 2131363968)
                                                        if (eighthText != null) {
                                                            missingId = 2131363969
                                                            val ninthText: TextView? = ViewBindings.findChildViewById(rootView, 2131363969)
                                                            if (ninthText != null) {
                                                                missingId = 2131363988
                                                                val tenthText: TextView? = ViewBindings.findChildViewById(rootView, 2131363988)
                                                                if (tenthText != null) {
                                                                    missingId = 2131363989
                                                                    val eleventhText: TextView? = ViewBindings.findChildViewById(rootView, 2131363989)
                                                                    if (eleventhText != null) {
                                                                        missingId = 2131364010
                                                                        val twelfthText: TextView? = ViewBindings.findChildViewById(rootView, 2131364010)
                                                                        if (twelfthText != null) {
                                                                            missingId = 2131364080
                                                                            val thirteenthText: TextView? = ViewBindings.findChildViewById(rootView, 2131364080)
                                                                            if (thirteenthText != null) {
                                                                                val binding = FilterBinding(
                                                                                    rootLayout, firstLayout, secondLayout,
                                                                                    rootLayout, firstText, secondText, thirdText,
                                                                                    fourthText, fifthText, sixthText, seventhText,
                                                                                    eighthText, ninthText, tenthText, eleventhText,
                                                                                    twelfthText, thirteenthText
                                                                                )
                                                                                return RfqViewHolder(binding)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " +
                                rootView!!.getResources().getResourceName(missingId)
                    )
                }
                else -> {
                    val view = inflater.inflate(2131558676, viewGroup, false)
                    LoadingViewHolder2(view, callback, this)
                }
            }
        }
    }

    /**
     * Marks RFQs as favourites by id. The argument is a comma-separated id list, and empty pieces
     * are skipped, so "7,,9" handles 7 and 9. For each id, the first RfqListItem with that rfqId
     * gets favourite "1" and checked false; unknown ids are ignored. One full refresh follows.
     * Every item scanned is cast to RfqListItem without a guard, so the list must hold only RFQ
     * rows.
     */
    fun markFavourites(position: String) {
        val strArr = position.split(",")
        for (text in strArr) {

            if (text.length > 0) {
                var foundPosition = -1
                var count = 0
                for (rfq in items) {
                    if ((rfq as RfqListItem).rfqId == text) {
                        foundPosition = count
                        break
                    }
                    count += 1
                }
                if (foundPosition >= 0) {
                    (items[foundPosition] as RfqListItem).favourite = "1"
                    (items[foundPosition] as RfqListItem).checked = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Appends rows one at a time, skipping nulls, with an insert notice for each at its new index.
     * Adding two rows to a list of three notifies position 3 and then 4. Mode 0 reads the input as
     * CompanyProduct rows and other modes as RfqListItem rows. New rows go after the current last
     * element, so remove any footer placeholder first, or it stays mid-list and binds as an
     * ordinary row.
     */
    fun addItems(moveResults: List<*>) {
        if (mode == 0) {
            for (c in moveResults as List<CompanyProduct?>) {
                if (c != null) {
                    items.add(c)
                    notifyItemInserted(items.size - 1)
                }
            }
        } else {
            for (c in moveResults as List<RfqListItem?>) {
                if (c != null) {
                    items.add(c)
                    notifyItemInserted(items.size - 1)
                }
            }
        }
    }

    /**
     * Turns on hasFooter and, in any mode, appends a blank CompanyProduct as the footer
     * placeholder, notifying its insert. In mode 0, getItemViewType shows it as the loading row as
     * long as its pkProdID is null.
     */
    fun addLoadingFooter() {
        hasFooter = true
        val footerCat = CompanyProduct()
        items.add(footerCat)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Takes the trailing row out again, differently per mode. Mode 0 clears hasFooter and drops
     * the last element if there is one. Mode 1 clears loading and drops the last element
     * unconditionally. Mode 2 clears hasFooter and drops the last element only when its type
     * equals VIEW_TYPE_ONE. In modes 1 and 2 an empty list makes the removal throw, which is
     * caught and logged.
     */
    fun removeLoadingFooter() {
        if (mode == 0) {
            try {
                hasFooter = false
                if (items.size > 0) {
                    val index = items.size - 1
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
            } catch (ex: Exception) {
                Log.d("HybInAllProAdpPgr_Acme$123", "removeLoadingFooter : " + Gson().toJson(ex))
            }
        } else if (mode == 1) {
            try {
                loading = false
                val position = items.size - 1
                items.removeAt(position)
                notifyItemRemoved(position)
            } catch (e: Exception) {
                AppUtils.logErrorMessage(e, StringBuilder("removeLoadingFooter"), "message", "ProdComAdpt_Acme$123")
            }
        } else {
            try {
                hasFooter = false
                val index = items.size - 1
                if ((items[index] as RfqListItem).type == VIEW_TYPE_ONE) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                    Log.d("RfqListAdaptNew_Acme@123", "removeLoadingFooter:$index")
                }
            } catch (e: Exception) {
                AppUtils.logErrorMessage(e, StringBuilder("Exception:121"), "message", "RfqListAdaptNew_Acme@123")
            }
        }
    }

    /**
     * Removes the row at position and refreshes everything. An out-of-range index throws to the
     * caller. When the list becomes empty, the host, cast to ProductListActivity, shows its empty
     * message.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
        if (items.size == 0) {
            (activity as ProductListActivity).showEmptyMessage("No Saved Products")
        }
    }

    /**
     * Removes RFQs by a comma-separated id list, skipping empty pieces. Each id rescans from the
     * start, so indices shifted by earlier removals do not matter, and only the first match per id
     * is removed. One full refresh follows, and the same unguarded RfqListItem cast as in
     * markFavourites applies.
     */
    fun removeItems(position: String) {
        var foundPosition: Int
        val strArr = position.split(",")
        for (text in strArr) {
            if (text.length > 0) {
                foundPosition = -1
                var count = 0
                for (rfq in items) {
                    if ((rfq as RfqListItem).rfqId == text) {
                        foundPosition = count
                        break
                    }
                    count += 1
                }
                if (foundPosition >= 0) items.removeAt(foundPosition)
            }
        }
        notifyDataSetChanged()
        if (items.size == 0) {
            activity as RfqListActivity
            // The RFQ screen has no empty message of its own; only a product-list host shows one.
            (activity as? ProductListActivity)?.showEmptyMessage("No Saved Products")
        }
    }

    /**
     * Updates the footer. It sets loading, asks for the last row to rebind, then stores a non-null
     * type as the message; null keeps the previous message. RecyclerView rebinds on its next
     * layout pass, so the new type is in place when the footer reads it. For example,
     * setLoadingFooter(null, false) shows the spinner and keeps the old text. In mode 1, loading
     * also decides whether the last row counts as a footer at all.
     */
    fun setLoadingFooter(type: String?, loading: Boolean) {
        try {
            this.loading = loading
            notifyItemChanged(items.size - 1)
            if (type != null) this@MultiTypeListAdapter.type = type
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ONE marks the trailing loading row and TWO every ordinary row. removeLoadingFooter in mode 2
     * also compares an RFQ item's type with ONE.
     */
    companion object {
        private const val VIEW_TYPE_ONE = 1
        private const val VIEW_TYPE_TWO = 2

        /**
         * For a recognised status, compared ignoring case, shows exactly one of five status views:
         * Approved shows countText, Rejected selectionModel, Open or Pending maxPriceView, Close
         * or Closed resetButton, and Hold or Onhold spinnerView. Any other value, including the
         * empty string, leaves all five as the holder last had them.
         */
        @JvmStatic
        fun setRfqStatusText(holder: RfqViewHolder, rfqStatus: String) {
            try {
                val approved = rfqStatus.equals("Approved", ignoreCase = true)
                val binding: FilterBinding = holder.binding
                // Both catch blocks log under the same tag and method name, so a failed cast on
                // any status view is recorded instead of thrown.
                try {
                    if (approved) {
                        binding.countText.visibility = View.VISIBLE
                        (binding.selectionModel as TextView).visibility = View.GONE
                        (binding.maxPriceView as TextView).visibility = View.GONE
                        (binding.resetButton as TextView).visibility = View.GONE
                        (binding.spinnerView as TextView).visibility = View.GONE
                    } else if (rfqStatus.equals("Rejected", ignoreCase = true)) {
                        binding.countText.visibility = View.GONE
                        (binding.selectionModel as TextView).visibility = View.VISIBLE
                        (binding.maxPriceView as TextView).visibility = View.GONE
                        (binding.resetButton as TextView).visibility = View.GONE
                        (binding.spinnerView as TextView).visibility = View.GONE
                    } else if (rfqStatus.equals("Open", ignoreCase = true) ||
                        rfqStatus.equals("Pending", ignoreCase = true)
                    ) {
                        binding.countText.visibility = View.GONE
                        (binding.selectionModel as TextView).visibility = View.GONE
                        (binding.maxPriceView as TextView).visibility = View.VISIBLE
                        (binding.resetButton as TextView).visibility = View.GONE
                        (binding.spinnerView as TextView).visibility = View.GONE
                    } else if (rfqStatus.equals("Close", ignoreCase = true) ||
                        rfqStatus.equals("Closed", ignoreCase = true)
                    ) {
                        binding.countText.visibility = View.GONE
                        (binding.selectionModel as TextView).visibility = View.GONE
                        (binding.maxPriceView as TextView).visibility = View.GONE
                        (binding.resetButton as TextView).visibility = View.VISIBLE
                        (binding.spinnerView as TextView).visibility = View.GONE
                    } else if (rfqStatus.equals("Hold", ignoreCase = true) ||
                        rfqStatus.equals("Onhold", ignoreCase = true)
                    ) {
                        binding.countText.visibility = View.GONE
                        (binding.selectionModel as TextView).visibility = View.GONE
                        (binding.maxPriceView as TextView).visibility = View.GONE
                        (binding.resetButton as TextView).visibility = View.GONE
                        (binding.spinnerView as TextView).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "RfqListAdaptNew_Acme@123", "setRfqStatusTextNew")
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, "RfqListAdaptNew_Acme@123", "setRfqStatusTextNew")
            }
        }
    }

    /**
     * Rebinds the row at position. The paging callbacks pass items.size when offline, so the
     * footer row is redrawn with the current loading flag.
     */
    fun updateItem(position: Int) {
        // Only signals RecyclerView, which rebinds on its next layout pass, so the data in items
        // must already hold the new state by then.
        notifyItemChanged(position)
    }
}
