/*
 * Handles the taps on the wish-list screen's bulk-action controls, picking one of five behaviours
 * by the id it was built with. Id 0 opens a dialog for choosing a destination folder. Id 1 toggles
 * selection mode. Id 2 submits a move to the chosen folder. Id 3 opens a multi-product enquiry
 * form. Any other id asks the user to confirm a delete. All state lives on the owner fragment:
 * supplierSharedType holds the selected product ids as a comma-separated string, filled by
 * WishObserver case 2, and actions 0, 3 and the default only proceed when it is non-empty.
 * folderId is the current folder, and the destination for id 2 must already sit in imageTwo's tag.
 */
package app.wishlist.ui

import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import productbinding.WishProductsBinding
import wishlist.SupplierProductsWishListAdapter
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.adapters2.MultiActionClickListener
import app.adapters3.SelectGroupDialog
import app.feedback.ApiResponseHandler
import app.logging.ErrorLogger
import app.network.DelayedViewAction
import app.regex.StringUtils
import app.common.FolderRepository
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import java.util.HashMap

/**
 * The id fixes which branch of onClick runs for this listener instance, and owner supplies every
 * value read or written.
 */
class WishActionClickListener(
    val owner: MyWishListFragment,
    val id: Int

) : View.OnClickListener{
    override fun onClick(it: View?) {
        when(id){
            0-> {
                // An empty supplierSharedType means no product is selected, so the user gets the
                // "Please select products" toast instead of the dialog.
                if (owner.supplierSharedType.length > 0) {
                    val myWishProducts = MyWishListActivity.folderList
                    val groupList = FolderRepository.getGroupList()
                    Log.d("MyWishProds_Mvk\$123", "tvMoveToList:groupList1size:" + groupList.size)

                    // The copy is what gets trimmed, so the list returned by FolderRepository is
                    // not modified, and the dialog offers only folders other than the current one.
                    val groupList3 = ArrayList(groupList)

                    try {

                        Log.d("MyWishProds_Mvk\$123", "folderId::" + owner.folderId)
                        for (i in 0 until groupList.size) {
                            // Both sides are compared as strings; a null groupId gives null
                            // through ?. and never equals the folder id string.
                            if (groupList[i].groupId?.toString() == owner.folderId.toString()) {
                                groupList3.removeAt(i)
                                Log.d("MyWishProds_Mvk\$123", "Deleted:$i")
                            }
                        }


                        if( groupList3 === groupList) {
                            Log.d("MyWishProds_Mvk\$123", "list1 and list3 are the same object.")
                        } else {
                            Log.d("MyWishProds_Mvk\$123", "list1 and list3 are different objects.")
                        }



                    } catch (e:Exception){
                        ErrorLogger.logError(null,"MyWishProds_Mvk\$123","Exception")
                    }


                    // If the current folder was the only one, the trimmed list is empty and the
                    // user is asked to create a list. For example, groups [A (current), B] give a
                    // dialog listing only B.
                    if (groupList3.size > 0) {
                        // The dialog gets the current folder id, the remaining folders, and a
                        // bound invoke reference on ApiResponseHandler(owner, 22) as its result
                        // callback.
                        val dialogMoveToWishList = SelectGroupDialog(
                            owner.folderId, groupList3,
                            ApiResponseHandler(owner, 22)::invoke
                        )
                        dialogMoveToWishList.show(owner.childFragmentManager, dialogMoveToWishList.tag)
                    } else {
                        Toast.makeText(
                            owner.activity as MyWishListActivity,
                            "Please create a list first",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        owner.activity as MyWishListActivity,
                        "Please select products",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1-> {
                // The subtitle text doubles as the mode flag. "Select" means selection mode is
                // off, so this tap turns it on and relabels the control "Cancel"; any other text
                // means it is on, so this tap turns it off.
                if((owner.binding as WishProductsBinding).subtitleText.text.toString()=="Select") {
                    // Selection mode is entered only when the adapter exists and holds at least
                    // one item; otherwise only the view model's selected list is cleared.
                    if (owner.callback != null && (owner.callback as SupplierProductsWishListAdapter?)?.items!!.size>0 ) {
                        owner.showProductBulkOptions(true)
                        (owner.callback as SupplierProductsWishListAdapter?)?.isProcessing = true
                        (owner.callback as SupplierProductsWishListAdapter?)?.notifyDataSetChanged()
                        (owner.binding as WishProductsBinding).subtitleText.text = "Cancel"
                        (owner.activity as MyWishListActivity).viewModel?.clearSelectedList()
                        Log.d("MyWishProds_Mvk\$123", "tvSelect.setOnClickListener:end")
                    } else {
                        Log.d("MyWishProds_Mvk\$123", "tvSelect.setOnClickListener:else")
                        (owner.activity as MyWishListActivity).viewModel?.clearSelectedList()
                    }

                }else{

                    // Leaving selection mode hides the bulk options, unchecks the select-all card
                    // and every product, and restores "Select" so the next tap re-enters the mode.
                    owner.showProductBulkOptions(false)
                    owner.isAllSelected = false
                    (owner.binding as WishProductsBinding).cardOne.isChecked = false
                    (owner.callback as SupplierProductsWishListAdapter?)?.isProcessing = false
                    for (product in (owner.callback as SupplierProductsWishListAdapter?)?.items!!) {
                        product.isChecked = false
                    }
                    (owner.callback as SupplierProductsWishListAdapter?)?.notifyDataSetChanged()
                    (owner.binding as WishProductsBinding).subtitleText.text = "Select"
                    (owner.activity as MyWishListActivity).viewModel?.clearSelectedList()
                    Log.d("MyWishProds_Mvk\$123", "tvSelect.setOnClickListener:end")

                }
            }
            2-> {
                // The destination folder id comes from imageTwo's tag; a missing tag becomes an
                // empty string.
                owner.supplierPermission = (owner.binding as WishProductsBinding).imageTwo.tag?.toString() ?: ""
                // A blank or literal "null" tag and the current folder are both rejected; only a
                // different folder id reaches moveProductToFolder.
                if (AppUtils.isBlankTrimmed(owner.supplierPermission) || AppUtils.equalsTrimmed(owner.supplierPermission, "null")) {
                    Toast.makeText(
                        owner.activity as MyWishListActivity,
                        "Please select a group",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (owner.supplierPermission == owner.folderId) {
                    Toast.makeText(
                        owner.activity as MyWishListActivity,
                        "Please select another group",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val params = HashMap<String, String>()
                    // product_id carries the joined selection string as is, e.g. "12, 15" for two
                    // selected products.
                    params["product_id"] = owner.supplierSharedType
                    params["from_folder_id"] = owner.folderId
                    params["to_folder_id"] = owner.supplierPermission
                    (owner.activity as MyWishListActivity).moveProductToFolder(params)

                }
            }
            3-> {
                if (owner.supplierSharedType.length > 0) {
                    val selectedProducts = owner.selectedItems
                    try {
                        // selectedItems is rebuilt from scratch on every tap. If owner.items is
                        // null, the method returns with it left empty and no form is shown.
                        selectedProducts.clear()
                        if (owner.items == null) {
                            return
                        }
                        for (mMyWishListModel in owner.items as ArrayList<ProductListNewModel>) {
                            // Keeps each item whose productId is found in supplierSharedType by
                            // StringUtils.containsValue. For example, "12, 15" keeps products 12
                            // and 15.
                            if (StringUtils.containsValue(
                                    owner.supplierSharedType,
                                    mMyWishListModel.productId.toString()
                                )
                            ) {
                                selectedProducts.add(mMyWishListModel)
                            }
                        }

                        // Disable the button for a few seconds to avoid repeated taps
                        val titleText: View = (owner.binding as WishProductsBinding).titleText
                        try {
                            titleText.isEnabled = false
                            // DelayedViewAction is posted to the main looper with titleText and
                            // code 0 and runs 3000 ms later; any failure here is only logged, so
                            // the enquiry form still opens.
                            Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(titleText, 0), 3000L)
                        } catch (e:Exception){
                            ErrorLogger.logError(e,"DisplayUtils_Mvk\$123","disableForSomeTime")
                        }

                        (owner.activity as MyWishListActivity).showMultiProdEnquiryFormDialog(selectedProducts)

                    } catch (e:Exception){
                        ErrorLogger.logError(e,"MyWishProds_Mvk\$123","Exception")
                    }
                } else {
                    Toast.makeText(
                        owner.activity,
                        "Please select products",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else->{
                // Covers every id other than 0 to 3; when nothing is selected, this branch does
                // nothing at all, without a toast.
                if (owner.supplierSharedType.length > 0) {

                    val dialog = BottomSheetDialog(owner.requireActivity(), R.style.BottomSheetDialogThemeLayout)
                    dialog.setContentView(R.layout.confirmation_popup)
                    dialog.setCanceledOnTouchOutside(false)

                    val title: TextView = dialog.findViewById<View>(R.id.txtTitle) as TextView
                    val body: TextView = dialog.findViewById<View>(R.id.txtBody) as TextView
                    val continueButton: Button = dialog.findViewById<View>(R.id.btnContinue) as Button

                    // Despite its name, this is the btnCancel view, and its only action is to
                    // dismiss the dialog.
                    val buttonPositive: Button = dialog.findViewById<View>(R.id.btnCancel) as Button

                    continueButton.setText(owner.getString(R.string.remove))
                    title.setText("Delete")
                    body.setText("Are you sure, you want to delete?")



                    buttonPositive.setOnClickListener {
                        dialog.dismiss()
                    }

                    // Confirming is delegated to MultiActionClickListener with code 8, which
                    // receives both the dialog and the owner.
                    continueButton.setOnClickListener(

                        MultiActionClickListener(
                            8,
                            dialog,owner
                        )
                    )

                    // The dialog is shown through AppUtils.showColoredDialog rather than show(),
                    // and window!! requires the dialog to already have a window.
                    AppUtils.showColoredDialog(0,dialog.window!!,dialog)

                }
            }
        }
    }
}
