/*
 * Sets the fragment's sort order from the picked item: 0 gives "ASC" and 1 gives "DESC", while
 * other ids keep the current order. It then reloads the current tab and consumes the click.
 */
package app.rfq3

import android.view.MenuItem
import android.widget.PopupMenu

class SortOrderMenuListener(private val fragment: RfqListFragment2) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when  {
            menuItem.itemId == 0 -> {
                fragment.sortOrder =  "ASC"
            }

            menuItem.itemId == 1 -> {
                fragment.sortOrder =  "DESC"
            }
        }

        if (fragment.currentTab == "RFQ-List")
            fragment.refreshRfqList()
        else
            fragment.refreshDrafts(true)

        return true
    }
}
