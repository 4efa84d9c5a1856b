/*
 * Sends clicks on the enquiry list screen's controls to one action by kind: a filter popup, trash
 * or restore of the selected enquiries, closing the screen, running a search or clearing it. The
 * selected ids are read from f.searchText, which EnquiryListObserver kind 5 fills as a
 * comma-joined string.
 */
package app.enquiry

import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import app.auth.BuyerBaseActivity
import app.enquiry.send2.FilterMenuListener
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity

class EnquiryListClickListener (
    val f: EnquiryListFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                    // The menu hangs from titleText; item ids 0 ("All") and 1 ("Trash") are
                    // handled by FilterMenuListener with kind 2.
                    val filterMenu = PopupMenu(f.activity as  EnquiryListActivity, f.binding.titleText)
                    filterMenu.menu.add(0, 0, 0, "All")
                    filterMenu.menu.add(0, 1, 1, "Trash")
                    filterMenu.setOnMenuItemClickListener(FilterMenuListener(f, 2))
                    filterMenu.show()
                    }

            1 -> {
                    val selectedIds = f.searchText
                    // When the selection is null, blank or the literal "null", the "Please select"
                    // toast is shown instead of the trash dialog.
                    if (selectedIds != null && !AppUtils.isBlankTrimmed(selectedIds) && !AppUtils.equalsTrimmed(
                            selectedIds,
                            "null"
                        )
                    ) {
                        f.showActionDialog(f.searchText, "Trash")
                    } else {
                        Toast.makeText(f.activity, "Please select", Toast.LENGTH_SHORT).show()
                    }
                }

            2 -> {
                    (f.activity as EnquiryListActivity).finish()
                }

            3 -> {
                    // Restore passes searchText straight to the dialog, with no emptiness check
                    // here.
                    f.showActionDialog(f.searchText, "Restore")
                }

            4 -> {
                    (f.activity as BuyerBaseActivity).hideKeyBoard()
                    // The keyboard is hidden first; then the first page reloads with true, the
                    // same flag the kind 1 activity result passes.
                    f.loadFirstPage(true)
                }

            else -> {
                    // Clears the search text and hides listLayout; no reload happens here.
                    f.binding.searchField.setText("")
                    f.binding.listLayout.setVisibility(View.GONE)
                }
        }
    }
}
