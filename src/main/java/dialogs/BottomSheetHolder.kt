package dialogs

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.logging.ErrorLogger
import app.models.ProductGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

/**
 * The sheet listing the users a wishlist group is shared with. [mode] 1 means the signed-in user
 * owns the group and may remove a user (MyWishListActivity.moveSupplierToFolder sends
 * adminRemoveWishlistSharedUser with the buyer and folder ids); mode 2 only lists them.
 */
class BottomSheetHolder(
    private val activity: MyWishListActivity,
    private val mode: Int,
    private val group: ProductGroup
) {
    val dialog: BottomSheetDialog = BottomSheetDialog(activity)
    private val rows = LinearLayout(activity)

    init {
        rows.orientation = LinearLayout.VERTICAL
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        rows.setPadding(padding, padding, padding, padding)
        group.users?.forEachIndexed { position, user ->
            val row = LinearLayout(activity)
            row.orientation = LinearLayout.HORIZONTAL
            val name = TextView(activity)
            name.text = user.name ?: user.email ?: ""
            row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            if (mode == 1) {
                val remove = TextView(activity)
                remove.text = activity.getString(com.raldarel.melsalia.R.string.remove)
                remove.setOnClickListener { removeUser(row, position) }
                row.addView(remove)
            }
            rows.addView(row)
        }
        val scroll = ScrollView(activity)
        scroll.addView(rows)
        dialog.setContentView(scroll)
    }

    /** The row goes at once; the request runs without waiting, as the list's remove click does. */
    private fun removeUser(row: View, position: Int) {
        try {
            val user = group.users?.get(position) ?: return
            row.visibility = View.GONE
            val map = hashMapOf("buyer_id" to user.id.toString(), "folder_id" to group.groupId.toString())
            Log.d("WishListUsersDialog", "remove user:$position")
            activity.moveSupplierToFolder(map, position)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "WishListUsersDialog", "removeUser")
        }
    }
}
