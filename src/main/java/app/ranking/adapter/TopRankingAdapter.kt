/*
 * Feeds a horizontal RecyclerView of ranking cards in one of two layouts, chosen once by which
 * constructor is used and stored in type. onCreateViewHolder inflates the matching binding, sizes
 * its image views through BarcodeGeneratorDefault, and creates the shared Glide manager and detail
 * intent. onBindViewHolder sends type 0 to bindCompanyItem and binds type 1 inline. Each bind path
 * fills text and images from either a CategoryItem or a HomeCategoryDetail, attaches click
 * listeners that get this adapter, and sets edge margins by row index. openProductList is the
 * public entry that starts the product list screen.
 */
package app.ranking.adapter

import androidx.recyclerview.widget.RecyclerView
import app.auth.BuyerBaseActivity
import app.jalrinia.OneDimensionalBarcodeWriter as BarcodeGeneratorDefault
import app.databinding.ProductCardBinding
import app.listeners.ActionClickListener
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.viewbinding.CardShopBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.CategoryItem
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.data.model.home.HomeImage
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import data.DataHolder
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Both constructors fill the same fields; the argument count alone decides the layout (six
 * arguments give type 1, seven give type 0).
 */
class TopRankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the context for inflating, for resources, for Glide and for every Intent and
     * startActivity call.
     */
    val activity: BuyerBaseActivity
    /**
     * Shown rows are typed loosely: each bind path checks at runtime whether an element is a
     * CategoryItem or a HomeCategoryDetail, and elements of any other type are left unbound. The
     * same list is also published to DataHolder when a bind reaches those branches.
     */
    val items: ArrayList<*>
    val mainFilterName: String?
    val position: Int
    /**
     * Assigned in onCreateViewHolder, so it stays null until the first holder is created. Every
     * bind reads it afterwards.
     */
    var glideManager: RequestManager? = null
    /**
     * Pixel size used as the start margin of the first row and the end margin of the last row.
     */
    var margin = 0
    /**
     * 0 selects the ProductCardBinding layout with CompanyViewHolder; any other value selects
     * CardShopBinding with ProductViewHolder. It is fixed per instance.
     */
    val type: Int
    /**
     * A single Intent shared by all rows. Binds write their extras onto this one object, so each
     * bind replaces the values left by the bind before it.
     */
    var detailIntent: Intent? = null
    /**
     * Passed through unchanged as the "banner" extra. desc becomes the "desc" extra in the same
     * way.
     */
    val banner: String?
    val desc: String?

    constructor(
        activity: BuyerBaseActivity,
        mainFilterName: String?,
        banner: String?,
        desc: String?,
        position: Int,
        arrayList: ArrayList<*>
    ) : super() {
        // Six-argument form: type 1 layout, with desc taken from its own parameter.
        this.type = 1
        this.margin = 30
        this.activity = activity
        this.mainFilterName = mainFilterName
        this.banner = banner
        this.desc = desc
        this.position = position
        this.items = arrayList
        // Replaces the margin value assigned a few lines above, so the dimension resource is what
        // binds use.
        this.margin = activity.resources.getDimensionPixelSize(R.dimen._to_10sdp)
    }


    /**
     * Seven-argument form: type 0 layout. The last parameter n, not desc, is stored as desc.
     */
    constructor(
        activity: BuyerBaseActivity,
        mainFilterName: String?,
        banner: String?,
        desc: String?,
        position: Int,
        arrayList: ArrayList<*>,
        n: String?
    ) : super() {
        // Unlike the other constructor, margin is set only once here, from a different dimension
        // resource.
        this.type = 0
        this.activity = activity
        this.mainFilterName = mainFilterName
        this.banner = banner
        this.position = position
        this.items = arrayList
        this.desc = n
        this.margin = activity.resources.getDimensionPixelSize(R.dimen._10sdp)
    }

    /**
     * Both layouts show one row per element of items, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            else -> items.size
        }
    }

    /**
     * The view type argument is ignored because every row of an instance uses the same layout.
     * Besides returning a holder, each call resets glideManager and detailIntent to fresh values.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                // Inflated with attachToRoot false, so RecyclerView adds the view itself.
                val inflate = ProductCardBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                val txtImagePrefixText = activity.getString(R.string._800x800)
                val circle_img_size = activity.resources.getDimensionPixelSize(R.dimen._42sdp)
                val aThis = this.activity
                val imBg = inflate.imCompany
                val split_img_for_different_sizeConstants = 2
                val constraints_custom_classConstants = 0
                val round_classConstants = 1
                // Sizes the company image view once per holder at creation, so binding only loads
                // images and does not resize.
                BarcodeGeneratorDefault.resizeImageView(aThis, imBg, round_classConstants, split_img_for_different_sizeConstants, constraints_custom_classConstants, true, true, circle_img_size)
                // Re-created on every holder creation. All holders share the last assigned
                // manager.
                glideManager = Glide.with(activity)
                // Product details is the default target. The HomeCategoryDetail branch of the type
                // 1 bind swaps this for another activity.
                detailIntent = Intent(activity, ProductDetailsNewActivity::class.java)
                CompanyViewHolder(inflate)
            }
            else -> {
                // Shop card layout with three image slots: shopImage, shopLeftImage and
                // shopMidImage.
                val inflate = CardShopBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                val txtImagePrefixText = activity.getString(R.string._800x800)
                val split_img_for_different_sizeConstants = 2
                val constraints_custom_classConstants = 0
                val round_classConstants = 1
                // The main image uses the default sizing call. The two side images below use the
                // explicit form with a side length read from a dimension resource.
                BarcodeGeneratorDefault.resizeImageViewDefault(this.activity, inflate.shopImage,round_classConstants, split_img_for_different_sizeConstants,  constraints_custom_classConstants)
                val sideLength = activity.resources.getDimensionPixelSize(2131165259)
                BarcodeGeneratorDefault.resizeImageView(this.activity, inflate.shopLeftImage,round_classConstants, 4, 0, true, true, sideLength)
                BarcodeGeneratorDefault.resizeImageView(this.activity, inflate.shopMidImage,round_classConstants, 4, 0, true, true, sideLength)

                this.glideManager = Glide.with(activity)
                detailIntent = Intent(activity, ProductDetailsNewActivity::class.java)
                ProductViewHolder(inflate)
            }

        }
    }



    /**
     * Dispatches on the adapter's fixed type, not on the holder's view type. Any exception in the
     * type 1 path stops the rest of that bind and is logged, so the row may keep values from its
     * previous use.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (type) {
            0 -> bindCompanyItem(viewHolder, i)
            else -> {
                try {
                    // Out-of-range indexes throw here and end up in the catch below.
                    val item = items[i]
                    val cacheStrategy = DiskCacheStrategy.ALL
                    // CategoryItem rows show a single category image and a title.
                    // HomeCategoryDetail rows further down fill three image slots.
                    if (viewHolder is ProductViewHolder && item is CategoryItem) {
                        viewHolder.binding.shopTitle.text = item.cat_name
                        // Builds the load step by step: load the URL, crop to the center, add the
                        // round placeholder, then cache both the source and the resized result on
                        // disk.
                        val buildt = glideManager
                        val loadString = buildt?.load(item.catImage)
                        val builderString = loadString?.centerCrop()
                        val placeholderRequest = if(buildt!=null && loadString!=null && builderString!=null){
                            builderString.placeholder(R.drawable.dummy_category_round)
                        }else{
                            null
                        }
                        val cachedRequest = (placeholderRequest as RequestBuilder<*>).centerCrop().diskCacheStrategy(cacheStrategy)
                        cachedRequest.into(viewHolder.binding.shopImage)
                        // The click goes to an ActionClickListener built with this adapter and a
                        // fixed code.
                        viewHolder.binding.shopImage.setOnClickListener(
                            ActionClickListener(this, 17)
                        )
                        // Rows are spaced by edge margins. With five items, row 0 gets a start
                        // margin, row 4 an end margin, and rows 1 to 3 have both cleared. With one
                        // item only the first branch runs, so only the start margin is set.
                        if (i == 0) {
                            val marginLayoutParams = viewHolder.binding.main.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParams.marginStart = margin
                            viewHolder.binding.main.layoutParams = marginLayoutParams
                            viewHolder.binding.main.requestLayout()
                        } else if (i == items.size - 1) {
                            val marginLayoutParams2 = viewHolder.binding.main.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParams2.marginEnd = margin
                            viewHolder.binding.main.layoutParams = marginLayoutParams2
                            viewHolder.binding.main.requestLayout()
                        } else {
                            val marginLayoutParamsMid = viewHolder.binding.main.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParamsMid.marginStart = 0
                            marginLayoutParamsMid.marginEnd = 0
                            viewHolder.binding.main.layoutParams = marginLayoutParamsMid
                            viewHolder.binding.main.requestLayout()
                        }
                    } else if (viewHolder is ProductViewHolder && item is HomeCategoryDetail) {
                        // Once a HomeCategoryDetail row is bound, the shared intent targets
                        // TopRankingCatActivity. A new intent object is made on every such bind.
                        detailIntent = Intent(activity, TopRankingCatActivity::class.java)
                        viewHolder.binding.shopTitle.text = item.type
                        // A null parent category hides the description with GONE, so it takes no
                        // space.
                        if (item.parentCategory != null) {
                            viewHolder.binding.shopDesc.text = item.parentCategory
                            viewHolder.binding.shopDesc.visibility = View.VISIBLE
                        } else {
                            viewHolder.binding.shopDesc.visibility = View.GONE
                        }
                        // Images and click handlers are set only when there are at least three
                        // images, one per slot. With fewer, the images and click handlers are
                        // cleared.
                        if (item.images != null && item.images!!.size >= 3) {
                            // Each image in the first three slots is checked for null separately.
                            // A null entry or a null URL leaves that slot's image unchanged but
                            // still gets a click listener.
                            val imgPrdInfo: HomeImage? = item.images?.get(0)
                            val imgPrdInfo2: HomeImage? = item.images?.get(1)
                            val imgPrdInfo3: HomeImage? = item.images?.get(2)
                            if (imgPrdInfo != null) {
                                val popupUrl = imgPrdInfo.image
                                if (popupUrl != null) {
                                    val buildt1 = glideManager
                                    val loadString2 = buildt1?.load(popupUrl)
                                    val builderString2 = loadString2?.centerCrop()
                                    val placeholderRequest2 = if(buildt1 != null && loadString2 != null && builderString2 != null ){
                                        builderString2.placeholder(R.drawable.dummy_category_product)
                                    }else{
                                        null
                                    }
                                    val cachedRequest2 = (placeholderRequest2 as RequestBuilder<*>).centerCrop().diskCacheStrategy(cacheStrategy)
                                    cachedRequest2.into(viewHolder.binding.shopImage)
                                }
                            }
                            if (imgPrdInfo2 != null) {
                                val popupUrl2 = imgPrdInfo2.image
                                if (popupUrl2 != null) {
                                    val buildt2 = glideManager
                                    val loadString3 = buildt2?.load(popupUrl2)
                                    val builderString3 = loadString3?.centerCrop()
                                    val placeholderRequest3 = if(buildt2 != null && loadString3 != null && builderString3 != null ){
                                        builderString3.placeholder(R.drawable.dummy_category_product)
                                    }else{
                                        null
                                    }
                                    val cachedRequest3 = (placeholderRequest3 as RequestBuilder<*>).centerCrop().diskCacheStrategy(cacheStrategy)
                                    cachedRequest3.into(viewHolder.binding.shopLeftImage)
                                }
                            }
                            if (imgPrdInfo3 != null) {
                                val popupUrl3 = imgPrdInfo3.image
                                if (popupUrl3 != null) {
                                    val buildt3 = glideManager
                                    val loadString4 = buildt3?.load(popupUrl3)
                                    val builderString4 = loadString4?.centerCrop()
                                    val placeholderRequest4 = if(buildt3 != null && loadString4 != null && builderString4 != null ){
                                        builderString4.placeholder(R.drawable.dummy_category_product)
                                    }else{
                                        null
                                    }
                                    val cachedRequest4 = (placeholderRequest4 as RequestBuilder<*>).centerCrop().diskCacheStrategy(cacheStrategy)
                                    cachedRequest4.into(viewHolder.binding.shopMidImage)
                                }
                            }
                            // position is this adapter's index in its parent list, and i is the
                            // row inside this adapter. Both go into the extras.
                            detailIntent?.putExtra("position", position)
                            detailIntent?.putExtra("sub_position", i)
                            // String concatenation makes a text id; a null key becomes the text
                            // "null".
                            detailIntent?.putExtra("main_filter_id", "" + item.key)
                            // Publishes the whole row list in a static holder, which
                            // openProductList later copies.
                            DataHolder.categoryList = items
                            detailIntent?.putExtra("main_filter_name", mainFilterName)
                            detailIntent?.putExtra("banner", banner)
                            detailIntent?.putExtra("desc", desc)
                            detailIntent?.putExtra("cat_id", item.parentCategoryId)
                            // Title and description use the same listener class with flags 0 and 1
                            // so that each can be told apart.
                            viewHolder.binding.shopTitle.setOnClickListener(
                                TopRankingClickListener(i, 0, this, item)
                            )
                            viewHolder.binding.shopDesc.setOnClickListener(
                                TopRankingClickListener(i, 1, this, item)
                            )
                            // Each image slot's listener gets its own HomeImage, which may be
                            // null, and a slot index from 0 to 2.
                            viewHolder.binding.shopImage.setOnClickListener(
                                CategoryLinkClickListener(imgPrdInfo, item, this, 0)
                            )
                            viewHolder.binding.shopLeftImage.setOnClickListener(
                                CategoryLinkClickListener(imgPrdInfo2, item, this, 1)
                            )
                            viewHolder.binding.shopMidImage.setOnClickListener(
                                CategoryLinkClickListener(imgPrdInfo3, item, this, 2)
                            )
                        } else {
                            // Clears pending or shown loads so a recycled holder does not keep
                            // pictures from an earlier row.
                            glideManager?.clear(viewHolder.binding.shopImage)
                            glideManager?.clear(viewHolder.binding.shopLeftImage)
                            glideManager?.clear(viewHolder.binding.shopMidImage)
                            viewHolder.binding.shopTitle.setOnClickListener(null)
                            viewHolder.binding.shopDesc.setOnClickListener(null)
                            viewHolder.binding.shopImage.setOnClickListener(null)
                            viewHolder.binding.shopLeftImage.setOnClickListener(null)
                            viewHolder.binding.shopMidImage.setOnClickListener(null)
                        }
                        // As in the company layout, middle rows have both margins cleared.
                        if (i == 0) {
                            val marginLayoutParams3 = viewHolder.binding.main.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParams3.marginStart = margin
                            viewHolder.binding.main.layoutParams = marginLayoutParams3
                            viewHolder.binding.main.requestLayout()
                        } else if (i == items.size - 1) {
                            val marginLayoutParams4 = viewHolder.binding.main.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParams4.marginEnd = margin
                            viewHolder.binding.main.layoutParams = marginLayoutParams4
                            viewHolder.binding.main.requestLayout()
                        } else {
                            val marginLayoutParams5 = viewHolder.binding.main.layoutParams as ViewGroup.MarginLayoutParams
                            marginLayoutParams5.marginStart = 0
                            marginLayoutParams5.marginEnd = 0
                            viewHolder.binding.main.layoutParams = marginLayoutParams5
                            viewHolder.binding.main.requestLayout()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // The logged tag and method name identify this bind path in error reports.
                    ErrorLogger.logException(e, "TopRankingProductsAdapter_Mvk$123", "onBindViewHolder")
                }
            }
        }
    }

    /**
     * Binds the type 0 layout. CategoryItem rows get title, image and a click action.
     * HomeCategoryDetail rows get title, an optional subcategory line and, when images is
     * non-null, the first image and click listeners. Any exception is logged and ends the bind.
     */
    private fun bindCompanyItem(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val items: Any?
        try {
            // The local items shadows the field, so the field is reached as this.items below.
            items = this.items[i]
            // A holder that is not a CompanyViewHolder, or an element of another type, falls
            // through both branches and is left as it was.
            if (viewHolder is CompanyViewHolder && items is CategoryItem) {
                val companyViewHolder = viewHolder
                companyViewHolder.binding.title.text = items.cat_name
                val buildt = glideManager
                val loadString = buildt?.load(items.catImage)
                val builderString = loadString?.centerCrop()
                val placeholderRequest = if(buildt!=null && loadString!=null && builderString!=null){
                    builderString.placeholder(R.drawable.dummy_category_round)
                }else{
                    null
                }
                val cacheStrategy = DiskCacheStrategy.ALL
                val cachedRequest = (placeholderRequest as RequestBuilder<*>).centerCrop().diskCacheStrategy(cacheStrategy)
                cachedRequest.into(companyViewHolder.binding.imCompany)
                companyViewHolder.binding.imCompany.setOnClickListener(
                    ActionClickListener(this, 16)
                )
                // Same edge-margin rule as the type 1 layout, applied to the layout container.
                if (i == 0) {
                    val marginLayoutParams = companyViewHolder.binding.layout.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.marginStart = margin
                    companyViewHolder.binding.layout.layoutParams = marginLayoutParams
                    companyViewHolder.binding.layout.requestLayout()
                } else if (i == this.items.size - 1) {
                    val marginLayoutParams2 = companyViewHolder.binding.layout.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams2.marginEnd = margin
                    companyViewHolder.binding.layout.layoutParams = marginLayoutParams2
                    companyViewHolder.binding.layout.requestLayout()
                } else {
                    val marginLayoutParams3 = companyViewHolder.binding.layout.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams3.marginStart = 0
                    marginLayoutParams3.marginEnd = 0
                    companyViewHolder.binding.layout.layoutParams = marginLayoutParams3
                    companyViewHolder.binding.layout.requestLayout()
                }
            } else if (viewHolder is CompanyViewHolder && items is HomeCategoryDetail ) {
                // Margins here are set before images load, so a failing image load does not leave
                // the spacing stale.
                val companyViewHolder = viewHolder
                companyViewHolder.binding.title.text = items.type
                // The subcategory line appears only when a parent category exists.
                if (items.parentCategory != null) {
                    companyViewHolder.binding.subCategory.text = items.parentCategory
                    companyViewHolder.binding.subCategory.visibility = View.VISIBLE
                }else{
                    companyViewHolder.binding.subCategory.visibility = View.GONE
                }

                if (i == 0) {
                    val marginLayoutParams = companyViewHolder.binding.layout.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.marginStart = margin
                    companyViewHolder.binding.layout.layoutParams = marginLayoutParams
                    companyViewHolder.binding.layout.requestLayout()
                } else if (i == this.items.size - 1) {
                    val marginLayoutParams2 = companyViewHolder.binding.layout.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams2.marginEnd = margin
                    companyViewHolder.binding.layout.layoutParams = marginLayoutParams2
                    companyViewHolder.binding.layout.requestLayout()
                } else {
                    val marginLayoutParams3 = companyViewHolder.binding.layout.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams3.marginStart = 0
                    marginLayoutParams3.marginEnd = 0
                    companyViewHolder.binding.layout.layoutParams = marginLayoutParams3
                    companyViewHolder.binding.layout.requestLayout()
                }
                // With images null, no image is loaded and no listeners are set, so a recycled
                // holder keeps listeners from an earlier row.
                if(items.images!=null){
                    // getOrNull makes an empty image list safe: no load happens, but listeners are
                    // still attached.
                    val imgPrdInfo=items.images?.getOrNull(0)
                    if (imgPrdInfo != null) {
                        val popupUrl = imgPrdInfo.image
                        if (popupUrl != null) {
                            val buildt1 = glideManager
                            val loadString2 = buildt1?.load(popupUrl)
                            val builderString2 = loadString2?.centerCrop()
                            val placeholderRequest2 = if(buildt1 != null && loadString2 != null && builderString2 != null ){
                                builderString2.placeholder(R.drawable.dummy_category_round)
                            }else{
                                null
                            }
                            val cacheStrategy = DiskCacheStrategy.ALL
                            val cachedRequest2 = (placeholderRequest2 as RequestBuilder<*>).centerCrop().diskCacheStrategy(cacheStrategy)
                            cachedRequest2.into(companyViewHolder.binding.imCompany)
                        }
                    }
                    // Publishes the list as DataHolder.regionList, separate from the categoryList
                    // used by the other layout.
                    DataHolder.regionList=this.items
                    companyViewHolder.binding.title.setOnClickListener(
                        TopRankingClickListener2(i, 0, this, items)
                    )
                    // The subcategory click is forwarded through the holder with code 2 instead of
                    // a TopRankingClickListener2.
                    companyViewHolder.binding.subCategory.setOnClickListener(HolderClickForwarder( companyViewHolder,  2))
                    companyViewHolder.binding.imCompany.setOnClickListener(
                        TopRankingClickListener2(i, 1, this, items)
                    )
                }
            }

        } catch (e: java.lang.Exception) {
            // Logged with an empty method name, unlike the type 1 path.
            ErrorLogger.logException(e, "TopRankCompanyAdapter_Mvk$123", "")
        }
    }

    /**
     * Called from outside the bind code, for example by the click listeners that get this adapter.
     * With no network it returns without starting anything.
     */
    fun openProductList(
        categoryId: String?,
        categoryName: String?,
        mainFilterName: String?,
        mainFiltertid: String?
    ) {
        val fragmentActivity = activity
        // The network check comes first, so neither the intent nor the DataHolder copy is created
        // while offline.
        if (NetworkUtils.isNetworkAvailable(fragmentActivity)) {
            val intent = Intent(fragmentActivity, TopRankingsProductsActivity::class.java).apply {
                putExtra("type", "")
                putExtra("category_id", categoryId)
                putExtra("category_name", categoryName)
                putExtra("main_filter_name", mainFilterName)
                putExtra("main_filter_id", mainFiltertid)
            }
            // Copies categoryList into a new ArrayList in storyList when it is non-null, so
            // changes to one list do not show up in the other. When it is null, storyList keeps
            // its old value.
            DataHolder.categoryList?.apply {  DataHolder.storyList = ArrayList(this)}
            // Started from the adapter's activity, so the new screen opens on top of it in the
            // same task.
            fragmentActivity.startActivity(intent)
        }
    }

}
