/*
 * Turns the result of a network call into UI updates on one of three screens, chosen by kind. Kind
 * 0 handles an OTP send response on the sign-in activity, kind 2 handles an RFQ update response on
 * RfqListFragment, and any other kind handles the same response on RfqListFragment2. The owner is
 * the screen to update. Action, flag and index carry the request context captured when the
 * callback was built. Exceptions thrown inside each branch's try block are logged through
 * ErrorLogger and never rethrown to the caller.
 */
package app.signin

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.inquiry.model.RfqListItem
import app.inquiry.model.StatusResponse2
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.network.Resource
import app.network.Status
import app.otp.OtpVerificationDialog
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda

// Shared result callback; [kind] selects which screen's handling is run.
class ApiResponseHandler(
    val owner: Any?,
    val action: Any?,
    val flag: Any?,
    val index: Any?,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Takes index before flag but passes them to the primary constructor in the order action,
     * flag, index, so positional arguments differ between the two constructors.
     */
    constructor(owner: Fragment, action: String?, index: Int?, flag: String?, kind: Int) : this(
        owner, action, flag, index, kind
    )

    /**
     * Each kind casts owner, action, flag and index to its own types. A null value is ignored by
     * every kind.
     */
    override fun invoke(value: Any?) {
        // Kind 1, or any value other than 0 and 2, falls into the else branch and expects a
        // RfqListFragment2 owner.
        when (this.kind) {
            0 -> {
                // The value must be a Resource or null. This cast, and the String casts below, run
                // before the try block, so a wrong type or a null action, flag or index escapes
                // invoke as an exception.
                val result = value as Resource<*>?
                if (result != null) {
                    // The action is written to the login view model's mobile number and passed to
                    // the OTP dialog. The flag decides whether the dialog opens, and the index is
                    // the dialog's first constructor argument.
                    val mobile  = this.action as String
                    val mobile0  = this.flag as String
                    val password = this.index as String
                    try {

                        // Serializes the whole Resource with Gson only to build the debug log
                        // line.
                        val json = "callGlobalSendBuyerOtpForForgotPassword:Res:" + Gson().toJson(result)

                        Log.d("SinInNewDAct_Mvk\$123", json)


                        // Only SUCCESS is acted on here; an error or loading Resource leaves the
                        // screen unchanged.
                        if (result.status == Status.SUCCESS) {
                            val response: GlobalSendOtpResponse = result.data as GlobalSendOtpResponse
                            // The server signals success with the string "200" inside the response
                            // body, which is separate from the Resource status checked above.
                            val isSuccess: Boolean = response.status == "200"
                            val owner: SignInNewDesignActivity = this.owner as SignInNewDesignActivity
                            if (isSuccess) {
                                owner.getLoginViewModel().mobileNumber.setValue(mobile)
                                // A flag of "new" opens the OTP dialog. Any other flag instead
                                // sets the verify dialog view model's state to false.
                                if (mobile0 == "new") {
                                    // Connectivity is checked before the dialog is built; when
                                    // offline, only the no-internet message is shown.
                                    if (NetworkUtils.isConnected(owner)) {
                                        Log.d("SinInNewDAct_Mvk\$123", "user existed")
                                        val otpFor: OtpVerificationDialog = OtpVerificationDialog(password, mobile)
                                        // The pending value is set only when the action is the
                                        // literal text "mobile".
                                        if (mobile == "mobile") {
                                            owner.pendingValue = mobile
                                        }
                                        otpFor.showAlert(owner, owner.getVerifyOtpDialogViewModel())
                                        // The dialog is stored on the activity after showAlert has
                                        // run, so the activity keeps a reference to the open
                                        // dialog.
                                        owner.verifyOtpDialog = otpFor.requireAlertDialog()
                                    } else {
                                        owner.showErrorMessage(owner.getString(R.string.msg_no_internet_connection))
                                    }
                                } else {
                                    owner.getVerifyOtpDialogViewModel().state.setValue(false)
                                }
                            } else {
                                // A non-"200" body puts the server message into the login view
                                // model's error LiveData for the screen to display.
                                val errorMessage = response.message
                                owner.getLoginViewModel().errorMessage.setValue(errorMessage)
                            }
                        }
                    } catch (e: Exception) {
                        // Failed casts of owner or data on this path end up here and are only
                        // logged.
                        ErrorLogger.log(e, "SinInNewDAct_Mvk\$123", "checkIsUserExistedOrNot")
                    }
                }
            }

            // Kind 1 was androidx.navigation code (restoring a back-stack entry); nothing in the app builds it.

            2 -> {
                val rfqResource  = value as Resource<*>?
                if (rfqResource != null) {
                    // The action names the update that was sent ("delete", "buyer_status",
                    // "rejected" or "favourite"), and the flag is the favourite value written to a
                    // row.
                    val mobile0  = this.action as String
                    val mobile  = this.flag as String
                    try {

                        val rfqFragment: RfqListFragment = this.owner as RfqListFragment

                        // SUCCESS and ERROR both dismiss the progress dialog. Any other status
                        // does nothing, so a showing dialog stays open.
                        when (rfqResource.status) {
                            Status.SUCCESS -> {

                                rfqFragment.progressDialog?.dismiss()

                                val statusResponse = rfqResource.data as StatusResponse2
                                when (statusResponse.status) {
                                    "200" -> {
                                        Log.d("RfqListFragNew_Mvk\$123", "Message:" + statusResponse.message)

                                        val message = statusResponse.message
                                        // The toast is skipped for null, blank or literal "null"
                                        // messages after trimming, so " null " shows nothing while
                                        // "Saved" shows.
                                        if (message != null && !TextUtils.isEmpty(message.trim()) && !TextUtils.equals(message.trim(), "null")) {
                                            Toast.makeText(rfqFragment.activity as RfqListActivity, message, Toast.LENGTH_SHORT)
                                                .show()
                                        }

                                        // The checked positions are read once and shared by the
                                        // removal and favourite branches below.
                                        val checkedPhones =
                                            rfqFragment.checkedPosArray

                                        // This block changes list contents; the next block handles
                                        // favourites, so each action string matches at most one
                                        // branch across the two.
                                        when (mobile0) {
                                            "delete" -> rfqFragment.adapter!!.removeItems(checkedPhones)
                                            "buyer_status" -> if (rfqFragment.screenTitle == "RFQ-List") {
                                                rfqFragment.reloadList(true)
                                            }

                                            "rejected" -> rfqFragment.adapter!!.removeItems(
                                                checkedPhones
                                            )
                                        }

                                        when (mobile0) {
                                            "favourite" -> if (mobile0 == "favourite") {
                                                // A non-null index means one row was updated: only
                                                // that item changes and its check is cleared. A null
                                                // index means a bulk update: the checkbox and
                                                // spinner are hidden and every checked position is
                                                // marked.
                                                val pos = this.index
                                                if (pos != null) {
                                                    val adapter = rfqFragment.adapter!!
                                                    // The index must be an Int within adapter.items, or
                                                    // the failure is caught and logged below.
                                                    val item = adapter.items[pos as Int] as RfqListItem
                                                    item.setFavourite(mobile)
                                                    item.isChecked = false
                                                    adapter.notifyDataSetChanged()
                                                } else {
                                                    val cb_Checked: CheckBox =
                                                        rfqFragment.binding.checkBox as CheckBox
                                                    cb_Checked.setVisibility(View.INVISIBLE)

                                                    // This screen's FilterBinding holds its spinner as spinnerCountry.
                                                    val spinner: Spinner =
                                                        rfqFragment.binding.spinnerCountry as Spinner
                                                    spinner.setVisibility(View.INVISIBLE)

                                                    rfqFragment.adapter!!.markFavourites(checkedPhones)
                                                }
                                            }
                                        }


                                        (rfqFragment.binding.spinnerCountry as Spinner).setSelection(0)
                                    }

                                    "400" -> {
                                        // A "400" body is logged only, and the user gets no
                                        // message.
                                        rfqFragment.progressDialog?.dismiss()
                                        Log.d("RfqListFragNew_Mvk\$123", "400:" + statusResponse.message)
                                    }

                                    else -> rfqFragment.progressDialog?.dismiss()
                                }

                            }

                            Status.ERROR -> {
                                // No exception exists here, so null is logged with the Resource
                                // message appended to the method label.
                                ErrorLogger.log(
                                    null,
                                    "RfqListFragNew_Mvk\$123",
                                    "callRfqUpdateListApi" + rfqResource.message
                                )
                                rfqFragment.progressDialog?.dismiss()
                            }

                            else -> {}
                        }
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "RfqListFragNew_Mvk\$123", "callRfqUpdateListApi")
                    }
                }
            }

            else -> {
                val result = value as Resource<*>?
                if (result != null) {
                    val mobile0  = this.action as String
                    val mobile = this.flag as String
                    try {


                        // This branch mirrors kind 2 but uses RfqListFragment2's adapter, tab and
                        // binding names. It shows no toast and has no "rejected" case.
                        val rfqFragment  = this.owner as RfqListFragment2

                        when (result.status) {
                            Status.SUCCESS -> {
                                rfqFragment.progressDialog?.dismiss()
                                val statusResponse  = result.data as StatusResponse2
                                when (statusResponse.status) {
                                    "200" -> {

                                        Log.d("RfqListFrag_Mvk\$123", "Message:" + statusResponse.message)

                                        val checkedPhones = rfqFragment.checkedPosArray

                                        when (mobile0) {
                                            "delete" -> rfqFragment.rfqListAdapter!!.removeItems(checkedPhones)
                                            "buyer_status" -> if (rfqFragment.currentTab == "RFQ-List") {
                                                rfqFragment.refreshRfqList()
                                            } else {
                                                rfqFragment.refreshDrafts(true)
                                            }
                                        }

                                        when (mobile0) {
                                            "favourite" -> {
                                                val pos = this.index
                                                if (pos != null) {
                                                    val adapter = rfqFragment.rfqListAdapter!!
                                                    // The favourite value is written with toString
                                                    // before the item's check is cleared and the adapter
                                                    // redraws all rows.
                                                    adapter.items[pos as Int].setFavourite(mobile.toString())
                                                    adapter.items[pos].isChecked = false
                                                    adapter.notifyDataSetChanged()
                                                } else {
                                                    val cb_Checked = rfqFragment.binding.checkBox
                                                    cb_Checked.setVisibility(View.INVISIBLE)

                                                    val spinner = rfqFragment.binding.spinner
                                                    spinner.setVisibility(View.INVISIBLE)

                                                    rfqFragment.rfqListAdapter!!.markFavourites(
                                                        checkedPhones
                                                    )
                                                }
                                            }
                                        }

                                        (rfqFragment.binding.spinner as Spinner).setSelection(0)
                                    }

                                    "400" -> {
                                        rfqFragment.progressDialog?.dismiss()

                                        Log.d("RfqListFrag_Mvk\$123", "400:" + statusResponse.message)
                                    }

                                    else -> rfqFragment.progressDialog?.dismiss()
                                }
                            }

                            Status.ERROR -> {
                                // Error results are logged with the Resource message, then the
                                // progress dialog is dismissed.
                                ErrorLogger.log(null, "RfqListFrag_Mvk\$123", "RFQLF:508:" + result.message)

                                rfqFragment.progressDialog?.dismiss()
                            }

                            else -> {}
                        }

                    } catch (e: Exception) {
                        // Cast failures for the owner, data or index in this branch are logged
                        // here and not rethrown.
                        ErrorLogger.log(e, "RfqListFrag_Mvk\$123", "callRfqUpdateListApi")
                    }
                }
            }
        }
    }
}
