/*
 * A RecyclerView adapter whose behaviour is fixed by the constructor used: titled rows with
 * optional icons from arrays, a check list of Category2 items, or a list of CategoryNode filter
 * categories. The four untyped fields hold different objects in each mode, and every override
 * casts them by mode, so an instance only works through its matching constructor. In the
 * filter-category mode, tapping a row name runs selectCategory. That method passes the node's
 * children to FiltersActivity, marks only that node selected and rebinds every row, so the
 * typeface and background follow the new selection.
 */
package app.filters

import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.CategoryCheckViewHolder
import app.binding.BindingHolder
import app.bridge.MultiHandler
import app.listeners.ActionClickListener3
import app.listing.adapter.FilterCategoryViewHolder
import app.logging.ErrorLogger
import app.model.Category2
import app.model.CategoryNode
import app.ui.binding.ItemCategoryCheckBinding
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Adapter shared by three lists; [mode] selects the behaviour
 * (0: titled items with icons, 1: category check list, 2: filter categories).
 */
class FiltersAdapter : Adapter<ViewHolder> {
    /**
     * Set once by each constructor (0, 1 or 2); every override branches on it, and any value other
     * than 0 or 1 takes the filter-category branch.
     */
    private val mode: Int

    // Mode 0: host of the list; mode 1: click handler; mode 2: bold typeface.
    val delegate: Any?

    // Mode 0: titles; mode 1: company details screen; mode 2: filters screen.
    val owner: Any?

    // Mode 0: subtitles; mode 1: category list; mode 2: filter list.
    val items: Any?

    // Mode 0: icons; mode 1: selected categories; mode 2: regular typeface.
    var selection: Any?

    constructor(
        companyDetailsActivity: CompanyDetailsActivity?,
        catList: ArrayList<Category2>,
        selectedList: ArrayList<Category2>,
        owner1: MultiHandler?
    ) : super() {
        mode = 1
        owner = companyDetailsActivity
        items = catList
        selection = selectedList
        delegate = owner1
    }

    /**
     * Mode 0 counts the titles array held in owner. Mode 1 counts the category list. Mode 2
     * accepts a null list and reports 0 rows for it.
     */
    override fun getItemCount(): Int {
        // Item count.
        return when (mode) {
            0 -> (owner as Array<String>).size
            1 -> (items as ArrayList<*>).size
            else -> (items as ArrayList<*>?)?.size ?: 0
        }
    }

