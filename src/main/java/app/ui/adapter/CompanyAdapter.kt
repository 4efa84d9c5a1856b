/*
 * Feeds a RecyclerView on the CompanyDetailsActivityOld screen in one of three layouts, picked by
 * mode. Mode 0 shows banner images on a wrapping index. Mode 1 shows product group cards with a
 * selected background. Any other mode shows subcategory cards whose selection comes from
 * DataHolder.savedFilters. Every mode reads the same items list and the same activity, and both
 * must be assigned before the list asks for counts, holders or bindings, or the accessors throw
 * UninitializedPropertyAccessException. Group and subcategory cards get their tap listeners when
 * the holder is created, and d() redraws every row after a selection changes.
 */
package app.ui.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.listeners.ActionClickListener2
import app.listeners.ActionClickListener3
import app.model.HomeBanner
import app.model.ProductGroupItem
import app.model.SubcategoryItem
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import app.logging.ErrorLogger
import data.DataHolder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.bumptech.glide.Glide

/**
 * mode is fixed for the adapter's life and drives the item count, holder type and binding; a
 * holder is cast to its mode's holder type when bound.
 */
class CompanyAdapter(val mode:Int) : BaseRecyclerAdapter() {

    /**
     * Both stay null until set, either by the secondary constructor or by the caller after using
     * the mode constructor.
     */
    var activity: CompanyDetailsActivityOld? = null
    var items: List<Any?>? = null

    /**
     * Always yields mode 0, so this constructor gives a banner adapter; other modes need the
     * primary constructor followed by assigning activity and items.
     */
    constructor(companyDetailsActivity: CompanyDetailsActivityOld, items: List<Any?>) : this(mode = 0) {
        this.activity = companyDetailsActivity
        this.items = items
    }

