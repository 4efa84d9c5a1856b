/*
 * RecyclerView adapter that shows enquiries as checkable rows (view type 2) and a loading footer
 * (type 1 or any other), in the order of items. appendItems adds pages, removeEnquiries drops ids,
 * and setFooterState switches the footer between spinner and message. EnquiryLongClickListener
 * flips isChecked on items and raises checkedCount. Each bind uses selectionMode to show
 * checkboxes, clears it once checkedCount is zero, and ends by calling itemListener.loadMore with
 * the bound position.
 */
package enquiry.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filters.ClickActionHandler
import app.inquiry.model.EnquiryListItemModel
import app.listeners.ActionClickListener3
import actions.ItemActionListener
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import R.ActiveStatusHandler
import app.logging.ErrorLogger
import app.io.StreamUtils

/**
 * The activity is stored three ways, as activity, host and callbacks, so one screen supplies the
 * inflater, the view-model target for selection and the footer's ItemActionListener.
 */
class EnquiryListAdapter(activity: EnquiryListActivity?, itemListener: ActiveStatusHandler?, filterInput1: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var activity: EnquiryListActivity? = null

    val items: MutableList<EnquiryListItemModel>
    private var itemListener: ActiveStatusHandler? = null
    var host: EnquiryListActivity? = null
    var filterInput: String? = ""
    private var showFooter: Boolean = false
    private var footerMessage: String? = null
    /**
     * Raised by EnquiryLongClickListener when an item is checked; at zero or below the next bind
     * clears selectionMode.
     */
    internal var checkedCount = 0
    private var callbacks: ItemActionListener? = null
    var selectionMode = false

    init {
        this.activity = activity
        items = ArrayList()
        host = activity
        callbacks = activity
        this.filterInput = filterInput1
        this.itemListener = itemListener

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The model's listItemType decides the row: 2 builds an enquiry row, and any other value
     * builds the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].listItemType
    }


    @SuppressLint("LongLogTag")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        try {

            if (holder is EnquiryViewHolder) {

                val enquiryViewHolder = holder
                val modelListItem = items[position]
                val enqueryCode = modelListItem.enqueryCode
                // Rows of type 2 with an empty enqueryCode skip all binding, including their
                // listeners.
                if (viewType == 2) {
                    if (!TextUtils.isEmpty(enqueryCode)) {

                        if (selectionMode) {
                            enquiryViewHolder.ivCheckBox.visibility = View.VISIBLE
                        } else {
                            enquiryViewHolder.ivCheckBox.visibility = View.GONE
                        }
                        enquiryViewHolder.tvEnquiryId.text = modelListItem.enqueryCode.toString()
                        enquiryViewHolder.tvProductName.text = modelListItem.productName
                        // Only an exact, case-sensitive "company" type shows the seller company
                        // name in place of the product name.
                        if (modelListItem.enqueryType.equals("company", false))
                            enquiryViewHolder.tvProductName.text = modelListItem.sellerCompanyName

                        // Both "Accepted" and "approved", in any case, show as "Approved"; other
                        // statuses are shown as received.
                        if (modelListItem.enqueryStatus.equals("Accepted", true) || modelListItem.enqueryStatus.equals("approved", true))
                            enquiryViewHolder.tvEnquiryStatus.text = "Approved"
                        else {
                            enquiryViewHolder.tvEnquiryStatus.text = modelListItem.enqueryStatus
                        }
                        // Only "1" and "0" set the text; any other readStatus leaves whatever text
                        // the recycled row already held.
                        if (modelListItem.readStatus.equals("1", false))
                            enquiryViewHolder.tvReadStatus.text = "Viewed"
                        else if (modelListItem.readStatus.equals("0", false))
                            enquiryViewHolder.tvReadStatus.text = "Not Viewed"

                        // If createdAt is null, the exception is logged below, and this row's
                        // checkbox image, listeners and loadMore call are skipped.
                        val ts = StreamUtils.parseDate(modelListItem.createdAt!!)
                        enquiryViewHolder.tvEnquiryDate.text = StreamUtils.formatDate(ts)


                        Glide.with(activity!!)
                        if (modelListItem.isChecked!! && (selectionMode)) {
                            enquiryViewHolder.ivCheckBox.setImageResource(R.drawable.cart_checked_2)
                        } else {
                            enquiryViewHolder.ivCheckBox.setImageResource(R.drawable.cart_unchecked_2)
                        }


                        // This runs after the row's checkbox visibility is set, so turning
                        // selection off only hides checkboxes on rows bound afterwards.
                        if (checkedCount <= 0) {
                            selectionMode = false
                        }
                        enquiryViewHolder.lloutInquiryList.setOnClickListener(ActionClickListener3(this, modelListItem, enquiryViewHolder, 15))

                        // The listener indexes items with this bound position, so it relies on the
                        // list not shifting before the long press.
                        enquiryViewHolder.lloutInquiryList.setOnLongClickListener(EnquiryLongClickListener(modelListItem, this, position))

                        enquiryViewHolder.ivCheckBox.setOnClickListener(ClickActionHandler(this, position, 10))
                    }
                }
            } else {
                if (viewType == 1) {
                    val pagerHolder = holder as LoadMoreViewHolder
                    val pb = (pagerHolder).progressBar
                    val cont = (pagerHolder).container
                    if (showFooter) {
                        cont.visibility = View.VISIBLE
                        pb.visibility = View.GONE
                        (pagerHolder).statusText.text = footerMessage
                    } else {
                        cont.visibility = View.GONE
                        pb.visibility = View.VISIBLE
                    }
                }
            }

            // Reached for enquiry and footer rows alike; a null itemListener throws here and is
            // only logged.
            itemListener!!.loadMore(position)

        } catch (e: Exception) {
            ErrorLogger.logError(e, "HybInAllProAdpPgr_Mvk$123", "onBindViewHolder")
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val p = callbacks
        when (viewType) {

            2 -> {
                val view = activity!!.layoutInflater.inflate(R.layout.item_inquiry_list, parent, false)
                val holder = EnquiryViewHolder(view)
                try {
                    // If a view is missing, the failure is logged and the holder is returned with
                    // unset fields, which then fail and are logged during binding.
                    holder.lloutInquiryList = view.findViewById(R.id.inquiryListLayout)
                    holder.tvEnquiryId = view.findViewById(R.id.tvEnquiryNo)
                    holder.tvEnquiryDate = view.findViewById(R.id.tvEnquiryDate)
                    holder.tvProductName = view.findViewById(R.id.tvProductName)
                    holder.tvEnquiryStatus = view.findViewById(R.id.tv_status)
                    holder.tvReadStatus = view.findViewById(R.id.tv_selectAction)
                    holder.ivCheckBox = view.findViewById(R.id.iv_checkBox2)

                } catch (e: Exception) {
                    ErrorLogger.logError(e, "HybInAllProAdpPgr_Mvk$123", "HybridInnerAllProductsViewHolder")
                }

                return holder
            }

            1 -> {
                val cView = inflater.inflate(R.layout.item_pager_loading, parent, false)
                return LoadMoreViewHolder(cView, p, this)

            }
            else -> {
                val gView = inflater.inflate(R.layout.item_pager_loading, parent, false)
                return LoadMoreViewHolder(gView, p, this)
            }
        }
    }


    /**
     * Null entries are skipped and each item is announced at its own index: with 3 items,
     * appending [a, null, b] inserts at 3 and 4.
     */
    fun appendItems(moveResults: List<EnquiryListItemModel?>) {
        for (result in moveResults) {
            if (result != null) {
                items.add(result)
                notifyItemInserted(items.size - 1)
            }
        }

    }

    /**
     * The argument is a comma-separated list of enqueryId values. "12,,15" removes the first item
     * with id "12" and the first with "15"; empty parts and unknown ids are ignored.
     */
    fun removeEnquiries(position: String) {
        val ids = position.split(",")
        for (id in ids) {
            if(id.isNotEmpty() ){

                val removedPosition = items.indexOfFirst { it.enqueryId == id }
                if (removedPosition != -1) {
                    items.removeAt(removedPosition)
                }
            }
        }
        notifyDataSetChanged()
        if (items.size == 0) {
            // fails fast when the adapter has no activity
            activity as EnquiryListActivity
        }

    }


    /**
     * Refreshes the last position, where the footer row is expected; a null message keeps the
     * previous footerMessage, which is how PagerClickListener hides the footer without losing its
     * text.
     */
    fun setFooterState(message: String?, showStatus: Boolean) {
        try {
            showFooter = showStatus
            notifyItemChanged(items.size - 1)

            if (message != null)
                footerMessage = message
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // ActionClickListener3 (action 15) reads the selection flag and the host screen by these names.
    val isSelectionMode: Boolean
        get() = selectionMode

    val enquiryListActivity: EnquiryListActivity?
        get() = activity
}
