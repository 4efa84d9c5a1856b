/*
 * Turns send and verify OTP results into dialog, toast and profile updates on the profile screen.
 * invoke casts each result by kind and passes it to one of two handlers. Each handler shows the
 * activity's dialog while loading and dismisses it on success or error. A sent OTP with status
 * "200" opens the verify dialog. A verified one marks that dialog verified and writes the value
 * into the shared user and the matching view-model field.
 */
package app.myprofile.handlers

import android.util.Log
import android.widget.Toast
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import data.DataHolder
import app.logging.ErrorLogger
import model.GlobalVerifyOtpResponse

private const val TAG = "MyProfileAct_Mvk\$123"

/**
 * Handles the send (kind 0) and verify (any other kind) OTP results for one channel and value,
 * both fixed when the handler is built.
 */
class OtpResponseHandler(
    private val activity: MyProfileActivity,
    private val channel: String,
    private val value: String,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Only the Resource class is checked at runtime. A wrong data type fails later, when the data
     * is read inside the handler's try block.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> handleSendOtp(p1 as Resource<GlobalSendOtpResponse>?)
            else -> handleVerifyOtp(p1 as Resource<GlobalVerifyOtpResponse>?)
        }
    }

    fun handleSendOtp(res: Resource<GlobalSendOtpResponse>?) {
        // A null result is ignored and leaves the dialog as it was.
        res ?: return
        try {
            Log.d(TAG, "callGlobalSendBuyerOtp:Res:${Gson().toJson(res)}")
            when (res.status) {
                ResourceStatus.LOADING -> activity.dialog?.show()
                ResourceStatus.SUCCESS -> {
                    activity.dialog?.dismiss()
                    // A success with no body throws here. The dialog is already dismissed and the
                    // catch only logs.
                    val data = res.data!!
                    if (data.status == "200") {
                        activity.showVerifyOTPDialogMobile(channel, value)
                    } else {
                        // Prepending "" turns a null message into the text "null" rather than
                        // failing.
                        activity.showToastMessage("" + data.message)
                    }
                }
                ResourceStatus.ERROR -> activity.dialog?.dismiss()
            }
        } catch (e: Exception) {
            // Logging is the only outcome of an exception: no toast or dialog follows.
            ErrorLogger.log(e, TAG, "callGlobalSendBuyerOtp")
        }
    }

    fun handleVerifyOtp(res: Resource<GlobalVerifyOtpResponse>?) {
        res ?: return
        try {
            Log.d(TAG, "callGlobalVerifyBuyerOtpApiForUpdate:Res:${Gson().toJson(res)}")
            when (res.status) {
                ResourceStatus.LOADING -> activity.dialog?.show()
                ResourceStatus.SUCCESS -> {
                    activity.dialog?.dismiss()
                    val data = res.data!!
                    when (data.status) {
                        "200" -> {
                            // Any channel other than exactly "email" takes the mobile branch.
                            if (channel == "email") {
                                activity.verifyOtpDialogViewModel.verified.value = "true"
                                Log.d(TAG, "Email Updated to :$value")
                                activity.isDataUpdated = true
                                // If the shared user is null this write is skipped, yet the
                                // view-model field below is still updated.
                                DataHolder.user?.mobEmail = value
                                activity.myProfileViewModel.email.value = value
                                Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
                            } else {
                                activity.verifyOtpDialogViewModel.verified.value = "true"
                                Log.d(TAG, "Mobile Updated to :$value")
                                activity.isDataUpdated = true
                                DataHolder.user?.mobUserPhone = value
                                activity.myProfileViewModel.mobile.value = value
                                Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        "400" -> Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
                    }
                }
                ResourceStatus.ERROR -> activity.dialog?.dismiss()
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "callGlobalVerifyBuyerOtpApiForEmailSignup")
        }
    }
}
