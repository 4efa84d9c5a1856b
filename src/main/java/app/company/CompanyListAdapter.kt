/*
 * Shows companies in a RecyclerView, keeping the full companies list plus a filteredCompanies copy
 * that the rows are actually drawn from. SearchFilter and refresh change which entries
 * filteredCompanies holds, while d only redraws. Binding runs in three separately guarded stages:
 * first name and image, then the last-message and date fields chosen by the adapter-wide viewType,
 * then, for viewType 0 only, the connects list of the row at selectedPosition. CompanyViewHolder
 * wires its click listeners to this adapter once per created row.
 */
package app.company

import app.ui.adapter.ConnectsAdapter
import app.ui.adapter.SearchFilter
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import app.logging.ErrorLogger
import app.model.Company

class CompanyListAdapter(
   val viewType: Int,
   val activity: Activity,
   val companies: ArrayList<Company?>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Starts as a copy of companies made in init. getItemCount and onBindViewHolder read only this
     * list, so entries added to companies appear only after refresh.
     */
    var filteredCompanies: ArrayList<Company?> = ArrayList()
    /**
     * Index into filteredCompanies of the one row whose connects list is expanded; null keeps
     * every row collapsed.
     */
    var selectedPosition: Int? = null

    init {
        filteredCompanies.addAll(companies)
    }

    override fun getItemCount(): Int {
        return filteredCompanies.size
    }

    override fun getFilter(): Filter {
        return SearchFilter(this, 2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_my_contact, parent, false)
        // The holder gets the full companies list, not filteredCompanies, for its item click
        // listener.
        return CompanyViewHolder(this, v, companies)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CompanyViewHolder
        val activity = activity

        val companyDetails: Company = try {
            // A null entry fails the cast, which is logged before the return, leaving the recycled
            // row with whatever content it showed before.
            Log.d("MyCntsCalAdptr_Mvk\$123", "onBindViewHolder: " + (filteredCompanies[position] as Company).companyImage)
            val details = filteredCompanies[position] as Company

            viewHolder.layout.visibility = View.VISIBLE
            // String concatenation turns a null companyImage into the text "null", and that text
            // is what Glide is asked to load; the placeholder shows meanwhile.
            Glide.with(activity)
                .load("" + details.companyImage)
                .placeholder(R.drawable.ic_account_circle_black_24dp)
                .into(viewHolder.companyImage)
            viewHolder.companyName.text = "" + details.companyName
            details
        } catch (ex: Exception) {
            ErrorLogger.log(ex, "MyCntsCalAdptr_Mvk\$123", "onBindViewHolder")
            return
        }

        val lastMessageDetail = viewHolder.lastMessageDetail
        val lastMessage = viewHolder.lastMessage
        val lastDate = viewHolder.lastDate
        val moreButton = viewHolder.moreButton
        val lastDateDetail = viewHolder.lastDateDetail
        val selected: Int? = try {
            // This is the constructor's viewType, fixed for the whole adapter, not the per-item
            // type passed to onCreateViewHolder.
            if (viewType == 1) {
                lastMessage.visibility = View.VISIBLE
                lastMessageDetail.visibility = View.GONE
                moreButton.visibility = View.GONE
                lastDate.text = "" + companyDetails.companyLastDateTime
                // lastDateDetail is the same view as lastDate in the holder, so this makes the
                // date visible.
                lastDateDetail.visibility = View.VISIBLE
            } else if (viewType == 2) {
                lastMessage.visibility = View.VISIBLE
                // Only the listed message types show text: for example "enquiry" shows Inquiry and
                // "image" shows File, while any other type hides lastMessage.
                if (companyDetails.last_message_type == "text") {
                    lastMessage.text = companyDetails.last_message
                } else if (companyDetails.last_message_type == "image") {
                    lastMessage.text = "File"
                } else if (companyDetails.last_message_type == "inquiry" || companyDetails.last_message_type == "enquiry") {
                    lastMessage.text = "Inquiry"
                } else if (companyDetails.last_message_type == "rfq-quotation") {
                    lastMessage.text = "Rfq-Quotation"
                } else if (companyDetails.last_message_type == "quotation") {
                    lastMessage.text = "Quotation"
                } else {
                    lastMessage.visibility = View.GONE
                }
                lastMessageDetail.visibility = View.GONE
                moreButton.visibility = View.GONE
                moreButton.setImageResource(R.drawable.caption_icon)
                lastDate.text = "" + companyDetails.companyLastDateTime
                lastDateDetail.visibility = View.VISIBLE
            }
            // Every viewType except 0 ends here. It overwrites the companyLastDateTime just set
            // with lastDateTime and leaves the connects list as the recycled view had it.
            if (viewType != 0) {
                lastDate.text = "" + companyDetails.lastDateTime
                return
            }
            moreButton.visibility = View.GONE
            lastDate.text = "" + companyDetails.companyLastDateTime
            // Only viewType 0 reaches this point, and selectedPosition becomes the result of the
            // block.
            this.selectedPosition
        } catch (ex: Exception) {
            ErrorLogger.log(ex, "MyCntsCalAdptr_Mvk\$123", "onBindViewHolder")
            return
        }

        val connectArrayRecyclerView = viewHolder.connectRecycler
        try {
            if (selected == null) {
                connectArrayRecyclerView.visibility = View.GONE
                return
            }
            // Example: with selectedPosition 2, row 2 shows its connects list and rows 0, 1 and 3
            // hide theirs. A null connectArray throws after the list was made visible, and the
            // exception is logged.
            if (position == selected) {
                connectArrayRecyclerView.visibility = View.VISIBLE
                connectArrayRecyclerView.adapter = ConnectsAdapter(
                    activity, companyDetails.connectArray!!
                )
                return
            }
            connectArrayRecyclerView.visibility = View.GONE
        } catch (ex: Exception) {
            ErrorLogger.log(ex, "MyCntsCalAdptr_Mvk\$123", "onBindViewHolder")
        }
    }

    /** Shows the whole companies list again, after it was refilled or filtered. */
    fun refresh() {
        // Clearing first keeps entries from doubling when refresh runs more than once.
        filteredCompanies.clear()
        filteredCompanies.addAll(companies)
        notifyDataSetChanged()
    }

    /** Redraws every row (the chat list's response handler calls it after setting the rows). */
    fun d() = notifyDataSetChanged()
}
