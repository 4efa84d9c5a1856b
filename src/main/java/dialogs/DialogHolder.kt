package dialogs

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import home.SheetCallback

/**
 * A sheet and the screen it belongs to ([owner]); the rows of a sub-categories sheet reach the
 * SubCategoryDialog through it. The wishlist constructor builds the options sheet of one supplier
 * in a folder: "Comment", and "Remove" unless the folder is shared for viewing only; a tap closes
 * the sheet and hands the option to the callback.
 */
class DialogHolder {
    val dialog: Dialog
    val owner: Any?
    var folderId: String = ""
    var data: FavCompanyListData? = null
    var permission: String = ""

    constructor(
        activity: MyWishListActivity,
        folderId: String,
        data: FavCompanyListData?,
        permission: String,
        callback: SheetCallback
    ) {
        this.owner = activity
        this.folderId = folderId
        this.data = data
        this.permission = permission
        val sheet = BottomSheetDialog(activity)
        this.dialog = sheet
        val rows = LinearLayout(activity)
        rows.orientation = LinearLayout.VERTICAL
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        rows.setPadding(padding, padding, padding, padding)
        addRow(rows, activity, "Comment", "comment", callback)
        // A folder shared for viewing only cannot be changed (as MyWishListPresenter checks).
        if (permission != "view") {
            addRow(rows, activity, activity.getString(com.raldarel.melsalia.R.string.remove), "remove", callback)
        }
        sheet.setContentView(rows)
    }

    private fun addRow(rows: LinearLayout, activity: MyWishListActivity, label: String, option: String, callback: SheetCallback) {
        val row = TextView(activity)
        row.text = label
        val padding = (12 * activity.resources.displayMetrics.density).toInt()
        row.setPadding(0, padding, 0, padding)
        row.setOnClickListener {
            dialog.dismiss()
            callback.onOptionSelected(this, option)
        }
        rows.addView(row)
    }
}
