/*
 * Serves as one click listener for several dialogs: a wishlist comment screen, the verify-field
 * update, enquiry updates and RFQ status changes. Each constructor fills four untyped slots plus a
 * string argument. onClick picks a branch by kind and casts the slots back to the types that
 * branch expects. A listener built with a kind whose casts do not match its slots throws
 * ClassCastException on the first click. Most branches dismiss the dialog first and then call into
 * the fragment or view model that does the work.
 */
package app.listeners3

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MultiKindCallback
import app.binding2.ViewBindingHolder
import app.dialog.DialogOwner
import app.enquiry.EnquiryDetailsFragment
import app.enquiry.EnquiryListFragment
import app.callbacks.ApiResponseHandler
import app.inquiry.model.FavouriteUpdateRequest
import app.logging.ErrorLogger
import app.model.VerificationStatus
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.rfq3.RfqDetailFragment
import app.rfq3.RfqDetailsFragment
import app.rfq3.RfqListFragment2
import app.supplier.list.WishlistCommentFragment
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DialogActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. The first constructor always sets 0, and the other two take
     * it from the caller.
     */
    val kind: Int
    val argument: String
    /**
     * The meaning of each slot depends on kind. For kind 2, for example, primary is the Dialog,
     * secondary the EnquiryDetailsFragment, tertiary the action ref and quaternary an IntRef flag.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?

    constructor(
        views: ViewBindingHolder,
        host: VerifyDialogController,
        fieldConfig: VerificationStatus,
        verifyModel: MultiKindCallback,
        source: String
    ) {
        kind = 0
        primary = views
        secondary = host
        tertiary = fieldConfig
        quaternary = verifyModel
        argument = source
    }

    /**
     * The ObjectRef is stored, not its value. Branches read element at click time, so a change the
     * dialog makes to the ref after construction is what gets sent.
     */
    constructor(
        first: View.OnCreateContextMenuListener,
        second: View.OnCreateContextMenuListener,
        argument: String,
        actionSmall: Ref.ObjectRef<String>,
        flag: Serializable,
        kind: Int
    ) {
        this.kind = kind
        primary = first
        secondary = second
        this.argument = argument
        tertiary = actionSmall
        quaternary = flag
    }

    /**
     * Generic form. Here extra becomes quaternary, such as the shared-folder flag for kind 1 or
     * the status value for kind 7.
     */
    constructor(first: Any?, second: Any?, third: Any?, argument: String, extra: String?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        this.argument = argument
        quaternary = extra
    }

    override fun onClick(v: View?) {
        when (kind) {
            // Closes the dialog, then adds WishlistCommentFragment over wish_list_relative with
            // the company, folder id and shared flag as arguments.
            1 -> {
                val folderID = argument
                val owner = primary as DialogOwner
                val activity = secondary as MyWishListActivity
                val isSharedFolder = quaternary as String?
                owner.alertDialog.dismiss()
                val companyListModel = tertiary as FavCompanyListData
                try {
                    val fragmentManager = activity.supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val quantityFragmentIndented1 = WishlistCommentFragment(1)
                    val bundle = Bundle()
                    bundle.putParcelable("companyListNewModel", companyListModel)
                    bundle.putString("folder_id", folderID)
                    bundle.putString("is_shared", isSharedFolder)
                    // Merges the values into the fragment's own arguments bundle. If the fragment
                    // has none, requireArguments throws, and the catch below logs it.
                    quantityFragmentIndented1.requireArguments().putAll(bundle)
                    val fragment = quantityFragmentIndented1
                    fragmentTransaction.add(com.raldarel.melsalia.R.id.wish_list_relative, fragment, null)
                    // With the back-stack entry, Back removes the comment fragment and shows the
                    // list again.
                    fragmentTransaction.addToBackStack("MyWishListAddCommentQuantityFragment")
                    fragmentTransaction.commit()
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "MyWisLstAct_Mvk$123", "showProdSuppListFragment")
                }
            }
            // Applies the same checks as FieldTextWatcher to the typed value. Only when
            // validateInput returns "true" does it pass the value, its type, "update" and the
            // source string to verifyModel.
            0 -> {
                val views = primary as ViewBindingHolder
                val fieldConfig = tertiary as VerificationStatus
                val verifyModel = quaternary as MultiKindCallback
                val data = (views.preferences as TextInputEditText).text.toString().trim()
                // Text that is blank or reads "null" after trimming gets a prompt for Email fields
                // and an empty helper for other types.
                if (AppUtils.isBlankTrimmed(data) || AppUtils.equalsTrimmed(data, "null")) {
                    (views.queue as TextInputLayout).helperText =
                        if (fieldConfig.type == "Email") "Please enter email address" else ""
                } else if (VerifyDialogController.validateInput(data, fieldConfig.type) != "true") {
                    (views.queue as TextInputLayout).helperText = VerifyDialogController.validateInput(data, fieldConfig.type)
                } else {
                    (views.queue as TextInputLayout).helperText = ""
                    verifyModel.u(data, fieldConfig.type, "update", argument)
                }
            }
            // Closes the dialog and reads the current action text from the ref. The IntRef flag
            // becomes a string, so 1 becomes "1". These values build the enquiry update request,
            // which is logged as JSON and sent.
            2 -> {
                val dialog = primary as Dialog
                val fragment = secondary as EnquiryDetailsFragment
                val enqIds = argument
                val actionSmall = tertiary as Ref.ObjectRef<String>
                val flagRef = quaternary as Ref.IntRef
                dialog.dismiss()
                val enquiry = actionSmall.element
                val flag = flagRef.element.toString()
                val enquiryToken = AppPreferences.getAccessToken(fragment.activity as EnquiryListActivity)
                val favouriteUpdateRequest = FavouriteUpdateRequest()
                favouriteUpdateRequest.enqueryId = enqIds
                favouriteUpdateRequest.updateType = enquiry
                favouriteUpdateRequest.flag =
                    flag
                Log.d(
                    "Enq_Details_Frag_Mvk$123",
                    "callEnquiryUpdateApi :" + "Req:" + Gson().toJson(favouriteUpdateRequest)
                )
                val updateResult = fragment.viewModel
                    .enquiryFavouriteUpdate(enquiryToken!!, favouriteUpdateRequest)
                val activity1 = fragment.activity as EnquiryListActivity
                // The result goes to ApiResponseHandler together with the fragment and action
                // text, observed with the activity as lifecycle owner.
                updateResult.observe(activity1, CallbackWrapper(15, ApiResponseHandler(16, fragment, enquiry)))
            }
            // Same inputs as kind 2, but the fragment performs the update itself.
            3 -> {
                val dialog = primary as Dialog
                val fragment = secondary as EnquiryListFragment
                val enqIds = argument
                val actionSmall = tertiary as Ref.ObjectRef<String>
                val flag = quaternary as Ref.IntRef
                dialog.dismiss()
                (fragment).updateEnquiry(enqIds, actionSmall.element, flag.element.toString())
            }
            // A close reason must already be chosen in the fragment. Otherwise a toast asks for
            // one and the dialog stays open.
            4 -> {
                val fragment = primary as RfqDetailFragment
                val dialog = secondary as Dialog
                val actionSmall = tertiary as Ref.ObjectRef<String>
                val flag = quaternary as Ref.IntRef
                val status = fragment.rfqStatus
                if (status != null && !AppUtils.isBlankTrimmed(status) && !AppUtils.equalsTrimmed(status, "null")) {
                    dialog.dismiss()
                    fragment.updateRfqStatus(argument, actionSmall.element, flag.element.toString(), fragment.rfqStatus)
                } else {
                    Toast.makeText(
                        fragment.activity,
                        "Select reason for close",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Same rule as kind 4 for RfqDetailsFragment, passing the checked status.
            5 -> {
                val fragment = primary as RfqDetailsFragment
                val dialog = secondary as Dialog
                val actionSmall = tertiary as Ref.ObjectRef<String>
                val flag = quaternary as Ref.IntRef
                val status = fragment.rfqStatus
                if (status != null && !AppUtils.isBlankTrimmed(status) && !AppUtils.equalsTrimmed(status, "null")) {
                    dialog.dismiss()
                    fragment.updateRfqStatus(argument, actionSmall.element, flag.element.toString(), status)
                } else {
                    Toast.makeText(
                        fragment.activity,
                        "Select reason for close",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // No reason check: the status passed is an empty string.
            6 -> {
                val dialog = primary as BottomSheetDialog
                val fragment = secondary as RfqDetailsFragment
                val actionSmall = tertiary as Ref.ObjectRef<String>
                val flag = quaternary as Ref.IntRef
                dialog.dismiss()
                fragment.updateRfqStatus(argument, actionSmall.element, flag.element.toString(), "")
            }
            // tertiary may be null and is passed as-is. The field name is fixed to "buyer_status",
            // with quaternary as the value.
            7 -> {
                val dialog = primary as Dialog
                val fragment = secondary as RfqListFragment2
                val value = quaternary as String?
                dialog.dismiss()
                fragment.updateRfq(tertiary as Int?, argument, "buyer_status", value)
            }
            else -> {
                val dialog = primary as BottomSheetDialog
                val fragment = secondary as RfqListFragment2
                val actionSmall = tertiary as Ref.ObjectRef<String>
                val flag = quaternary as Ref.ObjectRef<String>
                dialog.dismiss()
                fragment.updateRfq(null, argument, actionSmall.element, flag.element)
            }
        }
    }
}
