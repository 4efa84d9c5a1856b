/*
 * Serves one of several home-screen section kinds from a single RecyclerView adapter, chosen by
 * sectionType at construction and fixed afterwards. The items list is untyped, and each branch
 * casts its elements to the kind it expects: CompanyDetailSection for TOP_RANK, CategoryGroup for
 * CATEGORY, ProductSection for PRODUCTS and ProductItem for every other type. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on sectionType. The TOP_RANK, CATEGORY and
 * PRODUCTS rows each host a nested RecyclerView whose child adapter is built anew on every bind.
 * Exceptions in onBindViewHolder are caught and passed to ErrorLogger, so one bad row is logged
 * rather than ending the bind.
 */
package app.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters2.ProductListAdapter
import app.adapters2.CategoryViewHolder
import app.adapters3.ProductSectionViewHolder
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import views.inflate
import app.company2.CompanyDetailSection
import app.filters.MultiTypeAdapter as KeyValueAdapter
import app.listeners.ActionClickListener3
import app.logging.ErrorLogger
import app.model.ProductItem
import app.network.AppPreferences
import app.ui.adapter.ActionViewHolder
import app.ui.adapter.MultiTypeAdapter
import app.ui.binding.GridItemBinding
import app.ui.binding.StoreSectionBinding
import app.ui.binding.TopRankBinding
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryGroup
import com.raldarel.melsalia.data.model.newdesign.ProductSection
import enquiry.adapter.EnquiryItemViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The primary constructor sets only sectionType. With it, activity and items stay null, so callers
 * must assign both before the list is laid out.
 */
