/*
 * Fills a list of FilterItem chips. The secondary constructor supplies the activity, items, row
 * type and listener. onCreateViewHolder reads the edge margin and inflates a ContentItemBinding,
 * and onBindViewHolder then sets each chip's text, its selected or unselected style from
 * selectedIndex, its outer margins by position, and a click listener. activity and items must be
 * set before the list asks for holders or a count. Errors during binding are logged instead of
 * thrown.
 */
package app.ui.stories

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ItemClickListener
import app.filters.FilterItem
import app.receiver.AdapterListener
import app.ui.binding.ContentItemBinding
import app.logging.ErrorLogger
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity

class StoriesFilterAdapter() : Adapter<ViewHolder>() {

    /**
     * Only FilterItem entries are drawn; any other entry leaves its row unbound.
     */
    var items: ArrayList<*>? = null
    var listener: AdapterListener? = null
    /**
     * Only the secondary constructor sets this, so an adapter built with this() alone throws
     * UninitializedPropertyAccessException here in onCreateViewHolder.
     */
    lateinit var activity: StoriesListActivity
    /**
     * Stays 0 until the first holder is created, which happens before any bind uses it.
     */
    var itemMargin = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        itemMargin = activity.resources.getDimensionPixelSize(R.dimen.rvture_chat_item_margin)
        itemMargin = activity.resources.getDimensionPixelSize(R.dimen.rvture_chat_item_margin)
        Glide.with(activity)
        val viewBinding = ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FilterViewHolder(viewBinding)
    }

    /**
     * Every position reports 26, but onBindViewHolder checks the viewType field rather than this
     * value.
     */
    override fun getItemViewType(position: Int): Int {
        return 26
    }

    /**
     * Binding draws chips only when this is 26; with any other value, rows stay as inflated.
     */
    var viewType: Int = 0

    override fun onBindViewHolder(parent: ViewHolder, position: Int) {
        try {
            // If the holder has no position yet (-1), the list lookup below throws and the catch
            // logs it.
            val position = parent.absoluteAdapterPosition
            if (position==0) Log.d("ComponentAdapter_Mvk$123", "onBindViewHolder:$viewType")
            // A null list gives a null item, which fails the FilterItem check, so nothing is
            // bound.
            val item = items?.get(position)
            if (viewType == 26 && item is FilterItem && parent is FilterViewHolder) {
                parent.binding.filterText.text = item.filterName
                // selectedIndex starts at 0, so the first chip is shown selected until it is
                // changed.
                if (selectedIndex == position) {
                    parent.binding.filterText.setBackgroundResource(R.drawable.border_filter_selected)
                    parent.binding.filterText.setTextColor(Color.parseColor("#017DB9"))
                } else {
                    parent.binding.filterText.setBackgroundResource(R.drawable.border_filter_unselected)
                    parent.binding.filterText.setTextColor(Color.parseColor("#606060"))
                }
                // Outer margin only before the first and after the last item
                if (position == 0){
                    val params: ViewGroup.MarginLayoutParams = parent.binding.filterText.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart  = itemMargin
                    // The opposite margin is reset on every branch because recycled holders keep
                    // margins from the position they last showed.
                    params.marginEnd  = 0
                    parent.binding.filterText.layoutParams = params
                    parent.binding.filterText.requestLayout();
                }else if(position == itemCount-1){
                    val params: ViewGroup.MarginLayoutParams = parent.binding.filterText.layoutParams
                        .let {
                            it as ViewGroup.MarginLayoutParams
                        }
                    params.marginEnd  = itemMargin
                    params.marginStart  = 0
                    parent.binding.filterText.layoutParams = params
                    parent.binding.filterText.requestLayout();
                }else{
                    val params: ViewGroup.MarginLayoutParams = parent.binding.filterText.layoutParams
                        .let {
                            it as ViewGroup.MarginLayoutParams
                        }
                    params.marginEnd  = 0
                    params.marginStart  = 0
                    parent.binding.filterText.layoutParams = params
                    parent.binding.filterText.requestLayout();
                }
                // The position and item are captured at bind time and passed with code 13 to the
                // shared ItemClickListener.
                parent.binding.filterText.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        item,
                        13
                    )
                )
            }
        } catch (e: Exception) {
            // The row keeps whatever it showed before the failure.
            ErrorLogger.logError(e, "ComponentAdapter_Mvk$123", "Componenet Adapter:onBindViewHolder")
        }
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException if items was never set.
        return items!!.size
    }

    /**
     * Setting this does not refresh rows here; only rows bound afterwards pick up the new
     * selection.
     */
    var selectedIndex = 0

    /**
     * The stories screen's filter row: the chips, the row type (26), and the holder its chip
     * clicks report to. The query map and the two typefaces are the screen's and are not kept.
     */
    constructor(
        activity: StoriesListActivity,
        items: ArrayList<*>,
        viewType: Int,
        listener: AdapterListener,
        data: HashMap<String, String>,
        regularTypeface: Typeface,
        lightTypeface: Typeface
    ) : this() {
        // These replace the defaults left by this(): null items and listener, and viewType 0.
        this.activity = activity
        this.items = items
        this.viewType = viewType
        this.listener = listener
    }

}
