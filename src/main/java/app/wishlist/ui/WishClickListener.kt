/*
 * Runs one of several click actions on the owning MyWishListFragment, chosen by the actionId fixed
 * when the listener is made. Action 0 collects the owner's company items whose seller id
 * StringUtils.contains finds in sharedType and passes them to the activity's multi-company enquiry
 * dialog. Action 1 switches the supplier list in and out of selection mode. Action 2 opens a
 * delete confirmation sheet, and any other id opens the move-to-folder dialog. The listener reads
 * and writes the owner's sharedType, selectedCompanies, items, binding and callback adapter, and
 * the activity's view model, so these must be set before a click.
 */
package app.wishlist.ui

import supplierbinding.WishSuppliersBinding
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.adapters2.MultiActionClickListener as DeleteClickListener
import app.logging.ErrorLogger
import app.regex.StringUtils
import app.signin.DismissClickListener
import app.util2.AppUtils
import app.wishlist.WishListAdapter
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson

/**
 * Handles the click actions of [MyWishListFragment]; [actionId] selects which action runs.
 * */
internal class WishClickListener(
    private val owner: MyWishListFragment,
    private val actionId: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                try {
                    // An empty sharedType shows a toast and ends the click, so the dialog below is
                    // never opened without a selection.
                    if (owner.sharedType.length <= 0) {
                        Toast.makeText(
                            owner.activity as MyWishListActivity,
                            "Please select at least one item",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                } catch (ex: java.lang.Exception) {
                    ErrorLogger.logException(ex, "MyWishSupp_Mvk$123", "Exception")
                    return
                }
                // This is the owner's own list, cleared and refilled in place, so the owner holds
                // the same list that is passed to the dialog.
                val specificList = owner.selectedCompanies
                try {
                    specificList.clear()
                    Log.d(
                        "MyWishSupp_Mvk$123",
                        "selectedIdsListSupp:${Gson().toJson(owner.sharedType)}"
                    )
                    // The cast requires items to be an ArrayList of FavCompanyListData; anything
                    // else throws and the catch below logs it.
                    val companiesListArrayList =
                        owner.items as ArrayList<FavCompanyListData>
                    Log.d(
                        "MyWishSupp_Mvk$123",
                        "companiesListArrayList:${Gson().toJson(companiesListArrayList)}"
                    )
                    for (companiesListModal in companiesListArrayList) {
                        // The seller id is converted to text and passed with sharedType to
                        // StringUtils.contains; each item it matches is added, in item order.
                        if (StringUtils.contains(
                                owner.sharedType,
                                companiesListModal.sellerId.toString()
                            )
                        ) {
                            specificList.add(companiesListModal)
                        }
                    }
                    (owner.activity as MyWishListActivity).showMultiCompanyEnquiryFormDialog(
                        specificList
                    )
                } catch (ex: java.lang.Exception) {
                    ErrorLogger.logException(ex, "MyWishSupp_Mvk$123", "Exception")
                }
            }

            1 -> {
                // The label text serves as the mode flag: "Select" means selection mode is off,
                // and any other text means it is on.
                if ((owner.binding as WishSuppliersBinding).actionOneText.text == "Select") {
                    // Entering selection mode needs at least one adapter item; a null adapter
                    // counts as zero, and then only the supplier selection in the view model is
                    // cleared.
                    if (((owner.callback as WishListAdapter?)?.items?.size ?: 0) > 0) {
                        owner.showSupplierBulkOptions(true)
                        (owner.callback as WishListAdapter?)?.isProcessing = true
                        (owner.callback as WishListAdapter?)?.notifyDataSetChanged()
                        (owner.binding as WishSuppliersBinding).actionOneText.text = "Cancel"
                        (owner.activity as MyWishListActivity).viewModel?.clearSelectedListSupp()
                        Log.d("MyWishSupp_Mvk$123", "tvSelect.setOnClickListener:end")
                    } else {
                        (owner.activity as MyWishListActivity).viewModel?.clearSelectedListSupp()
                    }
                } else {
                    // Leaving selection mode hides the bulk options, unchecks select-all and every
                    // item, and then sets the label back to "Select".
                    owner.showSupplierBulkOptions(false)
                    (owner.binding as WishSuppliersBinding).selectAllCheckBox.isChecked = false
                    val adapter = owner.callback as WishListAdapter?
                    adapter?.isProcessing = false
                    // Unlike the branch that enters selection mode, this one requires a non-null
                    // adapter; a null one throws here.
                    adapter!!.items.forEach { it.isChecked = false }
                    adapter.notifyDataSetChanged()
                    (owner.binding as WishSuppliersBinding).actionOneText.text = "Select"
                    (owner.activity as MyWishListActivity).viewModel?.clearSelectedList()
                }
            }

            2 -> {
                // Reuses the dialog_success layout with its texts replaced to ask for delete
                // confirmation; cancel dismisses it, and OK passes the dialog and owner to the
                // delete listener.
                val dialog = BottomSheetDialog(owner.requireActivity(), R.style.AppBottomSheetDialogTheme)
                dialog.setContentView(R.layout.dialog_success)
                // Touches outside the sheet do not close it, so only its buttons or back can.
                dialog.setCanceledOnTouchOutside(false)
                // The casts require each of these ids to exist in the layout; a missing one
                // throws.
                val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle) as TextView
                val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription) as TextView
                val btnOk = dialog.findViewById<Button>(R.id.btnOk) as Button
                val btnCancel = dialog.findViewById<Button>(R.id.btnCancel) as Button
                btnOk.text = owner.getString(R.string.delete)
                tvTitle.text = "Delete"
                tvDescription.text = "Are you sure, you want to delete?"
                btnCancel.setOnClickListener(DismissClickListener(dialog, 8))
                btnOk.setOnClickListener(DeleteClickListener(9, dialog, owner))
                val window: Window = dialog.window!!
                // The sheet is not shown directly here; it is passed with its window to
                // AppUtils.showColoredDialog.
                AppUtils.showColoredDialog(0, window, dialog)
            }

            else -> {
                // Every actionId other than 0, 1 and 2 ends up here.
                owner.showMoveToFolderDialog()
            }
        }
    }
}
