/*
 * Handles popup-menu selections for several screens, with caseId deciding which fragment type
 * target is cast to and how the item id is read. Most cases map the id to a filter string and a
 * title, then reload that fragment's list. The unit and RFQ-field cases use the id as an index
 * into a list held by the fragment, and case 5 builds a confirmation dialog for closing an RFQ. A
 * target of the wrong type throws on the cast, and every case returns true.
 */
package app.enquiry.send2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.enquiry.EnquiryListFragment
import app.listeners3.DialogActionClickListener
import app.notifications.list.NotificationsListFragment
import app.rfq3.FunctionObserver
import app.rfq3.PostRfqFragment
import app.rfq3.RfqDetailsFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import enquiry.adapter.DialogDismissClickListener
import kotlin.jvm.internal.Ref

/**
 * target is untyped so that one class can serve unrelated fragments; caseId must match the menu
 * that was built for that fragment.
 */
class FilterMenuListener(private val target: Any, private val caseId: Int) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(caseId){
            0->{
                val fragment = target as SendEnquiryFragment
                // itemId is the index assigned when the units menu was built, so id 2 picks
                // unitNames[2]. Clearing footerView removes any earlier "Units Required" message.
                val name = fragment.unitNames[item.itemId]
                fragment.binding.actvUnits.text = name
                fragment.binding.footerView.text = ""
                return true
            }
            1->{
                // Behaves exactly like case 0.
                val fragment = target as SendEnquiryFragment
                val name = fragment.unitNames[item.itemId]
                fragment.binding.actvUnits.text = name
                fragment.binding.footerView.text = ""
                return true
            }
            2->{
                val fragment = target as EnquiryListFragment
                // An id outside 0..2 leaves filterType unchanged, but the list is still reloaded.
                when (item.itemId) {
                    0 -> {
                        fragment.filterType = ""
                        fragment.binding.titleText.text = "All"
                    }
                    1 -> {
                        fragment.filterType = "trash"
                        fragment.binding.titleText.text = "Trash"
                    }
                    2 -> {
                        fragment.filterType = "unread"
                        fragment.binding.titleText.text = "Unread"
                    }
                }
                fragment.loadFirstPage(true)
                return  true
            }
            3->{
                val fragment = target as NotificationsListFragment
                // Unlike the enquiry list, no title is updated here; only the filter changes
                // before setupList(true).
                when (item.itemId) {
                    0 -> {
                        fragment.filterType = ""
                    }
                    1 -> {
                        fragment.filterType = "unread"
                    }
                    2 -> {
                        fragment.filterType = "read"
                    }
                }
                fragment.setupList(true)
                return  true
            }
            4->{
                val fragment = target as PostRfqFragment
                // The item id is used as an index into extraItems, so the menu must be built in
                // that list's order.
                val name = fragment.extraItems[item.itemId]
                fragment.binding.titleText.text = name
                return true
            }
            5->{
                val fragment = target as RfqDetailsFragment
                // Only item 0 opens the close dialog; other ids do nothing but are still reported
                // as handled.
                if (item.itemId == 0) {
                    val enquiryId = fragment.viewModel.rfqId
                    // held by reference so the confirm listener sees the action name set below
                    val title = Ref.ObjectRef<String>()
                    title.element = ""
                    // The host must be RfqListActivity, or this cast throws.
                    val activity = fragment.activity as RfqListActivity
                    val dialog = Dialog(activity,R.style.Theme_Enquiry)
                    dialog.setContentView(R.layout.fragment_rfq_close)
                    // Taps outside the dialog are ignored, so it stays open until it is dismissed
                    // some other way.
                    dialog.setCanceledOnTouchOutside(false)
                    val dialogTitle:TextView = dialog.findViewById(R.id.dialog_title)
                    val dialogMessage:TextView = dialog.findViewById(R.id.dialog_message)
                    val rv:RecyclerView = dialog.findViewById(R.id.rv)
                    val noButton:Button = dialog.findViewById(R.id.no_button)
                    val yesButton:Button = dialog.findViewById(R.id.yes_button)
                    // This value is shared with DialogActionClickListener together with title, so
                    // both sides see the same mutable values.
                    val confirmState = Ref.IntRef()
                    rv.visibility = View.VISIBLE
                    // Tied to viewLifecycleOwner and also removed when the dialog is dismissed.
                    // showOptionsDialog signals through loading once it has built the option list.
                    val loadingObserver = FunctionObserver(2) {
                        // Reattaches and refreshes the adapter when the loading signal fires, so
                        // options built after the dialog opened still appear.
                        rv.adapter = fragment.optionAdapter
                        fragment.optionAdapter!!.notifyDataSetChanged()
                    }
                    fragment.viewModel.loading.observe(fragment.viewLifecycleOwner, loadingObserver)
                    // Removing the observer on dismiss keeps later loading changes from touching
                    // this closed dialog's RecyclerView; otherwise viewLifecycleOwner would clear
                    // it only when the view is destroyed.
                    dialog.setOnDismissListener {
                        fragment.viewModel.loading.removeObserver(loadingObserver)
                    }
                    // Set before the message below is built, so the message reads "Are you sure,
                    // Do you want to close this RFQ?".
                    title.element = "close"

                    rv.setHasFixedSize(true)
                    val listActivity = fragment.activity as RfqListActivity
                    rv.layoutManager = LinearLayoutManager(listActivity)
                    // The adapter is also attached right away, so any options already built show
                    // at once; !! throws if optionAdapter is still null.
                    rv.adapter = fragment.optionAdapter
                    fragment.optionAdapter!!.notifyDataSetChanged()

                    dialogTitle.text = "Close"
                    dialogMessage.text = "Are you sure, Do you want to ${title.element as String} this RFQ?"
                    yesButton.text = "Yes"

                    // A null rfqId is passed on as "".
                    yesButton.setOnClickListener(DialogActionClickListener(fragment,dialog,enquiryId ?: "",title,confirmState,5))
                    noButton.setOnClickListener(DialogDismissClickListener(dialog,12))

                    val window = dialog.window!!
                    // The transparent window background leaves only the layout's own drawn shape
                    // visible.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                }
                return  true
            }
            6->{
                val fragment = target as RfqListFragment
                // Ids 0..5 map in order to All, Approved, Pending, Rejected, On Hold and Closed.
                // Any other id keeps the current filter but still reloads.
                when (item.itemId) {
                    0 -> {
                        fragment.filterValue = ""
                        fragment.binding.titleText.text = "All"
                    }
                    1 -> {
                        fragment.filterValue = "status_approved"
                        fragment.binding.titleText.text = "Approved"
                    }
                    2 -> {
                        fragment.filterValue = "status_open"
                        // status_open is labelled "Pending" here but "Open" in RfqListFragment2.
                        fragment.binding.titleText.text = "Pending"
                    }
                    3 -> {
                        fragment.filterValue = "status_rejected"
                        fragment.binding.titleText.text = "Rejected"
                    }

                    4 -> {
                        fragment.filterValue = "status_onhold"
                        fragment.binding.titleText.text = "On Hold"
                    }

                    5 -> {
                        fragment.filterValue = "status_closed"
                        fragment.binding.titleText.text = "Closed"
                    }
                }

                fragment.reloadList(true)
                return true
            }
            else->{
                val fragment = target as RfqListFragment2
                // This menu orders ids differently from case 6 (1 is Open here but Approved there)
                // and adds "favourite", so each fragment's menu must be built to match its own
                // case.
                if (item.itemId == 0) {
                    fragment.filterValue = ""
                    fragment.binding.title.text = "All"
                } else if (item.itemId == 1) {
                    fragment.filterValue = "status_open"
                    fragment.binding.title.text = "Open"
                } else if (item.itemId == 2) {
                    fragment.filterValue = "status_onhold"
                    fragment.binding.title.text = "On Hold"
                } else if (item.itemId == 3) {
                    fragment.filterValue = "status_approved"
                    fragment.binding.title.text = "Approved"
                } else if (item.itemId == 4) {
                    fragment.filterValue = "status_rejected"
                    fragment.binding.title.text = "Rejected"
                } else if (item.itemId == 5) {
                    fragment.filterValue = "favourite"
                    fragment.binding.title.text = "Favourite"
                }
                fragment.refreshRfqList()
                return  true
            }
        }
    }

}
