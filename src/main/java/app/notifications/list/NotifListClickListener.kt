/*
 * Handles clicks on the notifications list screen by a mode fixed at construction. Mode 0 opens a
 * read-state filter popup, and modes 1 and 2 open and close an entry area by swapping container
 * and editTextFour. Mode 3 hides the keyboard and rebuilds the list, and any other mode finishes
 * the activity with RESULT_OK. Every branch works on views reached through fragment.binding or on
 * fragment.activity.
 */
package app.notifications.list

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import app.enquiry.send2.FilterMenuListener
import app.logging.ErrorLogger
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity

/**
 * The clicked view is ignored, so only mode decides the action.
 */
class NotifListClickListener(
    private val fragment: NotificationsListFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {


        when (mode) {


            0 -> {
                val iv = fragment.binding.editTextThree
                try {
                    val popup = PopupMenu(fragment.activity as BaseActivity, iv)
                    // Item ids equal their order: All is 0, Unread is 1 and Read is 2.
                    popup.menu.add(0, 0, 0, "All")
                    popup.menu.add(0, 1, 1, "Unread")
                    popup.menu.add(0, 2, 2, "Read")
                    popup.setOnMenuItemClickListener(FilterMenuListener(fragment, 3))
                    popup.show()
                } catch (e: Exception) {
                    // A failure to build or show the popup is logged instead of crashing the
                    // click.
                    ErrorLogger.j(e, "NotifListFrag_Mvk\$123", "showFiltersMenu")
                }

            }


            1 -> {
                fragment.binding.container.visibility = View.VISIBLE
                fragment.binding.editTextFour.visibility = View.GONE
                fragment.binding.detailText.requestFocus()
            }


            // detailText is cleared before the area is hidden, so reopening it with mode 1 starts
            // empty.
            2 -> {
                fragment.binding.detailText.setText("")
                fragment.binding.container.visibility = View.GONE
                fragment.binding.editTextFour.visibility = View.VISIBLE
            }


            3 -> {
                (fragment.activity as BaseActivity).hideKeyBoard()
                fragment.setupList(true)
            }


            else -> {
                (fragment.activity as NotificationsListActivity).setResult(Activity.RESULT_OK)
                (fragment.activity as NotificationsListActivity).finish()
            }

        }


    }
}
