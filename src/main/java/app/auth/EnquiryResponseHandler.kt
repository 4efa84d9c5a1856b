/*
 * Turns each Resource emitted by the activity's network calls into view-model state, toasts and
 * dialogs, with the mode fixed at construction choosing which call's result is handled. Every
 * branch casts the value to Resource, returns quietly on null, then switches on LOADING, SUCCESS
 * and ERROR. Modes 0 to 5 drive enquiryFormViewModel: LOADING sets isLoading or isSubmitting true,
 * ERROR always sets it back false, and SUCCESS resets it only in modes 0, 3 and 4. Mode 6 reports
 * a token update through firebaseTokenRegViewModel and progressDialog, and every other mode
 * handles a user-update reply.
 */
package app.auth

import android.util.Log
import android.widget.Toast
import app.auth.BuyerBaseActivity.Companion.TAG
import app.inquiry.model.BaseResponse
import app.inquiry.model.EnquiryIdsResponse
import app.inquiry.model.ProductResponse
import app.inquiry.model.SimilarProductResponseModel
import app.network.Resource
import app.network.Status
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.google.gson.Gson
import data.AppData
import data.DataHolder
import app.logging.ErrorLogger

/**
 * Holds only the activity and the mode; all state it writes lives in the activity's view models,
 * DataHolder and AppData.
 */
