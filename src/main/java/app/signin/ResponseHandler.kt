/*
 * Routes one status-wrapped result into the screen that asked for it; the integer kind fixed at
 * construction picks the branch. The object implements Function1, so it can be passed wherever an
 * (Any?) -> Unit callback is accepted. invoke casts the untyped slots first, second and third to
 * the types that kind expects. It then switches on the result's status ordinal to update the
 * owning activity or fragment, sometimes also setting the shared DataHolder.refreshRequired flag
 * or the cached DataHolder.user. Each branch relies on its creator having stored matching types in
 * every slot; a mismatch raises ClassCastException, which is logged only where the cast sits
 * inside a try block.
 */
package app.signin

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import android.util.Log
import android.view.View
import android.widget.Toast
import app.company.contacts.CompanyProductListFragment
import app.enquiry.EnquiryListFragment
import app.inquiry.model.StatusResponse2
import app.model.CompanyFiltersResponse
import app.models.ProductGroup
import app.network.Resource
import app.rfq3.RfqDetailFragment
import app.rfq3.RfqDetailsFragment
import app.signup.NameEmailStepFragment
import app.wishlist.ItemListViewModel
import com.raldarel.melsalia.data.model.user.DeleteResponse
import com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import app.logging.ErrorLogger
import com.google.gson.Gson
import data.DataHolder
import model.GlobalVerifyOtpResponse

// Resource status ordinals: 0 = success, 1 = error, 2 = loading.
class ResponseHandler private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function1<Any?, Unit> {

    /**
     * Builds a kind 1 handler, with the sign-in activity in first, the email in second and
     * fromWhere in third, which is exactly the layout that invoke's kind 1 branch casts back.
     */
    constructor(activity: SignInNewDesignActivity, email: String, fromWhere: String) : this(
        kind = 1,
        first = activity,
        second = email,
        third = fromWhere
    )

    // Arguments are taken in the order (second, first, third, kind).
    constructor(argSecond: Any?, argFirst: Any?, argThird: Any?, kind: Int) : this(
        kind = kind,
        first = argFirst,
        second = argSecond,
        third = argThird
    )

