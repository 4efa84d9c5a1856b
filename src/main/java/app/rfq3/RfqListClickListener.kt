/*
 * Handles clicks on the RFQ list toolbar, choosing by clickAction: close, search, filter, sort,
 * and showing or hiding the search header. Search, like a sort choice, reloads the current tab.
 * The tab "RFQ-List" reloads the RFQ list, and any other tab reloads drafts. The filter and sort
 * popups build their items with fixed ids, which their menu listeners receive.
 */
package app.rfq3

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import app.auth.BuyerBaseActivity
import app.enquiry.send2.FilterMenuListener
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity

class RfqListClickListener(private val fragment: RfqListFragment2, private val clickAction: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                (fragment.activity as RfqListActivity).logAndFinish()
            }

            // Search Button Action
            1 -> {
                (fragment.activity as BuyerBaseActivity).hideKeyBoard()
                // Any tab name other than "RFQ-List" is treated as drafts.
                if (fragment.currentTab == "RFQ-List")
                    fragment.refreshRfqList()
                else
                    fragment.refreshDrafts(true)
            }

            // Filter Action
            2 -> {
                val icon = fragment.binding.icon
                val popup = PopupMenu(fragment.activity as RfqListActivity, icon)
                with(popup.menu) {
                    // Item ids 0 to 5 are what FilterMenuListener receives, with display order
                    // equal to id.
                    add(0, 0, 0, "All")
                    add(0, 1, 1, "Open")
                    add(0, 2, 2, "On Hold")
                    add(0, 3, 3, "Approved")
                    add(0, 4, 4, "Rejected")
                    add(0, 5, 5, "Favourite")
                }
                popup.setOnMenuItemClickListener(FilterMenuListener(fragment, 7))
                popup.show()
            }

            // Ascending/Descending Order Action
            3 -> {
                // The sort popup is anchored to the errorView image.
                val errorView = fragment.binding.errorView as ImageView
                val popup = PopupMenu(fragment.activity as RfqListActivity, errorView)
                // Ids 0 and 1 match the ASC and DESC cases in SortOrderMenuListener.
                popup.menu.add(0, 0, 0, "Ascending Order")
                popup.menu.add(0, 1, 1, "Descending Order")
                popup.setOnMenuItemClickListener(SortOrderMenuListener(fragment))
                popup.show()
            }

            // Show Header
            4 -> {
                // Showing the header hides the overlay icon and focuses the input so that typing
                // can start.
                fragment.binding.header.visibility = View.VISIBLE
                (fragment.binding.overlay as ImageView).visibility = View.GONE
                (fragment.binding.input as EditText).requestFocus()
            }

            // Hide Header
            else -> {
                // Hiding the header clears the query, so the next search starts from an empty
                // input.
                fragment.binding.header.visibility = View.GONE
                (fragment.binding.overlay as ImageView).visibility = View.VISIBLE
                (fragment.binding.input as EditText).setText("")
            }
        }
    }
}
