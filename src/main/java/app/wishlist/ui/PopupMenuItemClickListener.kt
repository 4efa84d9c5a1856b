/*
 * Handles clicks on a group's popup menu. Item id 0 builds and shows a share dialog that cannot be
 * cancelled, attaching a listener to each of its views. Item id 1 asks the hosting
 * MyWishListActivity to open its list dialog in "edit" mode. In both cases the listKey given at
 * construction is handed to the activity.
 */
package app.wishlist.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.PopupMenu
import databinding.ContactSupplierDialogBinding
import androidx.appcompat.app.AlertDialog
import app.listeners.ActionClickListener2
import app.listeners.DialogDismissListener
import app.listeners.WishListEditLinkClickListener
import app.listeners.WishListShareClickListener
import app.models.ProductGroup
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

private const val TAG = "MyWisLstAct_Mvk\$123"

class PopupMenuItemClickListener(
    private val owner: MyWishListGroupFragment,
    private val group: ProductGroup,
    private val listKey: String
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            0 -> {
                // This cast is outside the try, so a detached fragment (null activity) or a
                // different host activity throws unlogged.
                val act = owner.activity as MyWishListActivity
                try {
                    // If either link is null, the item only logs and no dialog appears.
                    if (group.viewLink == null || group.editLink == null) {
                        Log.d(TAG, "viewLink or editLink  is empty")
                    } else {
                        // Stores the list key on the activity before any dialog listener can run.
                        act.groupId = listKey
                        Log.d(TAG, "----------showNewListDialog----------------")
                        val shareListBind =
                            // The share dialog's own layout (inflate() gives the product details screen).
                            ContactSupplierDialogBinding.bind(LayoutInflater.from(act).inflate(com.raldarel.melsalia.R.layout.dialog_share_wishlist, null, false))
                        shareListBind.tvTitle.text = "Share List"
                        shareListBind.tvInviteText.text = "Invite someone to ${group.groupName}"

                        shareListBind.tvViewLink.setOnClickListener(
                            WishListEditLinkClickListener(
                                shareListBind,
                                group,
                                0
                            )
                        )
                        // Simulates a tap on the view-link label right after its mode-0 listener
                        // is set, so that listener's effect is in place when the dialog opens. The
                        // edit-link listener is attached afterwards and is not triggered.
                        shareListBind.tvViewLink.performClick()

                        shareListBind.tvEditLink.setOnClickListener(
                            WishListEditLinkClickListener(
                                shareListBind,
                                group,
                                1
                            )
                        )
                        // The dialog is created after the link listeners but before the close and
                        // cancel listeners, which need a reference to it.
                        val shareDialog =
                            AlertDialog.Builder(act).setView(shareListBind.root).create()
                        // The transparent window background leaves only the inflated layout's own
                        // background visible.
                        shareDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        // rlShare and btnShare share one listener class and differ only in mode, 0
                        // versus 1.
                        shareListBind.rlShare.setOnClickListener(
                            WishListShareClickListener(
                                shareListBind, group, act, 0
                            )
                        )
                        shareListBind.ivShare.setOnClickListener(
                            ActionClickListener2(
                                shareListBind, act
                            )
                        )
                        shareListBind.btnShare.setOnClickListener(
                            WishListShareClickListener(
                                shareListBind, group, act, 1
                            )
                        )
                        shareListBind.ivClose.setOnClickListener(
                            DialogDismissListener(
                                shareDialog, 0
                            )
                        )
                        shareListBind.btnCancel.setOnClickListener(
                            DialogDismissListener(
                                shareDialog, 1
                            )
                        )
                        // setCancelable(false) blocks back-press and outside-touch cancellation,
                        // so closing is left to the listeners on ivClose and btnCancel.
                        shareDialog.setCancelable(false)
                        shareDialog.show()
                    }

                } catch (e: Exception) {
                    // Any exception while building the dialog is logged under "showNewListDialog"
                    // and swallowed, and the click is still reported as handled.
                    ErrorLogger.logError(
                        e,
                        TAG,
                        "showNewListDialog"
                    )
                }
            }

            1 -> {
                val act = owner.activity as MyWishListActivity
                act.showListDialog("edit", listKey, group)
            }
        }
        // Returns true for every item id, including ids that match no branch and do nothing.
        return true
    }
}
