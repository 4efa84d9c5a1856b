/*
 * Handles clicks inside SelectGroupDialog, with kind picking the action: 0 closes the dialog, 1
 * asks the host MyWishListActivity to show its new-list dialog and keeps this dialog open, and any
 * other kind confirms the adapter's selected group.
 */
package app.adapters3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.models.ProductGroup
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

class GroupDialogClickListener(
    val dialog: SelectGroupDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                val mywishlist = dialog.activity as MyWishListActivity
                mywishlist.showListDialog("new", "1", null)
                return
            }
            else -> {
                val i = dialog.adapter.selectedPosition
                val group: ProductGroup? =
                    if (i != RecyclerView.NO_POSITION)
                        dialog.adapter.groupList[i]
                    else null
                // With no row selected the click does nothing and the dialog stays open.
                if (group != null) {
                    dialog.onSelect(group)
                    dialog.dismiss()
                }
            }
        }
    }
}
