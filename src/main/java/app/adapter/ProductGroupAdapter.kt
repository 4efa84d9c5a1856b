/*
 * Shows product groups as horizontal chips. The chip at selectedPosition gets the dark background
 * and blue text, and the first and last chips get outer margins. Every chip's click is handed to
 * ItemClickListener code 0, which reads selectedPosition and dataHolder back from this adapter to
 * update the products screen. The Java-style setters fill these fields before binding, and
 * activity must be set or binding only logs an error.
 */
package app.adapter

import app.viewmodel.ItemListViewModel
import android.content.Context
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.logging.ErrorLogger
import app.listeners.GroupSelectionListener
import app.model.FilterOption
import app.ui.binding.ContentItemBinding
import com.raldarel.melsalia.R

class ProductGroupAdapter:RecyclerView.Adapter<ProductGroupViewHolder>() {
    var activity: Activity? = null
    var items: ArrayList<FilterOption> = ArrayList()
    
    /**
     * Written by ItemClickListener on a click and compared against each row's index in
     * onBindViewHolder.
     */
    var selectedPosition: Int = 0
    
    /**
     * Read by ItemClickListener code 0. While it is null, clicks only change selectedPosition.
     */
    var dataHolder: GroupSelectionListener? = null
    
    var margin: Int = 0
    
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProductGroupViewHolder, i: Int) {
        val k="ProdGrAdpt_Mvk$123"
        
        val r = holder
        
        val u = r.binding
        try {
            val a = activity!!
            
            // The second assignment below overrides this one, so the medium padding size is the
            // margin that is applied.
            margin = a.resources.getDimensionPixelSize(R.dimen.guide_margin_bottom)
            
            val item = items[i]
            
            u.nameText.text = item.value
            
            margin = a.resources.getDimensionPixelSize(R.dimen.margin_padding_size_medium)
            
            val selectedPosition = selectedPosition
            
            val b = u.nameText
            
            if (selectedPosition == i) {
                b.setBackgroundResource(R.drawable.bg_round_dark)
                b.setTextColor(Color.parseColor("#017DB9"))
            } else {
                b.setBackgroundResource(R.drawable.bg_round_light)
                b.setTextColor(Color.parseColor("#606060"))
            }
            
            // first item gets a start margin, last item an end margin
            when (i) {
                0 -> {
                    val layoutParams = b.layoutParams as MarginLayoutParams
                    layoutParams.marginStart = margin
                    layoutParams.marginEnd = 0
                    b.layoutParams = layoutParams
                    b.requestLayout()
                }
                // In a one-item list, index 0 matches the first branch, so that chip gets only a
                // start margin.
                items.size - 1 -> {
                    val layoutParams = b.layoutParams as MarginLayoutParams
                    layoutParams.marginEnd = margin
                    layoutParams.marginStart = 0
                    b.layoutParams = layoutParams
                    b.requestLayout()
                }
                else -> {
                    // Middle rows clear both margins because recycled views may still carry an
                    // edge margin from an earlier bind.
                    val layoutParams = b.layoutParams as MarginLayoutParams
                    layoutParams.marginEnd = 0
                    layoutParams.marginStart = 0
                    b.layoutParams = layoutParams
                }
            }
            
            // A new listener is built on every bind, capturing this row's index and item.
            b.setOnClickListener(ItemClickListener(this,i,item,0))
        } catch (e: Exception) {
            ErrorLogger.log(e, k, "onBindViewHolder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ProductGroupViewHolder {
        val b = ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ProductGroupViewHolder(b)
    }

    // The company products tab (CompanyProductsFragment.getGroupsAdapterInstance) hands these in in
    // setter form; the groups list is kept as given, so later clicks that reassign it share it.
    fun setActivity(context: Context?) {
        activity = context as Activity?
    }

    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<*>?) {
        // A null list becomes an empty list. A list that is not an ArrayList fails this unchecked
        // cast with a ClassCastException.
        items = (list ?: ArrayList<FilterOption>()) as ArrayList<FilterOption>
    }

    fun setDataHolder(holder: ItemListViewModel) {
        dataHolder = holder
    }
}
