/*
 * Shows CategoryNode filter values as checkbox rows, each with a label and an optional count, and
 * makes either a multi-choice or a single-choice checkbox visible depending on selectionMode.
 * getItemViewType returns 2 for every position, so onCreateViewHolder builds a FilterViewHolder
 * over item_filter for each row. While binding, the single-choice box is ticked when the item id
 * equals a value held in DataHolder, and the multi-choice box is ticked when selectedItems holds
 * the item's "parentID_id" key. The single-choice box hands its changes to FilterCheckListener in
 * mode 0, and the multi-choice box gets an ItemClickListener.
 */
package app.listing.adapter

import android.graphics.Typeface
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.MultiKindCallback
import androidx.viewbinding.ViewBindings
import app.adapter.ItemClickListener
import app.binding2.ViewBindingHolder
import app.model.CategoryNode
import app.regex.StringHelper
import app.ui.adapter.SearchFilter
import com.raldarel.melsalia.R
import data.DataHolder

class FilterAdapter() : BaseRecyclerAdapter(), Filterable {
    /**
     * Keys are "parentID_id" strings; binding only checks whether a key is present and never reads
     * the values.
     */
    lateinit var selectedItems: Map<String, Any>
    /**
     * Points at the same list object as items after construction, so until one of them is
     * reassigned, a change made through one shows in the other.
     */
    lateinit var originalItems: ArrayList<CategoryNode>
    /**
     * Backs getItemCount and every bind; adapter positions index straight into it.
     */
    lateinit var items: ArrayList<CategoryNode>
    lateinit var activity: Activity
    /**
     * Any value containing "multi", as StringHelper.contains decides, shows the multi-choice box;
     * any other value shows the single-choice box.
     */
    lateinit var selectionMode: String
    /**
     * "product" reads DataHolder.userName as the current single choice, and in FilterCheckListener
     * it writes currentPage and userToken; any other value uses userEmail, totalPages and userId.
     */
    lateinit var filterType: String
    var regularTypeface: Typeface? = null
    var boldTypeface: Typeface? = null

    /**
     * The values list of the filters screen: the two fonts for plain and chosen values, single or
     * multiple choice, the filter type and the ids chosen so far. The list starts empty; the
     * screen adds the values once the adapter is attached.
     */
    constructor(regular: Typeface?, bold: Typeface?, selectionMode: String, filterType: String,
                selectedItems: Map<String, Any>, activity: Activity) : this() {
        this.regularTypeface = regular
        this.boldTypeface = bold
        this.selectionMode = selectionMode
        this.filterType = filterType
        this.selectedItems = selectedItems
        this.activity = activity
        // A fresh empty list is shared with originalItems, so both lateinit lists are set from
        // construction on.
        this.items = ArrayList()
        this.originalItems = this.items
    }

    /**
     * A new SearchFilter, given this adapter and the value 1, is built on each call.
     */
    override fun getFilter(): Filter {
        return SearchFilter(this, 1)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view type 1 is the loading row, 2 is the filter row
        when (viewType) {
            1 -> {
                return LoadingViewHolder(MultiKindCallback.l(LayoutInflater.from(parent.context), parent))
            }
            2 -> {
                // Inflated without attaching, since the RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
                // look up the row's required child views, remembering which one is missing
                var missingId = 2131362070
                val multiCheckBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId)
                if (multiCheckBox != null) {
                    missingId = 2131362337
                    val countView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (countView != null) {
                        // The row root must be a LinearLayout; it is passed twice into the holder,
                        // along with the three child views found above.
                        val layout = view as LinearLayout
                        missingId = 2131363071
                        val singleCheckBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId)
                        if (singleCheckBox != null) {
                            val binding = ViewBindingHolder(layout, multiCheckBox, countView, layout, singleCheckBox, 11)
                            return FilterViewHolder(binding)
                        }
                    }
                }
                // Reached only when a lookup returned null, so missingId still holds that lookup's
                // id; for example, if the count TextView is absent, the second id's resource name
                // goes into the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else ->{
                // Any view type other than 1 or 2 also yields a loading row.
                val binding = MultiKindCallback.l(LayoutInflater.from(parent.context), parent)
                return LoadingViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Any exception during binding is printed and swallowed, so the row keeps whatever was set
        // before the failure.
        try {
            when (holder) {
                is FilterViewHolder -> {
                    // Concatenating with "" turns a null displayText into the text "null", so such
                    // rows hide their root instead of binding.
                    if((""+items[position].displayText) != "null") {
                        with(holder) {
                            (binding.queue as LinearLayout).visibility = View.VISIBLE

                            val displayName: CharSequence = "" + items[position].displayText
                            val count = items[position].count
                            // A count of 0 or below gives an empty count label, while 12 gives
                            // "12".
                            var countText: String = if (count > 0) "" + count else ""


                            // Only one of the two checkboxes is visible, but both get the same
                            // label.
                            if (StringHelper.contains(selectionMode, "multi",false)) {
                                (binding.separator as AppCompatCheckBox).visibility = View.VISIBLE
                                (binding.certificates as AppCompatCheckBox).visibility = View.GONE
                            } else {
                                (binding.separator as AppCompatCheckBox).visibility = View.GONE
                                (binding.certificates as AppCompatCheckBox).visibility = View.VISIBLE
                            }
                            (binding.separator as AppCompatCheckBox).text = displayName
                            (binding.certificates as AppCompatCheckBox).text = displayName
                            (binding.preferences as TextView).text = "" + countText
                            (binding.preferences as TextView).visibility = View.VISIBLE
                            var selectedValue: String = ""

                            // A null stored value becomes an empty string before it is compared.
                            selectedValue = when (filterType) {"product" -> {DataHolder.userName?:""} else -> {DataHolder.userEmail?:""}}

                            // The single box is ticked only when it is the visible one and the
                            // stored value equals this item's id.
                            val isChecked = (selectedValue == items[position].id && (binding.certificates as AppCompatCheckBox).visibility==View.VISIBLE)
                            if (isChecked) {
                                (binding.certificates as AppCompatCheckBox).isChecked = isChecked
                            } else {
                                (binding.certificates as AppCompatCheckBox).isChecked = false
                            }

                            // Built to match the selectedItems keys: parentID 4 and id "17" give
                            // "4_17".
                            val sKey = "${items[position]?.parentID}_${items[position]?.id}"
                            if(selectedItems.containsKey(""+sKey))
                            {
                                (binding.separator as AppCompatCheckBox).isChecked =  true
                            } else {
                                (binding.separator as AppCompatCheckBox).isChecked =  false
                            }

                            (binding.certificates as AppCompatCheckBox).setOnCheckedChangeListener(FilterCheckListener(this@FilterAdapter,position,0))
                            (binding.separator as AppCompatCheckBox).setOnClickListener(ItemClickListener(this@FilterAdapter, holder, position, 9))
                        }
                    } else {
                        // Only the root's visibility changes here; a later bind to an item with
                        // text sets it back to VISIBLE.
                        with(holder){
                            (binding.queue as LinearLayout).visibility = View.GONE
                        }
                    }
                }
                is LoadingViewHolder -> {  }
                else -> {
                }
            }
        } catch (e: Exception) {
            // The stack trace is printed and the bind returns normally.
            e.printStackTrace()
        }

    }
    /**
     * Every position reports type 2, so every row is a filter row.
     */
    override fun getItemViewType(position: Int): Int {
        return  2
    }
}
