/*
 * Handles clicks on the RFQ list screen, picking the action from the type fixed at construction.
 * Type 0 finishes the host activity and type 1 hides the keyboard and reloads the list. Type 2
 * forwards the click to the header button, and type 3 opens the post-RFQ screen or warns when
 * offline. Any other type shows a status filter popup.
 */
package app.rfq3

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.Toast
import app.auth.BuyerBaseActivity
import app.enquiry.send2.FilterMenuListener
import app.network.NetworkUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity

class RfqListClickListener3(
    val fragment: RfqListFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (type) {

            // Every branch casts fragment.activity to a concrete activity class, so it throws if
            // the fragment is detached or hosted by another activity.
            0 -> {
                val activity = fragment.activity as RfqListActivity
                activity.logAndFinish()
            }

            // The keyboard is hidden before the reload; this branch needs a BuyerBaseActivity
            // host.
            1 -> {
                val activity = fragment.activity as BuyerBaseActivity
                activity.hideKeyBoard()
                fragment.reloadList(true)
            }

            // Calls the header button's own click handling, so both paths run the same code.
            2 -> {
                (fragment.binding.headerView as Button).performClick()
            }

            // New RFQ
            3 -> {

                if (NetworkUtils.isNetworkConnected(fragment.activity as RfqListActivity)) {

                    // The request type goes into a shared field on PostRfqActivity rather than
                    // into the intent extras.
                    PostRfqActivity.requestType = "post_rfq_request"

                    val activity = fragment.activity as RfqListActivity
                    val intent = Intent(activity, PostRfqActivity::class.java)
                    fragment.startActivity(intent)

                } else {

                    Toast.makeText(
                        fragment.activity as RfqListActivity,
                        fragment.getString(R.string.strNetworkNotConnected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Status filter
            else -> {

                // Reached for any type other than 0 to 3, and the popup is anchored under the
                // title text.
                val anchor = fragment.binding.titleText

                val activity = fragment.activity as RfqListActivity
                val popupMenu = PopupMenu(activity, anchor)

                // Each item id equals its position, from 0 for All to 5 for Closed.
                popupMenu.menu.add(0, 0, 0, "All")
                popupMenu.menu.add(0, 1, 1, "Approved")
                popupMenu.menu.add(0, 2, 2, "Pending")
                popupMenu.menu.add(0, 3, 3, "Rejected")
                popupMenu.menu.add(0, 4, 4, "On Hold")
                popupMenu.menu.add(0, 5, 5, "Closed")

                // The listener gets the fragment and the fixed code 6, alongside whichever item is
                // clicked.
                popupMenu.setOnMenuItemClickListener(FilterMenuListener(fragment, 6))
                popupMenu.show()
            }
        }
    }
}
