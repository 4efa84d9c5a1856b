/*
 * Adapts image tiles for a RecyclerView in one of two modes, and the constructor fixes the mode.
 * Mode 0 (the activity constructors) binds CategoryItem rows into CacheFormat holders with a
 * category-click listener. Mode 1 (the no-argument constructor) binds ProductListNewModel rows
 * into SystemBarStyle holders, with the price shown after the prefix. Both modes inflate the same
 * image-item layout and load pictures through Glide with a placeholder and full disk caching. In
 * mode 1, list, activity and prefix must be assigned through the public properties before views
 * are created.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.auth.BuyerBaseActivity
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import app.jalrinia.OneDimensionalBarcodeWriter
import app.listeners.ActionClickListener2
import app.listeners4.ViewModelProviderImpl2
import app.logging.ErrorLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.google.android.material.imageview.ShapeableImageView

class ProductListAdapter : BaseRecyclerAdapter {
    /**
     * Rows are stored as Any and cast per mode at bind time. A row of the wrong type throws, and
     * the bind catch logs it.
     */
    var list: java.util.ArrayList<Any>? = null
    var activity: BuyerBaseActivity? = null
    private var imageLoader: RequestManager? = null
    private var type = 0
    var prefix: String? = null
    /**
     * Mode 0 ties the Glide request manager to the activity right away, so binding can use
     * imageLoader with !!.
     */
    constructor(activity: BuyerBaseActivity, list: java.util.ArrayList<Any>?,prefix: String?) {
        this.activity = activity
        this.list = list
        type = 0
        this.prefix = prefix
        imageLoader = Glide.with(activity)
    }

    /** Type 0 over a list typed as categories (the leaf-categories dialog); the rows are copied into the adapter's list. */
    constructor(activity: BuyerBaseActivity, categories: List<CategoryItem>, prefix: String?) :
        this(activity, java.util.ArrayList<Any>(categories), prefix)

    /**
     * Mode 1 sets nothing else here, so the activity must be assigned before onCreateViewHolder
     * reaches activity!!.
     */
    constructor() {
        type = 1
    }

    override fun getItemCount(): Int {
        return when (type) {
            // Mode 0 requires a list, since !! throws on null. Mode 1 reports 0 rows when list is
            // null.
            0 -> list!!.size
            else -> list?.size ?:0
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when(type){
            0 ->{
                val binding = ViewModelProviderImpl2.inflateImageItem(LayoutInflater.from(parent.context),parent)
                val imageView = binding.contentView as ShapeableImageView
                // With prefix "dialog", the image view is resized through resizeImageViewDefault
                // before it is wrapped. Any other prefix keeps the layout's own size.
                if (prefix=="dialog"){
                    OneDimensionalBarcodeWriter.resizeImageViewDefault(activity!!,
                        imageView,
                        3,
                        0,
                        50
                    )
                } else if (prefix=="dialog"){
                    OneDimensionalBarcodeWriter.resizeImageViewDefault(activity!!,
                        imageView,
                        4,
                        0,
                        20
                    )
                }
                return CacheFormat(binding)
            }
            else ->{
                // Each new mode-1 holder sets imageLoader from the current activity, which is how
                // mode 1 gets its loader.
                return SystemBarStyle(ViewModelProviderImpl2.inflateImageItem(LayoutInflater.from(parent.context),parent)).also {
                    imageLoader = Glide.with(activity!!)
                }
            }
        }
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when(type){
            0 ->{
                try{
                    if (holder is CacheFormat){
                        // If a row is not a CategoryItem, the cast throws ClassCastException. The
                        // catch below logs it and leaves the row unbound instead of crashing.
                        val newItem = list!![position] as CategoryItem
                        (holder.binding.textView as TextView).text = newItem.catName
                        val loadImg = imageLoader!!.load(newItem.categoryImg)
                            .centerCrop()
                            .placeholder(R.drawable.empty_image)
                        loadImg.centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.binding.contentView as ShapeableImageView)
                        // The listener goes on the image only, so the category reaches
                        // ActionClickListener2 only through a tap on the picture.
                        holder.binding.contentView.setOnClickListener(ActionClickListener2(25,this,newItem))
                    }
                }catch (e: Exception){
                    ErrorLogger.logError(e, "CatSelListAdpt_Mvk\$123", "onBindViewHolder")
                }
            }
            else ->{
                try{
                    if (holder is SystemBarStyle){
                        // When list is null, list?.get yields null. The cast to a non-null
                        // ProductListNewModel then throws and lands in the catch.
                        val newItem = list?.get(position) as ProductListNewModel
                        val loadImg = imageLoader?.load(newItem.productImage)?.centerCrop()?.placeholder(R.drawable.empty_image)
                        loadImg!!.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.contentView as ShapeableImageView)
                        (holder.binding.textView as TextView).setText(prefix+" "+newItem.productPrice)
                        // In mode 1, image taps hand the product row to MultiActionClickListener.
                        holder.binding.contentView.setOnClickListener(MultiActionClickListener(1,this,newItem))
                    }
                }catch (e: Exception){
                    ErrorLogger.logError(e, "TopRankSubAdpt_Mvk\$123", "onBindViewHolder")
                }
            }
        }
    }
}