    override fun getItemCount(): Int = when (mode) {
        // half of Int.MAX_VALUE, so the banner list can scroll in both directions
        0 -> Int.MAX_VALUE / 2
        // Mode 1 shows one card per item, while the else branch counts the same list through
        // getCategories.
        1 -> (items ?: throw UninitializedPropertyAccessException("lateinit property companyGroupProductNew has not been initialized")).size
        else -> getCategories().size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
        when (mode) {
            0 -> {
                val bannerHolder = holder as BannerViewHolder
                val list = items
                try{
                    // The index is shifted by one and wrapped, so with 3 banners, positions 0, 1,
                    // 2 and 3 map to 1, 2, 0 and 1; a null or empty list throws here, and the
                    // catch only logs it, leaving the image as it was.
                    val index = (pos + 1) % list!!.size
                    Log.d("HBAdpt_Mvk\$123", "onBindViewHolder: $index")
                    // Each item must be a HomeBanner; Glide shows the placeholder until
                    // bannerImage loads and keeps both source and resized data in its disk cache.
                    Glide.with(activity!!).load((list[index] as HomeBanner).bannerImage).placeholder(R.drawable.ic_book_group_placeholder_new).diskCacheStrategy(DiskCacheStrategy.ALL).into(bannerHolder.image)

                }catch (e:Exception){
                    ErrorLogger.log(e,"HBAdpt_Mvk\$123","onBindViewHolder")
                }
            }
            1 -> {
                val groupHolder = holder as ProductGroupViewHolder
                val list = items
                val groups: List<Any?>
                val selected: Boolean
                try{
                    groups = list ?: throw UninitializedPropertyAccessException("lateinit property companyGroupProductNew has not been initialized")
                    // The item must be a ProductGroupItem with a non-null isSelected; otherwise
                    // the exception is logged and the method returns before binding the row.
                    selected = (groups[pos] as ProductGroupItem).isSelected!!
                }catch (e:Exception){
                    ErrorLogger.log(e,"ProdGrAdpt_Mvk\$123","onBindViewHolder")
                    return}
                val layout = groupHolder.layout
                try{
                    // Both branches set a background, so a recycled card never keeps the previous
                    // row's selection look.
                    if (selected) {
                        layout.setBackgroundResource(R.drawable.bg_home_category_card_selected)
                    } else {
                        layout.setBackgroundResource(R.drawable.bg_corner_card)
                    }
                    // The activity is checked before Glide, which needs it as context; the title
                    // falls back to an empty string for a null name.
                    val activityNew = activity ?: throw UninitializedPropertyAccessException("lateinit property activityNew has not been initialized")
                    Glide.with(activityNew).load((groups[pos] as ProductGroupItem).productGroupImg).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_books_item_placeholder).into(groupHolder.image)
                    groupHolder.title.text = (groups[pos] as ProductGroupItem).productGroupName ?: ""
                }catch (e:Exception){
                    ErrorLogger.log(e,"ProdGrAdpt_Mvk\$123","onBindViewHolder")
                    return}

            }
            else -> {
                val categoryHolder = holder as CategoryViewHolder
                val selected: Boolean
                try{
                    // A subcategory counts as selected when its id, turned into a string, is a key
                    // of DataHolder.savedFilters; fkSubcatID 42 is looked up as "42".
                    selected = DataHolder.savedFilters.containsKey("" + (getCategories()[pos] as SubcategoryItem).fkSubcatID)
                }catch (e:Exception){ErrorLogger.log(e,"ShowComCatAdpt_Mvk\$123","");return}
                val itemView = categoryHolder.itemView
                try{
                    // Only the background differs between the branches; the name is set the same
                    // way in both.
                    if (selected) {
                        itemView.findViewById<RelativeLayout>(
                            R.id.layHolder
                        )
                            .setBackgroundResource(R.drawable.bg_home_category_card_selected)
                        itemView.findViewById<TextView>(R.id.tvCat).text = (getCategories()[pos] as SubcategoryItem).catName ?: ""
                    } else {
                        itemView.findViewById<RelativeLayout>(R.id.layHolder)
                            .setBackgroundResource(R.drawable.bg_corner_card)
                        itemView.findViewById<TextView>(R.id.tvCat).text = (getCategories()[pos] as SubcategoryItem).catName ?: ""
                    }
                    val activityNew = activity ?: throw UninitializedPropertyAccessException("lateinit property activityNew has not been initialized")
                    Glide.with(activityNew)
                        .load((getCategories()[pos] as SubcategoryItem).catImg)
                        .placeholder(R.drawable.ic_books_item_placeholder)
                        .into(itemView.findViewById<ImageView>(R.id.imageMain))
                }catch (e:Exception){ErrorLogger.log(e,"ShowComCatAdpt_Mvk\$123","");return}

            }
        }
    }

    /**
     * Holders are built per mode; banner mode inflates through activity!!, so a null activity
     * throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (mode) {
        0 -> BannerViewHolder(
                activity!!.layoutInflater.inflate(
                        R.layout.layout_image_home
                        , parent, false
                )
        )
        1 -> {
            val h:ProductGroupViewHolder
            val view:View
            val activityNew = activity ?: throw UninitializedPropertyAccessException("lateinit property activityNew has not been initialized")
            var v: LayoutInflater = activityNew.layoutInflater
            view = v.inflate(
                    R.layout.product_grid_company_item
                    , parent
                    , false
            )
            // ActionClickListener3 receives the items list as assigned when the holder is created,
            // together with the holder, this adapter and kind 1.
            val groups = items ?: throw UninitializedPropertyAccessException("lateinit property companyGroupProductNew has not been initialized")
            h = ProductGroupViewHolder(view)
            // The holder's views are looked up and assigned after construction, and
            // onBindViewHolder reads them, so these assignments must happen before the holder is
            // returned.
            h.layout = view.findViewById(R.id.ll)
            h.image = view.findViewById(R.id.iv)
            h.image.visibility = View.VISIBLE
            h.title = view.findViewById(R.id.tvTitle)
            view.setOnClickListener(ActionClickListener3(groups, h, this, 1))
            h

        }
        else -> {val h:CategoryViewHolder
            val view:View
            val activityNew = activity ?: throw UninitializedPropertyAccessException("lateinit property activityNew has not been initialized")
            var v: LayoutInflater = LayoutInflater.from(activityNew)
            view = v.inflate(
                    R.layout.home_category_item
                    , parent
                    , false
            )
            // Subcategory holders keep no view fields; binding looks the views up on each call.
            h = CategoryViewHolder(view)
            view.setOnClickListener(ActionClickListener2(15, this, h))
            h
        }
    }

    /**
     * Returns the shared items list that every mode reads; a null list throws.
     */
    fun getCategories(): List<Any?> = items ?: throw UninitializedPropertyAccessException("lateinit property categoriesNew has not been initialized")


    // Read by ActionClickListener2 kind 15 (a subcategory card's tap) under these names: the
    // subcategories shown, the activity they are shown in, and the redraw after the selection
    // changed.
    fun getSubCategoryList(): List<Any?> = getCategories()

    val activityNew: CompanyDetailsActivityOld
        get() = activity ?: throw UninitializedPropertyAccessException("lateinit property activityNew has not been initialized")

    /**
     * Rebinds all rows, which is how a changed savedFilters entry shows up as a new background in
     * subcategory mode.
     */
    fun d() = notifyDataSetChanged()
}