class HomeSectionAdapter constructor(@JvmField val sectionType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    var activity : BuyerBaseActivity? = null
    /**
     * The element type depends on sectionType (see the casts in onBindViewHolder). A wrong element
     * type throws ClassCastException, which every bind branch catches and logs.
     */
    var items : ArrayList<*>? = null

    /**
     * Fills in activity and items in one step; items may still be null.
     */
    constructor(activity : BuyerBaseActivity, items : ArrayList<*>?, sectionType: Int) : this(sectionType) {
        this.activity = activity
        this.items = items
    }

    /**
     * Only PRODUCTS tolerates a null items list and reports 0 rows. Every other section type
     * dereferences items with !! and throws NullPointerException if it was never set.
     */
    override fun getItemCount(): Int {
        return when (sectionType) {
            TOP_RANK -> items!!.size
            CATEGORY -> items!!.size
            PRODUCTS -> if (items != null) items!!.size else 0
            else -> items!!.size
        }
    }

    /**
     * TOP_RANK and NEW_ARRIVALS report view type 2 for every position. CATEGORY, PRODUCTS and any
     * other value fall through to the base implementation, which returns 0. onCreateViewHolder
     * relies on this 2 to pick the section or enquiry layout.
     */
    override fun getItemViewType(position: Int): Int {
        when (sectionType) {
            TOP_RANK -> {
                return 2
            }
            NEW_ARRIVALS -> {
                if (position != 0) {
                    items!!.size
                }
                return 2
            }
            else -> {
            }
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (sectionType) {
            TOP_RANK -> {
                try {
                    val section = items!![position] as CompanyDetailSection
                    if (holder !is TopRankViewHolder) {
                        return
                    }
                    // Title and list are made visible first because a recycled holder may have
                    // been hidden by an earlier bind whose section had no key values.
                    holder.binding.title.setVisibility(View.VISIBLE)
                    holder.binding.recyclerView.setVisibility(View.VISIBLE)
                    holder.binding.title.setText(section.title)
                    val title = section.title
                    // Only a title equal to "Certificates" ignoring case, such as "CERTIFICATES",
                    // lays the key values out horizontally. Every other or null title gets a
                    // vertical list.
                    if (title != null && title.equals("Certificates", ignoreCase = true)) {
                        holder.binding.recyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
                    } else {
                        holder.binding.recyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                    }
                    val companyKeyValuesList = section.companyKeyValuesList
                    // A null or empty companyKeyValuesList counts as size 0 and hides the whole
                    // row instead of showing an empty list.
                    if ((companyKeyValuesList?.size ?: 0) > 0) {
                        val bActivity = activity!!
                        // A fresh KeyValueAdapter is built on every bind, with the activity as
                        // primary and the section's key values as secondary.
                        val keyValueAdapter = KeyValueAdapter(2)
                        keyValueAdapter.primary = bActivity
                        keyValueAdapter.secondary = section.companyKeyValuesList
                        // the string is looked up but not used
                        bActivity.resources.getString(2131952267)
                        holder.binding.recyclerView.setAdapter(keyValueAdapter)
                        holder.binding.recyclerView.setHasFixedSize(true)
                    } else {
                        holder.binding.title.setVisibility(View.GONE)
                        holder.binding.recyclerView.setVisibility(View.GONE)
                    }
                } catch (e1: Exception) {
                    ErrorLogger.logError(e1, "TopRankProd_Mvk$123", "onBindViewHolder")
                }
            }
            CATEGORY -> {
                // activity and items are read into locals once, so the whole bind works on the
                // same references.
                val context = activity
                val items = items
                try {
                    if (holder is CategoryViewHolder) {
                        holder.binding.name.setText((items!![position] as CategoryGroup).name)
                        holder.binding.recycler.setHasFixedSize(true)
                        holder.binding.recycler.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                        // A null categories list throws here and is logged by the catch below. The
                        // row keeps its new name and layout manager but its previous child
                        // adapter.
                        val categories = (items[position] as CategoryGroup).categories!!
                        // The categories are copied into a new ArrayList<Any> for the child
                        // adapter, so the child adapter's list is separate from the
                        // CategoryGroup's own list.
                        val b1 = ProductListAdapter(context!!, ArrayList<Any>(categories), "")
                        holder.binding.recycler.setAdapter(b1)
                    }
                } catch (e1: Exception) {
                    ErrorLogger.logError(e1, "CatSelAdp_Mvk$123", "onBindViewHolder")
                }
            }
            PRODUCTS -> {
                val context = activity
                try {
                    if (holder is ProductSectionViewHolder) {
                        val items = items
                        // A null items list skips the bind silently; getItemCount already reports
                        // 0 rows for PRODUCTS in that case.
                        if (items != null) {

                            val section: ProductSection = items[position] as ProductSection

                            holder.binding.recycler.setLayoutManager(
                                LinearLayoutManager(
                                    context,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                            )

                            // products must be non-null. Otherwise the !! throws, the catch logs
                            // it, and the row keeps the adapter and title from any earlier bind.
                            val products = section.products!!
                            val multiTypeAdapter = MultiTypeAdapter()
                            multiTypeAdapter.source = context!!
                            multiTypeAdapter.dataList = products
                            multiTypeAdapter.extra = ""

                            holder.binding.recycler.setAdapter(multiTypeAdapter)
                            // The section image is always hidden; only the title and the
                            // horizontal product list are shown.
                            holder.binding.image.setVisibility(View.GONE)
                            holder.binding.recycler.setHasFixedSize(true)
                            holder.binding.title.setText(section.name)
                        }
                    }
                } catch (e1: Exception) {
                    ErrorLogger.logError(e1, "MainSusProAdap_Mvk$123", "onBindViewHolder")
                }
            }
            else -> {
                getItemViewType(position)
                try {
                    val enquiryItemViewHolder: EnquiryItemViewHolder =
                        holder as EnquiryItemViewHolder
                    val companyName = enquiryItemViewHolder.companyName
                    val items = items
                    val companyNameStr = (items!![position] as ProductItem).companyNameStr
                    // The company name is shown only when it is non-null, non-blank after
                    // trimming, and not the literal text "null". For example, "  null " trims to
                    // "null" and hides the field.
                    if (companyNameStr != null && !TextUtils.isEmpty(companyNameStr.trim()
                            .toString()) && !TextUtils.equals(
                            companyNameStr.trim().toString(),
                            "null"
                        )
                    ) {
                        companyName.setText(companyNameStr)
                        companyName.setVisibility(View.VISIBLE)
                    } else {
                        companyName.setVisibility(View.GONE)
                    }
                    // Prefixing "" turns a null prodName into the text "null" rather than failing.
                    val c = "" + (items[position] as ProductItem).prodName
                    val productName = enquiryItemViewHolder.productName
                    productName!!.setText(c)
                    // Glide loads the product image into the holder's image view, showing no_image
                    // until it arrives and caching with DiskCacheStrategy.ALL.
                    Glide.with(activity!!)
                            .load((items[position] as ProductItem).prodImg)
                            .centerCrop()
                            .placeholder(R.drawable.no_image)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(enquiryItemViewHolder.productImage!!)
                    val discountPrice = enquiryItemViewHolder.discountPrice
                    if (discountPrice != null) {
                        // A null prodDiscount is formatted as 0.
                        discountPrice.setText(AppPreferences.formatCurrency(
                            "" + ((items[position] as ProductItem).prodDiscount ?: 0)))
                    }

                    val prodPricing = (items[position] as ProductItem).prodPricing
                    // A null price or discount counts as 0.0 in the subtraction.
                    val pp0 = prodPricing?.toDouble() ?: 0.0
                    val prodDiscount = (items[position] as ProductItem).prodDiscount
                    val pp1 = pp0 - (prodDiscount?.toDouble() ?: 0.0)
                    val pp2 = (items[position] as ProductItem).prodPricing!!
                    // totalpower is the price left after discount, as a percentage of prodPricing:
                    // pricing 200 and discount 50 give (200 - 50) / 200 * 100 = 75.0. pp2 re-reads
                    // prodPricing with !!, so a null price throws before this division.
                    val totalpower: Double = (pp1 / pp2.toDouble()) * 100

                    // both outcomes end in a NullPointerException, reported by the handler below
                    if (totalpower.toInt() == 0) {
                        throw NullPointerException()
                    }
                    throw NullPointerException()
                } catch (e : Exception){
                    // Exceptions from this branch go to logException with an "onBindViewHolder::"
                    // prefix, not to logError as in the other branches.
                    ErrorLogger.logException(e, StringBuilder("onBindViewHolder::"), "SelectProductAdp_Mvk$123", null)
                }
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (sectionType) {
            TOP_RANK -> {
                // View type 2, which getItemViewType returns for every TOP_RANK position, gets the
                // titled list layout. Any other type gets a progress row from ViewBindingHolder.
                if (viewType == 2) {
                    // bind the section layout, failing on the first missing child view
                    val view = inflate(parent, "parent", 2131558755, parent, false)
                    // The layout root must be a LinearLayout. This cast runs before any child
                    // lookup, and nothing in onCreateViewHolder catches its failure.
                    val layout = view as LinearLayout
                    // missingId is moved forward before each lookup. When a lookup returns null,
                    // it already holds the id that failed, so the message below names that view.
                    var missingId = 2131363091
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363091)
                    if (recyclerView != null) {
                        missingId = 2131363792
                        val title = ViewBindings.findChildViewById<TextView>(view, 2131363792)
                        if (title != null) {
                            return TopRankViewHolder(TopRankBinding(layout, recyclerView, title))
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                } else {
                    val view = ViewBindingHolder.inflateProgress(LayoutInflater.from(parent.context), parent)
                    return ActionViewHolder(view.key as LinearLayout)
                }
            }
            CATEGORY -> {
                // CATEGORY ignores viewType and always builds a CategoryViewHolder from
                // GridItemBinding.
                val binding = GridItemBinding.inflate(LayoutInflater.from(parent.context),parent)
                return CategoryViewHolder(binding)
            }
            PRODUCTS -> {
                // bind the section layout, failing on the first missing child view
                val view = inflate(parent, "parent", 2131558760, parent, false)
                // Same pattern as TOP_RANK, with lookups in the order image, recycler, title. The
                // root is cast to ConstraintLayout only after all three are found.
                var missingId = 2131362467
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362467)
                if (image != null) {
                    missingId = 2131363111
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363111)
                    if (recycler != null) {
                        missingId = 2131364113
                        val title = ViewBindings.findChildViewById<TextView>(view, 2131364113)
                        if (title != null) {
                            val layout = view as ConstraintLayout
                            return ProductSectionViewHolder(StoreSectionBinding(layout, image, recycler, title))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val av = LayoutInflater.from(parent.context)
                // NEW_ARRIVALS rows are all type 2 and get the enquiry item layout. Any other
                // unlisted sectionType gets base type 0 and a loader row.
                if (viewType == 2) {
                    val aav = activity as BuyerBaseActivity
                    val itemVieww =
                        aav.layoutInflater.inflate(R.layout.enquiry_items_list, parent, false)
                    // The click listener keeps this items reference from creation time. If items
                    // is later reassigned, holders that already exist still see the old list.
                    val v_items = items!!

                    val actvt = activity
                    return EnquiryItemViewHolder(itemVieww).apply {
                        this.companyName = itemVieww.findViewById(R.id.tv_company_name)
                        this.productImage = itemVieww.findViewById(R.id.enqImage)
                        this.productName = itemVieww.findViewById(R.id.productName)
                        this.discountPrice = itemVieww.findViewById(R.id.tvDisPrice)
                        // A missing card view throws here. The click listener gets the holder, the
                        // captured list, the activity and kind 16.
                        itemVieww.findViewById<CardView>(R.id.cardEnquiryItem)!!
                            .setOnClickListener(
                                ActionClickListener3(
                                    this,
                                    v_items,
                                    actvt,
                                    16
                                )
                            )
                    }
                } else {
                    val itemVieww = av.inflate(R.layout.product_loader_layout, parent, false)
                    return ActionViewHolder(itemVieww, this)
                }
            }
        }
    }

    /**
     * Section kinds passed as sectionType. NEW_ARRIVALS has no branch of its own in getItemCount,
     * onBindViewHolder or onCreateViewHolder and is handled by their else branches.
     */
    companion object {

        private const val TOP_RANK: Int = 0
        private const val CATEGORY: Int = 1
        private const val PRODUCTS: Int = 2
        private const val NEW_ARRIVALS: Int = 3
    }
}