class EnquiryResponseHandler(
    private val activity: BuyerBaseActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * A non-null value that is not a Resource throws ClassCastException in every mode, because
     * each Resource cast sits outside any try.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val resource = value as Resource<*>?
                resource ?: return
                // Only mode 0 catches exceptions: a failing data cast or other error inside is
                // logged through AppUtils.logException and that emission is dropped.
                try {
                    Log.d(TAG, "contactSupplierApi Res:" + Gson().toJson(resource))
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // Cleared before the null check, so a SUCCESS without data still ends
                            // loading.
                            activity.enquiryFormViewModel.isLoading.setValue(false)
                            val response = resource.data as EnquiryIdsResponse?
                            if (response != null) {
                                // statusCode receives the raw status, null and non-200 values
                                // included.
                                activity.enquiryFormViewModel.statusCode.setValue(response.status)
                                // Either way the server's message is toasted; only statusCode
                                // differs between the two outcomes.
                                if (response.status != null && response.status == 200) {
                                    Toast.makeText(activity, response.message, Toast.LENGTH_SHORT)
                                        .show()
                                } else {
                                    Toast.makeText(activity, response.message, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                        Status.ERROR -> {
                            activity.enquiryFormViewModel.isLoading.setValue(false)
                            // The failure text comes from the Resource itself, not from a response
                            // body.
                            Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show()
                        }
                        Status.LOADING -> {
                            activity.enquiryFormViewModel.isLoading.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e, StringBuilder("Exception 1659: "), TAG, null)
                }
            }
            1 -> {
                val resource = value as Resource<*>?
                resource ?: return
                when (resource.status) {
                    Status.SUCCESS -> {
                        // ProductResponse.status is compared with the string "200"; a reply with
                        // any other status changes nothing, and isLoading is not touched on
                        // SUCCESS.
                        val response = resource.data as ProductResponse?
                        if (response != null && response.status == "200") {
                            // A reply without data or rfqId leaves the last id in place.
                            response.data?.rfqId?.let { activity.enquiryFormViewModel.rfqId.setValue(it) }
                        }
                    }
                    Status.ERROR -> {
                        activity.enquiryFormViewModel.isLoading.setValue(false)
                        // Errors are only logged; this branch shows the user no message.
                        ErrorLogger.logError(null, TAG, "Companies Message: " + resource.message)
                    }
                    Status.LOADING -> {
                        activity.enquiryFormViewModel.isLoading.setValue(true)
                    }
                }
            }
            2 -> {
                val resource = value as Resource<*>?
                resource ?: return
                Log.d(TAG, "Response:" + Gson().toJson(resource))
                when (resource.status) {
                    Status.SUCCESS -> {
                        // Only a 200 form reply is kept, in AppData.formResponse and in the view
                        // model; any other reply, or a SUCCESS without data, leaves both
                        // unchanged.
                        val response = resource.data as BaseResponse?
                        if (response != null && response.status != null && response.status == 200) {
                            AppData.formResponse =response
                            activity.enquiryFormViewModel.formResponse.setValue(response)
                        }
                    }
                    Status.ERROR -> {
                        activity.enquiryFormViewModel.isLoading.setValue(false)
                    }
                    Status.LOADING -> {
                        activity.enquiryFormViewModel.isLoading.setValue(true)
                    }
                }
            }
            3 -> {
                val resource = value as Resource<*>?
                resource ?: return
                // Matches mode 4 except that a successful reply here goes on to upload files.
                ErrorLogger.log(TAG, "callPostEnquiryRequestStep1Api Res:" + Gson().toJson(resource))
                when (resource.status) {
                    Status.SUCCESS -> {
                        val responseBody = resource.data as EnquiryIdsResponse?
                        if (responseBody != null) {
                            // isSubmitting ends whenever a body arrives; a SUCCESS with no body
                            // leaves it true from LOADING.
                            activity.enquiryFormViewModel.isSubmitting.setValue(false)
                            // A null or non-200 status is passed on unchanged; because of the "" +
                            // prefix, a null message is shown as the text "null".
                            if (responseBody.status == null || responseBody.status != 200) {
                                activity.enquiryFormViewModel.statusCode.setValue(responseBody.status)
                                ErrorLogger.log(TAG, "Response Msg: " + responseBody.message)
                                Toast.makeText(activity, "" + responseBody.message, Toast.LENGTH_SHORT).show()
                                activity.enquiryFormViewModel.isSubmitting.setValue(false)
                            } else {
                                // statusCode is set from the literal 200, which equals the status
                                // just checked.
                                activity.enquiryFormViewModel.statusCode.setValue(200)
                                // Only a cached user whose termsAgreed is the string "false" is
                                // changed; any other value, or no cached user, stays as it is.
                                if (DataHolder.user?.termsAgreed == "false")
                                    DataHolder.user?.termsAgreed = "true"
                                Toast.makeText(activity, "" + responseBody.message, Toast.LENGTH_SHORT).show()
                                // The picked attachments go up to the enquiry just created.
                                activity.sentEnquiryId = responseBody.enquiryIds?.enquiryId
                                // The id is assigned before the upload call, and the call happens
                                // even when enquiryIds is null, leaving sentEnquiryId null.
                                activity.callSubmitEnquiryFiles()
                            }
                        }
                    }
                    Status.ERROR -> {
                        // Any error Resource is reported as statusCode 500, whatever its real
                        // cause.
                        activity.enquiryFormViewModel.statusCode.setValue(500)
                        activity.enquiryFormViewModel.isSubmitting.setValue(false)
                        ErrorLogger.logError(null, TAG, "Companies Message: " + resource.message)
                    }
                    Status.LOADING -> {
                        activity.enquiryFormViewModel.isSubmitting.setValue(true)
                    }
                }
            }
            4 -> {
                val resource = value as Resource<*>?
                resource ?: return
                // Same flow as mode 3, except that success ends here with no follow-up call and
                // the toast comes before the terms update.
                ErrorLogger.log(TAG, "callPostEnquiryRequestV4Api Res:" + Gson().toJson(resource))
                when (resource.status) {
                    Status.SUCCESS -> {
                        val responseBody = resource.data as EnquiryIdsResponse?
                        if (responseBody != null) {
                            activity.enquiryFormViewModel.isSubmitting.setValue(false)
                            if (responseBody.status == null || responseBody.status != 200) {
                                activity.enquiryFormViewModel.statusCode.setValue(responseBody.status)
                                ErrorLogger.log(TAG, "Response Msg: " + responseBody.message)
                                Toast.makeText(activity, "" + responseBody.message, Toast.LENGTH_SHORT).show()
                                activity.enquiryFormViewModel.isSubmitting.setValue(false)
                            } else {
                                activity.enquiryFormViewModel.statusCode.setValue(200)
                                Toast.makeText(activity, "" + responseBody.message, Toast.LENGTH_SHORT).show()
                                if (DataHolder.user?.termsAgreed == "false")
                                    DataHolder.user?.termsAgreed = "true"
                            }
                        }
                    }
                    Status.ERROR -> {
                        activity.enquiryFormViewModel.statusCode.setValue(500)
                        activity.enquiryFormViewModel.isSubmitting.setValue(false)
                        ErrorLogger.logError(null, TAG, "Companies Message: " + resource.message)
                    }
                    Status.LOADING -> {
                        activity.enquiryFormViewModel.isSubmitting.setValue(true)
                    }
                }
            }
            5 -> {
                val resource = value as Resource<*>?
                resource ?: return
                when (resource.status) {
                    Status.SUCCESS -> {
                        // Only a reply with integer status 200 publishes its data list; isLoading
                        // is reset only on ERROR, not on SUCCESS.
                        val response = resource.data as SimilarProductResponseModel?
                        if (response != null && response.status == 200) {
                            Log.d(TAG, ":--> Response " + Gson().toJson(response))
                            response.message
                            activity.enquiryFormViewModel.similarProducts.setValue(response.data)
                        }
                    }
                    Status.ERROR -> {
                        activity.enquiryFormViewModel.isLoading.setValue(false)
                        ErrorLogger.logError(null, TAG, "Companies Message: " + resource.message)
                    }
                    Status.LOADING -> {
                        activity.enquiryFormViewModel.isLoading.setValue(true)
                    }
                }
            }
            6 -> {
                val resource = value as Resource<*>?
                resource ?: return
                // Mode 6 maps the token-update reply onto tokenStatus strings.
                ErrorLogger.log(TAG, "Update Token Res:" + Gson().toJson(resource))
                when (resource.status) {
                    Status.SUCCESS -> {
                        val response = resource.data!! as CommonResponse
                        // Statuses map "200" to "200", "400" to "400", and anything else, null
                        // included, to "500"; only the non-200 outcomes dismiss progressDialog
                        // here.
                        when (response.status) {
                            "200" -> activity.firebaseTokenRegViewModel!!.tokenStatus.setValue("200")
                            "400" -> {
                                activity.progressDialog?.dismiss()
                                activity.firebaseTokenRegViewModel!!.tokenStatus.setValue("400")
                            }
                            else -> {
                                activity.firebaseTokenRegViewModel!!.tokenStatus.setValue("500")
                                activity.progressDialog?.dismiss()
                            }
                        }
                    }
                    Status.ERROR -> {
                        // A failed call is reported as "500", the same as an unknown status.
                        activity.firebaseTokenRegViewModel!!.tokenStatus.setValue("500")
                        ErrorLogger.logError(null, TAG, "callUpdateFireBaseTokenApi:BA:194" + Gson().toJson(resource))
                        activity.progressDialog?.dismiss()
                    }
                    Status.LOADING -> {
                        // progressDialog is nullable, so LOADING shows nothing when the activity
                        // has none.
                        activity.progressDialog?.show()
                    }
                }
            }
            else -> {
                val resource = value as Resource<*>?
                resource ?: return

                // Any mode other than 0 to 6 lands here and handles a user-update reply.
                ErrorLogger.log(TAG, "Response:" + Gson().toJson(resource))
                when (resource.status) {
                    Status.SUCCESS -> {
                        // The dialog is dismissed for every SUCCESS, with or without a body.
                        activity.progressDialog?.dismiss()
                        val body= resource.data as UserResponse?
                        body?.let {
                            // On status 200 the cached user is replaced only when data is present,
                            // and then callGetUser is called with the confirmation text.
                            if (it.status != null && it.status == 200) {
                                val resMessage = it.message
                                if (it.data != null) {
                                    DataHolder.user = it.data
                                }
                                ErrorLogger.log(TAG, "callUpdateUser: Success 1--->$resMessage")
                                activity.callGetUser("Email Updated Successfully")
                            } else {
                                // showErrorDialog gets an empty first argument and the message,
                                // and a null message becomes "null".
                                activity.progressDialog?.dismiss()
                                val resMessage = it.message
                                ErrorLogger.log(TAG, "callUpdateUser: Failure 2--->$resMessage")
                                activity.showErrorDialog("", "" + resMessage)
                            }
                        }
                    }
                    Status.ERROR -> {
                        activity.progressDialog?.dismiss()
                        // Errors are only logged after the progress dialog closes; no dialog is
                        // shown.
                        ErrorLogger.logError(null, TAG, "callUpdateUser:3-----> $resource")
                    }
                    Status.LOADING -> {
                        activity.progressDialog?.show()
                    }
                }
            }
        }
    }
}