    /**
     * Only mode 0 uses the position as its id; the other modes return the base implementation's
     * NO_ID.
     */
    override fun getItemId(position: Int): Long {
        // Stable id of the row at position.
        return when (mode) {
            0 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    override fun onBindViewHolder(holder1: ViewHolder, position: Int) {
        // Binds the row at position.
        val itemPos = position
        when (mode) {
            0 -> {
                val holder = holder1 as ItemViewHolder
                holder.a.layoutParams = LayoutParams(0, 0)
                holder.titleView.text = (owner as Array<String>)[itemPos]
                val tvSize = (items as Array<String?>)[itemPos]
                val secondTextView: TextView = holder.subtitleView
                // The mode-0 constructor fills items with nulls of the same length as the titles,
                // so this branch hides the subtitle on every row.
                if (tvSize == null) {
                    secondTextView.visibility = View.GONE
                } else {
                    secondTextView.visibility = View.VISIBLE
                    secondTextView.text = tvSize
                }

                // The icons array is read at the same position as the titles, so it needs an entry
                // per title; a null entry hides the icon.
                val holderDrawable = (selection as Array<Drawable?>)[itemPos]
                val myActionIV: ImageView = holder.iconView
                if (holderDrawable == null) {
                    myActionIV.visibility = View.GONE
                } else {
                    myActionIV.visibility = View.VISIBLE
                    myActionIV.setImageDrawable(holderDrawable)
                }
            }

            1 -> {
                // The holder was built with this adapter at creation, so m.adapter refers back to
                // this instance and its selected list.
                val m = holder1 as CategoryCheckViewHolder
                val categoryParent = (items as ArrayList<*>)[itemPos] as Category2
                val binding = m.binding
                binding.categoryName.text = categoryParent.catName
                val is2 = Ref.BooleanRef()
                val adapter = m.adapter
                val checkIcon: ImageView = binding.checkIcon
                // Membership is decided by List.contains, that is by Category2 equality, and the
                // result also sets the shared flag handed to the click listener.
                if ((adapter.selection as List<*>).contains(categoryParent)) {
                    is2.element = true
                    checkIcon.setImageResource(2131231184)
                } else {
                    is2.element = false
                    checkIcon.setImageResource(2131231185)
                }
                // The BooleanRef, adapter, category and position go to the listener together, so a
                // click sees the checked state computed here.
                val listener = ActionClickListener3(is2, adapter, categoryParent, itemPos)
                binding.root.setOnClickListener(listener)
            }

            else -> {
                val holder = holder1 as FilterCategoryViewHolder
                var itemvalue: CategoryNode? = null
                var TAG: String? = null
                try {
                    // Any failure while reading the node, such as a bad cast or a position outside
                    // the list, is logged and ends the bind with the row's previous content left
                    // in place.
                    val datalist = items as ArrayList<*>?
                    itemvalue = datalist?.get(itemPos) as CategoryNode?
                    if (itemvalue != null) {
                        TAG = itemvalue.displayText
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "FiltersFirstAdap_Mvk\$123", "onBindViewHolder")
                    return
                }
                val binding = holder.binding
                try {
                    // When the first row's node has isCategory == 1, the row shows the fixed label
                    // "Categories" instead of the node's displayText.
                    if (position == 0 && itemvalue != null && itemvalue.isCategory == 1) {
                        binding.categoryName.text = "Categories"
                    } else {
                        binding.categoryName.text = TAG ?: ""
                    }

                    // The selected node gets the font that the mode-2 constructor stored in
                    // delegate; every other row gets the one stored in selection.
                    if (itemvalue != null && itemvalue.isSelected == true) {
                        binding.categoryName.typeface = delegate as Typeface?
                        binding.categoryNamerelative.setBackgroundResource(2131231114)
                    } else {
                        binding.categoryName.typeface = selection as Typeface?
                        binding.categoryNamerelative.setBackgroundResource(2131231115)
                    }

                    // The count shows only for a checked node with a positive count: a count of 3
                    // shows "3", and a count of 0 shows empty text. A null count throws at the !!,
                    // and the catch below logs it before the click listener is set.
                    if (itemvalue != null && itemvalue.isChecked == true) {
                        if (itemvalue.isCheckCount!! > 0) {
                            binding.countTv.text = itemvalue.isCheckCount?.toString() ?: ""
                        } else {
                            binding.countTv.text = ""
                        }
                    } else {
                        binding.countTv.text = ""
                    }

                    // The position is captured when the row is bound. This stays current because
                    // selectCategory ends by rebinding every row.
                    binding.categoryName.setOnClickListener {
                        selectCategory(itemPos)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "FiltersFirstAdap_Mvk\$123", "onBindViewHolder")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Creates the row holder.
        when (mode) {
            0 -> {
                // Mode 0 inflates the row with the click handler's context and hands the handler
                // to the holder.
                val clickHandler = delegate as EventClickListener
                val view = LayoutInflater.from(clickHandler.context).inflate(2131558569, parent, false)
                return ItemViewHolder(clickHandler, view)
            }

            1 -> {
                val view = LayoutInflater.from(owner as CompanyDetailsActivity).inflate(2131558741, parent, false)
                // The views are looked up in order, and missingId always holds the id being looked
                // for, so the exception names the first view that is absent.
                var missingId = 2131362606
                val checkIcon: ImageView? = ViewBindings.findChildViewById(view, 2131362606)
                if (checkIcon != null) {
                    missingId = 2131363651
                    val categoryName: TextView? = ViewBindings.findChildViewById(view, 2131363651)
                    if (categoryName != null) {
                        val binding = ItemCategoryCheckBinding(view as LinearLayout, checkIcon, categoryName)
                        // Passing this lets the row reach the adapter's selected list and click
                        // handler.
                        return CategoryCheckViewHolder(this, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558577, parent, false)
                val layout = view as RelativeLayout
                var missingId = 2131363754
                val countTv: TextView? = ViewBindings.findChildViewById(view, 2131363754)
                if (countTv != null) {
                    missingId = 2131363755
                    val categoryName: TextView? = ViewBindings.findChildViewById(view, 2131363755)
                    if (categoryName != null) {
                        // The root RelativeLayout is passed twice, once as the binding root and
                        // once as the layout whose background the bind step changes.
                        val binding = BindingHolder(layout, layout, countTv, categoryName, 22)
                        return FilterCategoryViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Does nothing when the list is null or the entry at itemPos is null. Otherwise it hands the
     * node's children to the screen if both exist, then moves the selection to this row. Tapping
     * row 2 of 4 leaves rows 0, 1 and 3 unselected and row 2 selected, so after the rebind only
     * row 2 shows the selected font and background.
     */
    fun selectCategory(itemPos: Int) {
        val arrayList = items as ArrayList<*>?
        if (arrayList != null && arrayList[itemPos] != null) {
            val parent = arrayList[itemPos] as CategoryNode
            val categories = parent.childrens
            if (categories != null) {
                val owner1 = owner as FiltersActivity?
                if (owner1 != null) {
                    parent.selectionType
                    try {
                        Log.d(
                            "Filters_Mvk\$123",
                            "showFiltersRight :filterValues size:" + categories.size + "}"
                        )
                        Log.d("Filters_Mvk\$123", "showFiltersRight :tabPosition:0")
                        var selectionStatus = "multi"
                        // True only for a non-empty child list.
                        if (categories.size - 1 >= 0) {
                            val first = categories[0]
                            // A first child with isCategory == 1 puts its text in the screen title
                            // and switches the screen to "single" selection; otherwise the screen
                            // gets "multi".
                            if (first.isCategory == 1) {
                                owner1.binding.titleText.text = first.displayText
                                selectionStatus = "single"
                            }
                            val arrayFilters = ArrayList<CategoryNode>()
                            for (filterAtIndex in categories) {
                                if (filterAtIndex.count != 0) {
                                    arrayFilters.add(filterAtIndex)
                                }
                            }
                            // The screen takes the children as a list of any rows; the list is the node's own.
                            @Suppress("UNCHECKED_CAST")
                            owner1.doMyTaskFilters(selectionStatus, categories as ArrayList<Any>)
                        } else {
                            Log.d("Filters_Mvk\$123", "Filters not found for index 0")
                        }
                    } catch (e: Exception) {
                        // A failure while handing off the children is only logged, and the
                        // selection change below still runs.
                        ErrorLogger.logException(e, "Filters_Mvk\$123", "showContentData")
                    }
                }
            }
            val size = arrayList.size
            // This loop sits outside the try, so every entry must be a non-null CategoryNode for
            // the reset to succeed.
            for (i in 0 until size) {
                (arrayList[i] as CategoryNode).isSelected = false
            }
            parent.isSelected = true
            // Refresh all rows.
            notifyDataSetChanged()
        }
    }

    /**
     * The owner must be non-null because both fonts are loaded from it here, once, for use by
     * every bind.
     */
    constructor(owner: FiltersActivity?, arrayList: ArrayList<CategoryNode>?, productOrCompany1: String) : super() {
        mode = 2
        this.owner = owner
        items = arrayList
        selection = ResourcesCompat.getFont(owner!!, 2131296274)
        delegate = ResourcesCompat.getFont(owner!!, 2131296275)
    }

    /**
     * Titles go into owner, and items becomes a null-filled array sized to the titles, so no row
     * gets a subtitle.
     */
    constructor(clickHandler: EventClickListener?, arrayData: Array<String>, drawable: Array<Drawable?>?) : super() {
        mode = 0
        delegate = clickHandler
        owner = arrayData
        items = arrayOfNulls<String>(arrayData.size)
        selection = drawable
    }

    // The category check rows (ActionClickListener3, action 2) read the mode-1 click handler and
    // the selected categories under these names.
    val selectionCallback: Any? get() = delegate
    /**
     * Valid only in mode 1; a new list set here affects the check icons from the next bind.
     */
    var selectedList: ArrayList<Category2>
        get() = selection as ArrayList<Category2>
        set(value) { selection = value }
}
