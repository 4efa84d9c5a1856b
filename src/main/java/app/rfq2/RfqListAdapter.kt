/*
 * Shows a paged list of RFQs for RfqListActivity, with what each row shows depending on listType.
 * A last entry with a null rfqId becomes a loading footer while hasMore is true, and that footer
 * follows isLoading and loadingText set through setLoading. The host adds pages with appendItems,
 * drops the footer with removeLastItem, and updates rows by comma-separated ids through
 * removeItems and markFavourites. Each bind also calls loadMoreListener.loadMore with its
 * position, so that callback decides when to fetch more. Button taps go to click listener objects
 * built with the RFQ, its position and this adapter.
 */
package app.rfq2

import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import util.StreamUtils
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.inquiry.model.RfqListItem
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import app.util2.AppUtils
import callback.ItemActionListener
import callback.LoadMoreCallback

class RfqListAdapter(
    val activity: RfqListActivity,
    val loadMoreListener: LoadMoreCallback,
    val listType: String
) : BaseRecyclerAdapter() {

    val itemViewType = 2
    val loadingViewType = 1
    /**
     * True switches the footer to its retry layout and message. False shows only the spinner.
     */
    var isLoading = false
    /**
     * The last row can be a footer only while this is true. removeLastItem clears it.
     */
    var hasMore = false
    var items = ArrayList<RfqListItem>()
    val context: RfqListActivity = activity
    val callbacks: ItemActionListener = activity
    /**
     * Kept across calls to setLoading that pass a null message.
     */
    var loadingText: String? = null

    override fun getItemCount() = items.size

    /**
     * Position 0 is always an item row, so a one-entry list never shows a footer. Example: with 5
     * entries and hasMore true, position 4 is a footer only if its rfqId is null; otherwise it
     * binds as an ordinary item.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> itemViewType

            (position == items.size - 1 && hasMore) -> {
                var type = itemViewType
                if (items[position].rfqId == null) {
                    type = loadingViewType
                }
                type
            }

            else -> itemViewType
        }
    }

    /**
     * Item rows are inflated with the activity's inflater, and their views are looked up once
     * here. Both other branches build the same loading holder, so any type other than itemViewType
     * gets a footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == itemViewType) {
            val itemView = activity.layoutInflater.inflate(R.layout.layout_rfq_list_item, parent, false)
            holder = RfqItemViewHolder(itemView).apply {
                val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.rfq_list_item)
                cardView = itemView.findViewById(R.id.card_view_rfq)
                rfqCodeText = itemView.findViewById(R.id.text_view_rfq_code)
                productNameText = itemView.findViewById(R.id.text_view_rfq_name)
                dateText = itemView.findViewById(R.id.text_view_rfq_date)
                updatedAtText = itemView.findViewById(R.id.layout_rfq_list_date)
                statusText = itemView.findViewById(R.id.text_view_rfq_status)
                favouriteIcon = itemView.findViewById(R.id.image_view_rfq_favourite)
                quoteCountText = itemView.findViewById(R.id.text_view_rfq_quote)
                draftIndicator = itemView.findViewById(R.id.linearLayoutIndicator)
                approveButton = itemView.findViewById(R.id.button_rfq_approve)
                viewButton = itemView.findViewById(R.id.button_rfq_view)
                rejectButton = itemView.findViewById(R.id.button_rfq_reject)
            }
        } else {
            holder = if (viewType == loadingViewType) {
                LoadingViewHolder(inflater.inflate(R.layout.layout_category_loading_item,
                    parent,
                    false),
                    callbacks,
                    this)
            } else {
                LoadingViewHolder(inflater.inflate(R.layout.layout_category_loading_item,
                    parent,
                    false),
                    callbacks,
                    this)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        try {
            val i = getItemViewType(position)
            // A non-item holder is bound only when the computed type is loadingViewType; otherwise
            // it is left untouched.
            if (holder !is RfqItemViewHolder) {
                if (i == loadingViewType) {
                    Log.d(TAG, "LOADING:$position")
                    val myHolder2 = holder as LoadingViewHolder
                    val progressBar = myHolder2.progressBar
                    val retryLayout = myHolder2.retryLayout
                    if (isLoading) {
                        retryLayout.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        myHolder2.messageText.text = loadingText
                    } else {
                        retryLayout.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                }
            } else {
                val myHolder = holder
                val rfq = items[position]
                val rfqId_ = rfq.rfqCode
                // An item whose rfqCode is null or empty is not bound. The else branch below hides
                // its card instead.
                if (i == itemViewType && !TextUtils.isEmpty(rfqId_)) {
                    Log.d(TAG, "ITEM:$position")
                    val draftIndicator = myHolder.draftIndicator
                    val rejectButton = myHolder.rejectButton
                    val favouriteIcon = myHolder.favouriteIcon
                    val quoteCountText = myHolder.quoteCountText
                    val statusText = myHolder.statusText
                    myHolder.rfqCodeText.text = rfq.rfqCode
                    myHolder.productNameText.text = rfq.productName
                    rejectButton.visibility = View.GONE
                    // A null createdAt leaves the date empty.
                    val createdAt = rfq.createdAt
                    val formattedDate = if (createdAt != null) StreamUtils.formatDate(StreamUtils.parseDate(createdAt)) else ""
                    myHolder.dateText.text = formattedDate
                    draftIndicator.visibility = View.GONE
                    // The draft indicator shows only on the drafts list, for open drafts whose
                    // createdBy matches one of the two spellings checked. It is reset to GONE just
                    // above, so a reused holder does not keep it.
                    if (listType == "rfq-drafts" && rfq.buyerStatus == "Open") {
                        if (rfq.createdBy == "Mvk" ||
                            rfq.createdBy == "mvk"
                        ) {
                            draftIndicator.visibility = View.VISIBLE
                        }
                    }
                    myHolder.updatedAtText.text = rfq.updatedAt
                    rfq.status
                    // This raw status stays on screen when bindStatus does not recognise the
                    // value. On the drafts list bindStatus reads buyerStatus instead, so a
                    // recognised buyerStatus replaces this text.
                    myHolder.statusText.text = rfq.status

                    if (listType.equals("rfq-lists", true)) {
                        // A null status becomes an empty string, which matches no case in
                        // bindStatus.
                        bindStatus(statusText, rfq.status ?: "")
                    } else if (listType.equals("rfq-drafts", true)) {
                        bindStatus(statusText, rfq.buyerStatus ?: "")
                    }

                    val quoteCount = rfq.quoteCount
                    // Example: 2 gives "2 Quotes Received", 1 gives "1 Quote Received" and 0 gives
                    // "0 Quotes Received".
                    if (quoteCount > 1) {
                        quoteCountText.text = quoteCount.toString() + " Quotes Received"
                    } else if (quoteCount > 0) {
                        quoteCountText.text = quoteCount.toString() + " Quote Received"
                    } else {
                        quoteCountText.text = quoteCount.toString() + " Quotes Received"
                    }
                    val favouriteStatus = rfq.isFavourite
                    // Only the exact string "1" counts as a favourite. Any other value, including
                    // null, shows the outline icon.
                    if (favouriteStatus == "1") {
                        var favouriteIcon2 = favouriteIcon
                        favouriteIcon2.setImageResource(R.drawable.ic_favorite_fill_24px)
                    } else {
                        favouriteIcon.setImageResource(R.drawable.ic_favorite_stroke_one_24px)
                    }
                    // The view button and the card use RfqListClickListener with modes 0 and 1.
                    // Approve, reject and favourite use RfqActionClickListener with modes 0, 1 and
                    // 2, each given this row's position at bind time.
                    myHolder.viewButton.setOnClickListener(RfqListClickListener(rfq,
                        this,
                        0))
                    myHolder.approveButton.setOnClickListener(RfqActionClickListener(rfq,
                        position,
                        this,
                        0))
                    rejectButton.setOnClickListener(RfqActionClickListener(rfq,
                        position,
                        this,
                        1))
                    favouriteIcon.setOnClickListener(RfqActionClickListener(rfq,
                        position,
                        this,
                        2))
                    val cardView = myHolder.cardView
                    if (cardView != null) {
                        cardView.setOnClickListener(RfqListClickListener(rfq,
                            this,
                            1))
                    }
                    cardView!!.visibility = View.VISIBLE
                } else {
                    val rootLayout = myHolder.cardView
                    rootLayout!!.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Returning here skips the loadMore call below, so a row that fails to bind never
            // triggers paging.
            ErrorLogger.logException(e, TAG, "onBindViewHolder")
            return
        }
        try {
            // Called for every bound position, whether item or footer. loadMoreListener decides
            // whether that position should fetch the next page, and any failure it throws is only
            // logged.
            loadMoreListener.loadMore(position)
        } catch (e2: Exception) {
            ErrorLogger.logException(e2, TAG, "onBindViewHolder")
        }
    }

    /**
     * Marks the last position as changed so the footer rebinds. A null message keeps the previous
     * loadingText. Example: setLoading("No connection", true) shows the retry layout with that
     * text.
     */
    fun setLoading(message: String?, loading: Boolean) {
        try {
            isLoading = loading
            notifyItemChanged(items.size - 1)
            if (message != null) {
                loadingText = message
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null entries are skipped. Each kept item is appended and gets its own insert notification at
     * the new last index.
     */
    fun appendItems(moveResults: List<RfqListItem?>) {
        for (item in moveResults) {
            if (item != null) {
                items.add(item)
                notifyItemInserted(items.size - 1)
            }
        }
    }

    /**
     * Clears hasMore first so no later bind treats the new last entry as a footer. After removeAt
     * shrinks the list, items.size equals the old last index, which is why it is passed to
     * notifyItemRemoved. On an empty list removeAt throws and the error is only logged.
     */
    fun removeLastItem() {
        try {
            hasMore = false
            items.removeAt(items.size - 1).also {
                notifyItemRemoved(items.size)
            }
        } catch (e: Exception) {
            AppUtils.logErrorMessage(e, StringBuilder("Exception:121"), "message", TAG)
        }
    }

    /**
     * Takes a comma-separated string of rfqIds. Empty pieces are skipped, and the other pieces are
     * compared exactly, without trimming. Each piece removes only the first matching entry, so an
     * id listed twice removes two matches. Example: "7,,9" removes the entries with rfqId 7 and 9
     * and ignores the empty piece.
     */
    fun removeItems(position: String) {
        for (trim in position.split(",")) {
            if (trim.length > 0) {
                val iterator = items.iterator()
                var index = 0
                while (true) {
                    if (iterator.hasNext()) {
                        if (trim == iterator.next().rfqId) {
                            break
                        } else {
                            index++
                        }
                    } else {
                        index = -1
                        break
                    }
                }
                // An index of -1 means no entry matched, so nothing is removed for that id.
                if (index >= 0) {
                    items.removeAt(index)
                }
            }
        }
        // A single full refresh after all removals, since positions shift as entries are removed.
        notifyDataSetChanged()
        // When nothing is left, a product-list host is asked to show its empty state; the RFQ
        // screen has none of its own.
        if (items.size == 0) {
            (this.activity as? ProductListActivity)?.showError("No Saved Products")
        }
    }

    /**
     * Uses the same comma-separated lookup as removeItems. Each matched entry is marked as a
     * favourite and unchecked, and ids with no match are ignored.
     */
    fun markFavourites(position: String) {
        for (trim in position.split(",")) {
            if (trim.length > 0) {
                val iterator = items.iterator()
                var index = 0
                while (true) {
                    if (iterator.hasNext()) {
                        if (trim == iterator.next().rfqId) {
                            break
                        } else {
                            index++
                        }
                    } else {
                        index = -1
                        break
                    }
                }
                if (index >= 0) {
                    items[index].isFavourite = "1"
                    items[index].isChecked = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Matches case-insensitively and writes the standard spelling in its colour: Approved in
     * green, Rejected in red, Open and Close in dark yellow. Any other status leaves the text and
     * colour as they were.
     */
    fun bindStatus(textView: TextView, status: String) {
        when {
            status.equals("Approved", true) -> {
                textView.text = "Approved"
                textView.setTextColor(context.resources.getColor(android.R.color.holo_green_dark, null))
            }

            status.equals("Rejected", true) -> {
                textView.text = "Rejected"
                textView.setTextColor(context.resources.getColor(android.R.color.holo_red_dark, null))
            }

            status.equals("Open", true) -> {
                textView.text = "Open"
                textView.setTextColor(context.resources.getColor(R.color.dark_yellow, null))
            }

            status.equals("Close", true) -> {
                textView.text = "Close"
                textView.setTextColor(context.resources.getColor(R.color.dark_yellow, null))
            }
        }
    }

    companion object {
        private const val TAG = "HybInAllProAdpPgrMvk"
    }
}
