/*
 * Binds one of six unrelated list kinds to a RecyclerView, chosen by the viewType field that each
 * constructor sets. Every override branches on that field rather than on the per-position view
 * type. Row data lives in untyped fields whose roles change per mode: modes 0, 1 and 4 read rows
 * from items, while modes 2, 3 and 5 read them from listener. Each onCreateViewHolder branch
 * builds the holder class that the matching onBindViewHolder branch casts to, so the two must stay
 * paired. Most bind branches catch exceptions, log them and leave the row partly bound.
 */
package app.ui.adapter

import app.listeners.ActionClickListener2
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import enquiry.adapter.ProductAttributeViewHolder
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import app.rfq2.CheckBoxViewHolder
import app.rfq2.CategoryItem as CheckItem
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.NotificationMessage
import com.google.gson.Gson
import app.auth.parcel.FilterItemBinding
import app.filters.ClickActionHandler
import search.model.SearchResult
import app.inquiry.model.AttributeModel
import app.adapter.ItemClickListener
import layouts.CategoryBinding
import app.ui.binding.ContentItemBinding
import app.logging.ErrorLogger
import app.model.CategoryItem
import app.adapters2.MultiActionClickListener
import app.signup.ResponseHandler
import search.SearchClickListener
import search.SearchHeaderViewHolder
import search.SearchItemViewHolder
import app.ui.view.TableViewHolder
import views.SearchCompactTaskItemBinding
import java.util.ArrayList

class MixedItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data for modes 0, 1 and 4; the mode 5 constructor stores the filter click listener here
     * instead.
     */
    val items: Any?
    var listener: Any?

    // Selects which kind of list this adapter binds
    val viewType: Int

    /**
     * General constructor for any mode; for modes 2 and 3 the row list must be passed as listener,
     * not items, because those branches read listener.
     */
    constructor(viewType: Int, listener: Any?, items: Any?) {
        this.viewType = viewType
        this.listener = listener
        this.items = items
    }

    /**
     * Notification mode: rows come from items, and each tap goes out through the ResponseHandler
     * kept in listener.
     */
    constructor(items: List<NotificationMessage>?, listener: ResponseHandler?) {
        viewType = 1
        this.listener = listener
        this.items = items
    }

    /**
     * Attribute mode: the activity is kept as listener because onCreateViewHolder inflates rows
     * with its layoutInflater, so it must not be null.
     */
    constructor(activity: BuyerBaseActivity?, items: List<AttributeModel>?) {
        Typeface.DEFAULT
        Typeface.DEFAULT_BOLD
        this.items = items
        this.viewType = 4
        this.listener = activity
    }

    /**
     * Checkbox mode swaps the roles: categories go into listener, which getItemCount and
     * onBindViewHolder read, and the filter listener goes into items.
     */
    constructor(activity: BuyerBaseActivity?, categories: ArrayList<*>?, filterBinding: FilterItemBinding.SingleFilterItemClickListener?) {
        Typeface.DEFAULT
        Typeface.DEFAULT_BOLD
        this.items = filterBinding
        this.viewType = 5
        this.listener = categories
    }

    /**
     * Modes 2 and 3 cap the list at six rows, so 9 results give 6 rows and 4 give 4; modes 0, 4
     * and 5 treat a null list as empty, while mode 1 throws on a null list.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            0 -> {
                val list = items as List<CategoryItem>?
                return if (list != null) list.size else 0
            }
            1 -> {
                return (items as List<NotificationMessage>).size
            }
            2 -> {
                return if ((listener as ArrayList<SearchResult>).size <= 6) (listener as ArrayList<SearchResult>).size else 6
            }
            3 -> {
                return if ((listener as ArrayList<String>).size <= 6) (listener as ArrayList<String>).size else 6
            }
            4 -> {
                val attributes = items as List<AttributeModel>?
                return attributes?.size ?: 0
            }
            else -> {
                val categories = listener as ArrayList<CheckItem>?
                return categories?.size ?: 0
            }
        }
    }

    /**
     * The viewType parameter is ignored; this.viewType picks the holder for every row, so all rows
     * of one adapter share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_compact_task_item, parent, false)
                // missingId is moved to each ID just before that ID is looked up, so the exception
                // names the first required child that is absent; the lookups must keep this order
                // for the message to stay right.
                var missingId = 2131362464
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362464) != null) {
                    missingId = 2131362618
                    val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362618)
                    if (icon != null) {
                        val layout = view as RelativeLayout
                        missingId = 2131363858
                        val title = ViewBindings.findChildViewById<TextView>(view, 2131363858)
                        if (title != null) {
                            missingId = 2131364224
                            val divider = ViewBindings.findChildViewById<View>(view, 2131364224)
                            if (divider != null) {
                                return SearchSuggestionViewHolder(SearchCompactTaskItemBinding(layout, icon, title, divider, 27))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_item, parent, false)
                val label = ViewBindings.findChildViewById<TextView>(view, 2131363858)
                if (label == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363858))
                }
                val layout = view as LinearLayout
                return TableViewHolder(ContentItemBinding(layout, label))
            }
            // Modes 2 and 3 inflate the same image-row binding and differ only in holder class and
            // in how each is bound.
            2 -> return SearchHeaderViewHolder(
                ViewBindingHolder.inflateImageRow(LayoutInflater.from(parent.context), parent)
            )
            // This holder is also given the adapter; the mode 3 bind passes the holder's adapter
            // on to its click listener.
            3 -> return SearchItemViewHolder(
                this,
                ViewBindingHolder.inflateImageRow(LayoutInflater.from(parent.context), parent)
            )
            // Needs listener to be a non-null BuyerBaseActivity, as the attribute constructor sets
            // it; otherwise the !! throws.
            4 -> return ProductAttributeViewHolder(
                (listener as BuyerBaseActivity?)!!.layoutInflater.inflate(R.layout.company_attributes_item, parent, false)
            )
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item_new, parent, false)
                // Here missingId moves to the title's ID only after the title lookup fails, which
                // gives the same first-missing-child message as mode 0.
                var missingId = 2131362493
                val checkIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362493)
                if (checkIcon != null) {
                    val layout = view as LinearLayout
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131363661)
                    if (title != null) {
                        return CheckBoxViewHolder(CategoryBinding(layout, checkIcon, layout, title))
                    }
                    missingId = 2131363661
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // An exception in any of the three stages below is logged and ends binding for
                // this row, leaving the remaining views with whatever a previous binding set.
                val binding: SearchCompactTaskItemBinding = (holder as SearchSuggestionViewHolder).binding
                val list = items as List<CategoryItem>?
                val item: CategoryItem?
                var size: Int
                try {
                    item = list?.get(position)
                    (binding.title as TextView).setText(item?.name)
                    size = if (list != null) list.size else 0
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SearchSugAdpt_Apx\$123", "onBindViewHolder")
                    return
                }
                // size becomes the last index, so only the final row hides its divider: with 3
                // items, position 2 hides it and positions 0 and 1 show it.
                size--
                val divider = binding.divider as View
                val isCategory: Boolean
                try {
                    if (size == position) {
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                    // Type matching is case-sensitive, so a type of "Category" fails all three
                    // checks and the row gets no icon.
                    isCategory = item!!.type.equals("category", false)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SearchSugAdpt_Apx\$123", "onBindViewHolder")
                    return
                }
                val icon = binding.icon as ImageView
                try {
                    // Category, product and company types each get their own icon; any other type
                    // hides the icon.
                    if (isCategory) {
                        icon.setImageResource(R.drawable.ic_cat_search)
                        icon.visibility = View.VISIBLE
                    } else if (item!!.type.equals("product", false)) {
                        icon.visibility = View.VISIBLE
                        icon.setImageResource(R.drawable.ic_shopping_container)
                    } else if (item.type.equals("company", false)) {
                        icon.visibility = View.VISIBLE
                        icon.setImageResource(R.drawable.ic_company)
                    } else {
                        icon.visibility = View.GONE
                    }
                    binding.title.setOnClickListener(ClickActionHandler(this, position, 2))
                    return
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SearchSugAdpt_Apx\$123", "onBindViewHolder")
                    return
                }
            }
            // This branch has no try block, so a null list, a wrong listener type or an
            // out-of-range position throws out of onBindViewHolder.
            1 -> {
                val tableViewHolder = holder as TableViewHolder
                val notificationMessage = (items as List<NotificationMessage>)[position]
                val responseHandler = listener as ResponseHandler
                val binding: ContentItemBinding = tableViewHolder.binding
                binding.label.setText(notificationMessage.text)
                binding.label.setOnClickListener(
                    ActionClickListener2(
                        16,
                        responseHandler,
                        notificationMessage,
                    ),
                )
            }
            2 -> {
                val binding: ViewBindingHolder = (holder as SearchHeaderViewHolder).binding
                val searchResult: SearchResult
                val queue: View
                try {
                    // The row comes from listener, not items, and because of the getItemCount cap
                    // only the first six results are ever bound.
                    searchResult = (listener as ArrayList<SearchResult>)[position]
                    queue = binding.queue as LinearLayout
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SearItemAdp_Apx\$123", "onBindViewHolder")
                    return
                }
                val certificates = binding.certificates as TextView
                val preferences = binding.preferences as ImageView
                try {
                    // Each of the three views gets its own SearchClickListener, told apart by the
                    // codes 0, 1 and 2.
                    queue.setOnClickListener(SearchClickListener(this, searchResult, 0))
                    certificates.text = searchResult.searchKey
                    certificates.setOnClickListener(SearchClickListener(this, searchResult, 1))
                    // The preferences image is hidden here, but it is still given an image and a
                    // click listener.
                    preferences.visibility = View.GONE
                    preferences.setImageResource(2131231215)
                    preferences.setOnClickListener(SearchClickListener(this, searchResult, 2))
                    return
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SearItemAdp_Apx\$123", "onBindViewHolder")
                    return
                }
            }
            3 -> {
                val itemHolder = holder as SearchItemViewHolder
                // This read is outside any try block, so a wrong listener type or a bad position
                // throws out of the bind.
                val searchKey = (listener as ArrayList<String>)[position]
                val binding: ViewBindingHolder = itemHolder.binding
                val certificates: TextView
                try {
                    certificates = binding.certificates as TextView
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SearItemAdp_Apx\$123", "SearchItemViewHolder")
                    return
                }
                val preferences = binding.preferences as ImageView
                // Unlike mode 2, the preferences image is shown with the filter icon, and a tap on
                // the whole queue row goes to a MultiActionClickListener with code 3 that carries
                // the search key.
                try {
                    certificates.text = searchKey
                    preferences.visibility = View.VISIBLE
                    (binding.separator as ImageView).setImageResource(R.drawable.shrt_ic)
                    (binding.queue as LinearLayout).setOnClickListener(
                        MultiActionClickListener(3, itemHolder.adapter, searchKey)
                    )
                    preferences.setImageResource(R.drawable.ic_filter)
                    return
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SearItemAdp_Apx\$123", "SearchItemViewHolder")
                    return
                }
            }
            4 -> {
                val attributeHolder = holder as ProductAttributeViewHolder
                try {
                    val attributes = items as List<AttributeModel>?
                    val attributeModel: AttributeModel?
                    if (attributes != null) {
                        attributeModel = attributes[position]
                    } else {
                        attributeModel = null
                    }
                    val name: String?
                    if (attributeModel != null) {
                        name = attributeModel.name
                    } else {
                        name = null
                    }
                    // A null list or model yields a null name, which StringBuilder appends as the
                    // text "null": a name "Color" gives "Color :", and a missing one gives "null
                    // :".
                    val sb = StringBuilder()
                    sb.append(name)
                    sb.append(" :")
                    val label = sb.toString()
                    var value: String? = null
                    if (attributeModel != null) {
                        value = attributeModel.value
                    }
                    attributeHolder.label.setText(label)
                    attributeHolder.value.setText(value)
                    return
                } catch (e: Exception) {
                    // Failures here go to the debug log as the exception serialised by Gson, not
                    // through ErrorLogger as in the other modes.
                    Log.d("PAAdapter_Apx\$123", "onBindViewHolder : " + Gson().toJson(e))
                    return
                }
            }
            else -> {
                val checkBoxViewHolder = holder as CheckBoxViewHolder
                val checkItem: CheckItem
                val isSelected: Boolean
                try {
                    val categories = listener as ArrayList<CheckItem>?
                    val found: CheckItem? = if (categories != null) categories[position] else null
                    // A null category list makes this !! throw, which is logged and leaves the row
                    // unbound.
                    checkItem = found!!
                    isSelected = checkItem.isSelected
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "CBAdapter_Apx\$123", "onBindViewHolder")
                    return
                }
                val binding: CategoryBinding = checkBoxViewHolder.binding
                try {
                    // The check icon mirrors the item's isSelected flag; the tap handler receives
                    // the item, this adapter, the position and code 14.
                    if (isSelected) {
                        binding.checkIcon.setImageResource(R.drawable.ic_checked_ck)
                    } else {
                        binding.checkIcon.setImageResource(R.drawable.ic_unchecked_ck)
                    }
                    binding.title.text = checkItem.name
                    binding.container.setOnClickListener(ItemClickListener(checkItem, this, position, 14))
                    return
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "CBAdapter_Apx\$123", "onBindViewHolder")
                }
            }
        }
    }
}