    /**
     * Handles kind 8, where first holds the action name, second the RfqDetailFragment and third
     * the buyer status. A success carrying status "200" is dispatched on the action; "400" shows
     * the server message; an error is only logged; and loading is ignored.
     */
    private fun handleRfqDetailResponse(value: Any?) {
        // Generic types are erased at run time, so this cast accepts any Resource. A different
        // payload type only fails later, at the cast of it.data. A null value skips all handling
        // through ?.let.
        @Suppress("UNCHECKED_CAST")
        val response = value as Resource<StatusResponse2>?
        response?.let {
            // These two casts run before the try block, so a wrong type here is thrown to the
            // caller rather than passed to ErrorLogger.
            val action = first as String
            val buyerStatus = third as String
            try {
                (second as RfqDetailFragment).apply {
                    // The branch depends on the enum's declaration order, not its constants, so
                    // reordering the status enum would change which branch runs.
                    when (it.status.ordinal) {
                        0 -> {
                            // Set on every success, whatever the server status string is, so
                            // screens that read the flag know to reload.
                            DataHolder.refreshRequired = true
                            val data = it.data as StatusResponse2
                            // A new Gson instance serialises the whole payload for the debug log
                            // on each call.
                            val s = "Response:" + Gson().toJson(data)
                            Log.d("RfqDetFrag_Mvk\$123", s)

                            // The server status is a string, so it is compared to "200" as text
                            // rather than as a number.
                            if (data.status == "200") {
                                val s2 = "Message:" + data.message
                                Log.d("RfqDetFrag_Mvk\$123", s2)

                                data.message
                                when (action) {
                                    "accepted" -> {}

                                    "buyer_status" -> {
                                        // After a successful buyer decision the status controls
                                        // are hidden. The label is then set only for "approved" or
                                        // "rejected"; any other buyerStatus leaves it as it was.
                                        binding.statusView.setVisibility(View.GONE)
                                        if (buyerStatus == "approved") {
                                            setStatusLabel("Approved")
                                        } else if (buyerStatus == "rejected") {
                                            setStatusLabel("Rejected")
                                        }
                                        DataHolder.refreshRequired = true
                                        // A null server message becomes an empty string, so the
                                        // snackbar is still shown.
                                        Snackbar.make(binding.statusView, data.message ?: "", Snackbar.LENGTH_SHORT).show()
                                    }

                                    "delete" -> {
                                        // The host activity must be an RfqListActivity. Any other
                                        // host throws ClassCastException, which the surrounding
                                        // try catches and logs. Finishing the activity closes the
                                        // detail screen after the toast.
                                        Toast.makeText(activity as RfqListActivity, data.message, Toast.LENGTH_SHORT).show()
                                        (activity as RfqListActivity).finish()
                                    }

                                    "rejected" -> {}

                                    "close" -> {
                                        // Behaves the same as "delete": the server message is
                                        // toasted and the host list activity is finished.
                                        Toast.makeText(activity as RfqListActivity, data.message, Toast.LENGTH_SHORT).show()
                                        (activity as RfqListActivity).finish()
                                    }
                                }
                            } else if (data.status == "400") {
                                // Any status other than "200" or "400" produces only the debug log
                                // above.
                                Snackbar.make(binding.statusView, data.message ?: "", Snackbar.LENGTH_SHORT).show()
                            }
                        }

                        1 -> {
                            // Serialises the whole failed resource, including its message, into
                            // the debug log; the user sees nothing.
                            val message = "ERROR:" + Gson().toJson(it)
                            Log.d("RfqDetFrag_Mvk\$123", message)
                        }

                        // Loading needs no UI work on this screen.
                        2 -> {}
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown inside the try, including a bad fragment cast or a failing
                // activity cast, is logged here and then swallowed.
                ErrorLogger.error(e, "RfqDetFrag_Mvk\$123", "onBindViewHolder")
            }
        }
    }

    /**
     * Any kind not matched below, including 2 and 3, falls through to the RfqDetailsFragment
     * handling in the else branch.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 handles the response to cancelling an account-deletion request. first is the
            // sign-in activity, second the BottomSheetDialog and third the UserAccount. This
            // branch has no try block, so every exception reaches the caller.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Resource<DeleteResponse>
                // Logs the whole resource for every status, loading included.
                ErrorLogger.info("SettingsAct_Mvk\$123", "Response:" + Gson().toJson(result))
                when (result.status.ordinal) {
                    // The three slot casts happen only after a success with non-null data, so
                    // loading and error responses never touch the slots.
                    0 -> {
                        val res: DeleteResponse? = result.data
                        if (res != null) {
                            ErrorLogger.info("SettingsAct_Mvk\$123", "ResCode:" + res.status)
                            val resCode: Int? = res.status
                            val deleteDialog = second as BottomSheetDialog
                            val signActivity: SignInNewDesignActivity = first as SignInNewDesignActivity
                            val userAccount: UserAccount = third as UserAccount
                            // A missing status code counts as failure. For example, null or 500
                            // goes to the else branch, and only exactly 200 passes.
                            if (resCode != null && resCode == 200) {
                                deleteDialog.dismiss()
                                // When a message is present, the cached user's delete-request
                                // status is cleared, the message is toasted and the terms dialog
                                // opens. Without a message only the fixed toast appears, and the
                                // status and dialog are left alone.
                                res.message?.let {
                                    DataHolder.user?.deleteRequest?.status = ""
                                    Toast.makeText(
                                        signActivity.applicationContext,
                                        it,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    signActivity.showTermsDialog(userAccount)
                                } ?: run {
                                    Toast.makeText(
                                        signActivity.applicationContext,
                                        "Your cancellation of  delete account request processed successfully",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            else {
                                // On a non-200 code the bottom sheet still closes and the terms
                                // dialog is shown before the server message is toasted.
                                deleteDialog.dismiss()
                                signActivity.showTermsDialog(userAccount)
                                Toast.makeText(
                                    signActivity,
                                    res.message,
                                    Toast.LENGTH_SHORT
                                ).show()

                            }

                        }
                    }
                    // Loading leaves the dialog untouched.
                    2 -> { }
                    1 -> {
                        // Error responses are logged with no throwable attached; the user sees
                        // nothing.
                        ErrorLogger.error(null, "SettingsAct_Mvk\$123", "Status.ERROR")
                    }
                }
            }

            // Kind 1 handles the result of verifying an OTP for email sign-up. It uses the
            // activity, email and fromWhere stored by the public constructor.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Resource<GlobalVerifyOtpResponse>?
                result?.let {
                    val email = second as String
                    val fromWhere = third as String
                    try {
                        val message: String = "callGlobalVerifyBuyerOtpApiForEmailSignup:Res:" + Gson().toJson(result)
                        Log.d("SinInNewDAct_Mvk\$123", message)
                        val instance = first as SignInNewDesignActivity
                        when (it.status.ordinal) {
                            // The progress dialog is shown on loading and dismissed on both
                            // success and error, so every finished request hides it.
                            2 -> instance.progressDialog?.show()

                            0 -> {
                                instance.progressDialog?.dismiss()
                                // The !! throws when a success arrives without data. The dialog
                                // has already been dismissed, and the try block logs the
                                // exception.
                                val status = it.data!!.status
                                // equals on a nullable String returns false for null, so a missing
                                // status takes the failure branch.
                                if (status.equals("200")) {
                                    // The verification dialog opens with the email and origin that
                                    // were captured when this handler was built.
                                    SignInNewDesignActivity.showVerifyOtpDialog(instance, email, fromWhere)
                                } else {
                                    val messageText = it.data!!.message
                                    // The server's failure message is pushed into the dialog's
                                    // view model so the dialog can show it.
                                    instance.getVerifyOtpDialogViewModel().errorLiveData.setValue(messageText)
                                    Log.d("SinInNewDAct_Mvk\$123", "startSignUpSteps: Failure ==> " + messageText)
                                }
                            }
                            1 -> {
                                // On error the dialog is dismissed, and no message reaches the
                                // user.
                                instance.progressDialog?.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.error(e, "SinInNewDAct_Mvk\$123", "callGlobalVerifyBuyerOtpApiForEmailSignup")
                    }
                }
            }
            // Kind 2 was kotlinx.coroutines code (undelivered-element handling) and kind 3
            // androidx.navigation FragmentNavigator code (view lifecycle observer); nothing in the
            // app builds them.

            4 -> {
                // Kind 4: value is a row index. This cast runs outside the try, so a non-number
                // throws to the caller. For example, Int 3 gives position 3.
                val position = (value as Number).toInt()
                val folder = second as ProductGroup
                try {
                    // A null users list gives a null favUser. An index past the end throws, and
                    // the exception is caught and logged below.
                    val favUser = folder.users?.get(position)
                    // The !! throws when the view model holds no adapter, and that exception is
                    // logged by the catch.
                    val adapter = (first as ItemListViewModel).adapter!!
                    // The adapter is called before any request is sent, even when no user was
                    // found at that index.
                    adapter.g(position)
                    // The ids are sent as strings under buyer_id and folder_id, together with the
                    // same position, to the wishlist activity stored in third.
                    favUser?.let { user ->
                        val map = hashMapOf("buyer_id" to user.id.toString(), "folder_id" to folder.groupId.toString())
                        (third as MyWishListActivity).moveSupplierToFolder(map, position)
                    }
                } catch (e: Exception) {
                    // Failures here are logged under the remove-click label and otherwise ignored.
                    ErrorLogger.error(e, "WishListUsersDialog", "setOnRemoveClickListener")
                }
            }

            // Kind 5 handles the first page of a company's product list. first holds the keyword,
            // second the fragment and third the brand filter.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Resource<CompanyFiltersResponse>?
                result?.let {
                    val keyword: String = first as String
                    val brand: String = third as String
                    try {
                        val message = "callSellerProductNewApi:Res:" + Gson().toJson(it)
                        Log.d("ComProdFragOld_Mvk\$123", message)

                        (second as CompanyProductListFragment).apply {
                            // Both flags are set before the status is examined, so every status,
                            // loading included, leaves them true.
                            isFetching = true
                            hasFailed = true
                            when (it.status.ordinal) {
                                0 -> {
                                    // The shimmer is hidden as soon as any success arrives, before
                                    // the server status is checked.
                                    hideShimmer()
                                    val response: CompanyFiltersResponse? = it.data
                                    if (response != null) {
                                        if (response.status == 200) {
                                            // The count is converted with toInt and shown as text.
                                            // For example, a count of 42 sets expectedCount to 42
                                            // and shows "42". A null data or count field throws,
                                            // and the catch logs it.
                                            expectedCount = response.data!!.count!!.toInt()
                                            showProductCount("" + expectedCount)
                                            // Only the first page is passed on from here, through
                                            // handleFirstPage.
                                            handleFirstPage(response.data!!.getCompanyProductList!!)
                                        } else {
                                            // A non-200 response leaves the list unchanged.
                                            response.message
                                        }
                                    }
                                }

                                1 -> {
                                    // An error hides the shimmer and logs the message, but shows
                                    // nothing to the user.
                                    hideShimmer()
                                    val error = "Companies Message: ${it.message}"
                                    Log.d("ComProdFragOld_Mvk\$123", error)
                                }

                                2 -> {
                                    // The flag tells setLoadingState whether a filter is active.
                                    // With keyword "" and brand "x" it is true; with both empty it
                                    // is false.
                                    setLoadingState((keyword.isNotEmpty() || brand.isNotEmpty()))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.error(e, "ComProdFragOld_Mvk\$123", "getCompanyCatGroupsProductsDetails")
                    }
                }
            }

            // Kind 6 handles the response to sending a sign-up OTP. first holds the mobile number,
            // second the NameEmailStepFragment and third the country.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val response = value as Resource<GlobalSendOtpResponse>?
                response?.let {
                    val userMobile = first as String
                    val userCountry = third as String
                    try {

                        val message = "callGlobalSendBuyerOtp:Res:" + Gson().toJson(it)
                // Serialises the whole resource for the debug log before any status handling.
                Log.d("SStepFrag_Mvk\$123", message);

                        (second as NameEmailStepFragment).apply {
                            when (it.status.ordinal) {
                                0 -> {
                                    // The loading dialog is dismissed on both success and error,
                                    // and shown while loading.
                                    loadingDialog?.dismiss()
                                    // A success with null data makes this cast throw. The catch
                                    // below logs it, and the dialog is already dismissed.
                                    val res = it.data as GlobalSendOtpResponse
                                    val resCode = res.status
                                    // Only "200" moves on, opening the verify-OTP step with the
                                    // same mobile and country; the host activity must be a
                                    // SignupStepsActivity. The "400", "404" and all other codes
                                    // each toast the server message in the same way.
                                    when (resCode) {
                                        "200" -> {
                                            // show otp verify screen
                                            (activity as SignupStepsActivity).showVerifyOtpFragment(
                                                userMobile, userCountry
                                            )
                                        }

                                        "400" -> {
                                            val errorMessage = res.message
                                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
                                                .show()
                                        }

                                        "404" -> {
                                            val errorMessage = res.message
                                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
                                                .show()
                                        }

                                        else -> {
                                            val errorMessage = res.message
                                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }
                                }

                                1 -> {
                                    // An error closes the dialog without telling the user.
                                    loadingDialog?.dismiss()
                                }

                                // Shows the loading dialog while the request is in progress.
                                2 -> loadingDialog?.show()
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.error(e, "SStepFrag_Mvk\$123", "checkIsUserExistedOrNot")
                    }
                }
            }

            // Kind 7 handles an enquiry update. first holds the action, second the
            // EnquiryListFragment, and third the string passed to removeEnquiries.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val responseObject = value as Resource<StatusResponse2>?
                responseObject?.let {
                    val action: String = first as String
                    try {
                        val json = "getEnquiryUpdate Res:" + Gson().toJson(it)
                Log.d("EnqListFrag_Mvk\$123", json);

                        (second as EnquiryListFragment).apply {
                            when (it.status.ordinal) {
                                0 -> {
                                    progressDialog?.dismiss()
                                    val data = it.data as StatusResponse2
                                    when (data.status) {
                                        "200" -> {
                                            // The action is matched ignoring case, so "Delete" or
                                            // "RESTORE" also count. Both remove the affected rows,
                                            // leave selection mode, zero the checked count and
                                            // redraw the whole list.
                                            if (action.equals("delete", true) || action.equals("restore", true)) {
                                                adapter?.removeEnquiries(third as String)
                                                if (viewModel != null)
                                                // Signals the view model's result LiveData with
                                                // false after a delete or restore.
                                                viewModel?.resultLiveData?.setValue(false)
                                                adapter?.selectionMode = false
                                                adapter?.checkedCount = 0
                                                adapter?.notifyDataSetChanged()
                                                Toast.makeText(
                                                    activity as EnquiryListActivity,
                                                    data.message ?: "",
                                                    Toast.LENGTH_SHORT,
                                                )
                                                    .show()
                                            }
                                            // Every "200" reloads the first page, including
                                            // actions other than delete or restore.
                                            loadFirstPage(false)

                                        }

                                        "400" -> {
                                            // A "400" closes the dialog and logs the message. Any
                                            // other status only closes the dialog.
                                            progressDialog?.dismiss()
                                            val s = "400:" + data.message
                                            Log.d("EnqListFrag_Mvk\$123", s)
                                        }
                                        else -> progressDialog?.dismiss()
                                    }
                                }

                                2 -> {
                                    // The loading dialog appears only when the fragment is hosted
                                    // by EnquiryListActivity.
                                    if (activity is EnquiryListActivity)
                                        progressDialog?.show()
                                }

                                1 -> {
                                    // An error closes the dialog and logs the message for
                                    // debugging only.
                                    progressDialog?.dismiss()
                                    val message = "ERROR:${it.message}"
                                    Log.d("EnqListFrag_Mvk\$123", message);

                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions anywhere in this branch, including a bad fragment cast, are
                        // logged here.
                        ErrorLogger.error(e, "EnqListFrag_Mvk\$123", "getEnquiryUpdateReq")
                    }
                }
            }

            // Kind 8 is handled by the helper above, which has its own try block.
            8 -> handleRfqDetailResponse(value)

            else -> {@Suppress("UNCHECKED_CAST")
            // The else branch handles RfqDetailsFragment results. first holds the action and third
            // the buyer status. There is no try block, so cast or null failures reach the caller.
            val responseItem = value as Resource<StatusResponse2>?
                responseItem?.let {
                    (second as RfqDetailsFragment).apply {
                        when (it.status.ordinal) {
                            0 -> {
                                // Set on every success so that list screens reload, whatever
                                // status the server returns.
                                DataHolder.refreshRequired = true
                                val data = it.data as StatusResponse2
                                val s = "Response:" + Gson().toJson(data)
                                Log.d("RfqDlsFrag_Mvk\$123", s)

                                // The status is compared as text; a null status matches neither
                                // "200" nor "400" and shows nothing.
                                if (data.status.equals("200")) {
                                    val s2 = "Message:" + data.message
                                    Log.d("RfqDlsFrag_Mvk\$123", s2)

                                    data.message
                                    // The action is cast only on a "200" success, and a non-String
                                    // there throws.
                                    when (first as String) {

                                        "delete" -> {
                                            (activity as RfqListActivity).finish()
                                        }

                                        "close" -> {
                                            (activity as RfqListActivity).finish()
                                        }

                                        "favourite" -> {
                                            // The fragment's selectedIndex is read once. A value
                                            // of 1 picks one drawable, and any other value picks
                                            // the other.
                                            val selectedIndex = selectedIndex
                                            if (selectedIndex != 1)
                                                binding.favouriteIcon.setImageResource(2131231237)
                                            else
                                                binding.favouriteIcon.setImageResource(2131231236)
                                        }

                                        "buyer_status" -> {
                                            binding.statusView.setVisibility(View.GONE)
                                            // The buyer status in third is cast only for
                                            // "buyer_status". Values other than "approved" or
                                            // "rejected" leave the label as it was.
                                            if (third as String == "approved") {
                                                setStatusLabel("Approved")
                                            } else if (third == "rejected") {
                                                setStatusLabel("Rejected")
                                            }
                                            DataHolder.refreshRequired = true
                                            Snackbar.make(binding.statusView, data.message ?: "", Snackbar.LENGTH_SHORT).show()
                                        }
                                    }
                                } else if (data.status.equals("400")) {
                                    // A "400" shows the server message, with null turned into an
                                    // empty snackbar.
                                    Snackbar.make(binding.statusView, data.message ?: "", Snackbar.LENGTH_SHORT).show()
                                }
                            }

                            1 -> {
                                // On error the whole resource is logged, and the screen stays
                                // unchanged.
                                val message = "ERROR:" + Gson().toJson(it)
                                Log.d("RfqDlsFrag_Mvk\$123", message)
                            }

                            // Loading needs no UI work for this fragment.
                            2 -> {}
                        }
                    }
                }
            }
        }
    }
}
