/*
 * Shows a list of CategoryItem rows in one of two layouts picked by layoutType. Each row gets a
 * Glide image without a disk cache and a background tint that shows whether the item is in
 * selected. A row tap goes through CategorySelectClickListener, which only reports onSelected or
 * onUnselected to listener. Nothing in this adapter or that listener adds to or removes from
 * selected, so whoever handles listener must update selected and rebind the rows before the tint
 * changes.
 */
package app.ranking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.auth.BuyerBaseActivity
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.logging.ErrorLogger
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.databinding.SlidingCategoryItemBinding
import com.raldarel.melsalia.databinding.SlidingSubCategoryItemBinding
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity

class CategoryAdapter(
    val activity: BuyerBaseActivity,
    val catList: ArrayList<CategoryItem>,
    val layoutType: String,
    val listener: CategorySelectionListener
) :
    BaseRecyclerAdapter() {
    /**
     * Rows whose item this list contains, compared with equals, get the main_background colour.
     * Every other row gets cardview_light_background.
     */
    val selected: ArrayList<CategoryItem> = ArrayList()


    /**
     * Glide.with(activity) ties every image request made here to the activity's lifecycle.
     */
    val requestManager: RequestManager = Glide.with(activity)

    /**
     * The count follows catList in both layouts. catList and selected are read on each bind and
     * never copied, so changes show up only after the caller rebinds.
     */
    override fun getItemCount(): Int {
        return catList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {


        try {
            // onCreateViewHolder picks the holder type from layoutType alone, so every row in one
            // adapter takes the same branch.
            when (holder) {
                is DialogViewHolder -> {


                    val listCategories = selected
                    // DiskCacheStrategy.NONE writes nothing to disk, so a rebind that misses
                    // Glide's memory cache loads the image again.
                    val options = DiskCacheStrategy.NONE
                    val category = catList
                    val activity = activity
                    val glide = requestManager

                    holder.binding.title.text = category[position].catName


                    glide.load(category[position].categoryImg).centerCrop().placeholder(R.drawable.ic_category_place_holder).centerCrop()
                        .diskCacheStrategy(options)
                        .into(holder.binding.image)
                    // The tint matches membership at bind time only. A later change to selected
                    // shows only when this row is bound again.
                    if (listCategories.contains(category[position])) {
                        holder.binding.background.setBackgroundColor(
                            activity.resources.getColor(R.color.main_background, null)
                        )
                    } else {
                        holder.binding.background.setBackgroundColor(
                            activity.resources.getColor(R.color.cardview_light_background, null)
                        )
                    }


                    // Type 0 and type 1 lead to the same select or unselect logic in
                    // CategorySelectClickListener.
                    holder.binding.root.setOnClickListener(
                        CategorySelectClickListener(
                            this, category[position], position, 0
                        )
                    )

                }
                is SubDialogViewHolder -> {
                    val listCategories = selected
                    val options = DiskCacheStrategy.NONE
                    val category = catList
                    val activity = activity
                    val glide = requestManager

                    holder.binding.title.text = category[position].catName


                    glide.load(category[position].categoryImg).centerCrop().placeholder(R.drawable.ic_category_place_holder).centerCrop()
                        .diskCacheStrategy(options).into(holder.binding.image)
                    if (listCategories.contains(category[position])) {
                        holder.binding.background.setBackgroundColor(
                            activity.resources.getColor(
                                R.color.main_background, null
                            )
                        )
                    } else {
                        holder.binding.background.setBackgroundColor(
                            (activity as AllCategoriesActivity).resources.getColor(
                                R.color.cardview_light_background, null
                            )
                        )
                    }


                    holder.binding.root.setOnClickListener(
                        CategorySelectClickListener(
                            this, category[position], position, 1
                        )
                    )


                }
            }
        } catch (e: Exception) {
            // Any exception thrown while binding is logged and swallowed. The row then keeps
            // whatever was set before the failure.
            ErrorLogger.logError(e, "", "onBindViewHolder")
        }


    }


    /**
     * viewType is ignored. Only "sub-dialog" picks the sub-category layout, and "dialog" or any
     * other value gives DialogViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            layoutType == "dialog" -> DialogViewHolder(
                SlidingCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            // The sub-category row is inflated by AppUtils.inflateView and then bound, not
            // inflated through its binding class.
            layoutType == "sub-dialog" -> SubDialogViewHolder(
                SlidingSubCategoryItemBinding.bind(
                    AppUtils.inflateView(
                        parent, R.layout.sliding_sub_category_item, parent, false
                    )
                )
            )
            else -> DialogViewHolder(
                SlidingCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

}
