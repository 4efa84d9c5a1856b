/*
 * Handles the results of three network calls made by the school details edit screen, as a function
 * object whose mode picks the call: 0 for the pincode location lookup, 1 for the state school
 * board list, and any other value for the profile update. Each branch takes a Resource, logs it,
 * and acts on LOADING, SUCCESS and ERROR. It does so by dismissing the fragment's progress dialog,
 * filling or clearing views in the fragment's binding, and setting the fragment's pincodeVerified
 * flag, which modes 0 and 1 both write. An exception inside a branch's try block goes to
 * ErrorLogger and is not propagated.
 */
package app.myprofile.edit

import android.util.Log
import android.view.View
import app.chat.util.ChatUtils
import app.views.showStatusMessage
import app.myprofile.edit.SchoolDetailEditFragment
import app.logging.ErrorLogger
import app.network.MessageType
import app.network.Resource
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.user.BoardListResponse
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.data.model.user.PincodeRes
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson

/**
 * Implements the one-argument function type, so an instance can be passed directly as a result
 * callback, with the mode fixed when it is built.
 */
class ProfileResponseHandler(
    private val mode: Int,
    private val fragment: SchoolDetailEditFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null result is ignored. A non-null value that is not a Resource throws
                // ClassCastException here, before the try, so the logger below does not catch it.
                val res = p1 as Resource<*>? ?: return
                try {
                    val jsonStr = Gson().toJson(res)
                    Log.d("SDetailEditFrag_Mvk$123", "fetchLocationByPincode Res:$jsonStr")

                    when (res.status) {
                        // LOADING leaves the UI untouched in this mode; the dialog is dismissed
                        // only when SUCCESS or ERROR arrives.
                        Resource.Status.LOADING -> {

                        }

                        Resource.Status.SUCCESS -> {
                            // Dismiss dialog first
                            fragment.progressDialog?.dismiss()

                            // A SUCCESS with null data, or with data of another type, throws here
                            // and is logged by the catch after the dialog has already been
                            // dismissed.
                            val pincodeRes = res.data!! as PincodeRes
                            val sts = pincodeRes.status
                            // The status is compared as a string. "200" marks the pincode verified
                            // and shows the address section filled from the response data. "400"
                            // and every other value show a warning, clear the three address
                            // fields, and reset the seventhView selection.
                            if (sts == "200") {
                               fragment.pincodeVerified = true
                                val data = pincodeRes.data
                                fragment.binding.contentLayout.visibility = View.VISIBLE
                                fragment.setAddressFields(data)
                                Log.d("SDetailEditFrag_Mvk$123", "fetchLocationByPincode :$data")

                            } else if (sts == "400") {
                                fragment.pincodeVerified = false
                                pincodeRes.data
                                fragment.binding.root.showStatusMessage("Invalid Pincode", MessageType.WARNING)
                                fragment.binding.frameContainer.setText("")
                                fragment.binding.subtitleText.setText("")
                                fragment.binding.titleText.setText("")
                                fragment.binding.seventhView.text=""
                                // Tag "0" is the reset value for the selection held in
                                // seventhView; mode 1 resets it the same way.
                                fragment.binding.seventhView.tag="0"
                            } else {
                                fragment.binding.root.showStatusMessage("Invalid Pincode", MessageType.WARNING)
                                fragment.binding.frameContainer.setText("")
                                fragment.binding.subtitleText.setText("")
                                fragment.binding.titleText.setText("")
                                fragment.binding.seventhView.text=""
                                fragment.binding.seventhView.tag="0"
                                fragment.pincodeVerified = false
                            }
                        }

                        // A failed request is treated like an invalid pincode: the same warning
                        // and field reset, then the dialog is dismissed.
                        Resource.Status.ERROR -> {
                            fragment.binding.root.showStatusMessage("Invalid Pincode", MessageType.WARNING)
                            fragment.binding.frameContainer.setText("")
                            fragment.binding.subtitleText.setText("")
                            fragment.binding.titleText.setText("")
                            fragment.binding.seventhView.text=""
                            fragment.binding.seventhView.tag="0"
                            fragment.pincodeVerified = false
                            fragment.progressDialog?.dismiss()

                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(
                        e,
                        "SDetailEditFrag_Mvk$123",
                        "fetchLocationByPincode",
                    )
                }
            }
            1 -> {
                // As in mode 0, a null result returns early and a cast failure here is not caught.
                val res = p1 as Resource<*>? ?: return
                try {
                    val jsonStr = Gson().toJson(res)
                    Log.d("SDetailEditFrag_Mvk$123", "getStateSchoolBoards Res:$jsonStr")

                    when (res.status) {
                        Resource.Status.LOADING -> {

                        }

                        Resource.Status.SUCCESS -> {
                            // Dismiss dialog first
                            fragment.progressDialog?.dismiss()

                            val schoolBoardResp = res.data!! as BoardListResponse
                            val status = schoolBoardResp.status

                            // On "200", stateList takes the response's boards list itself, not a
                            // copy, and the list and selection views are shown. This is the only
                            // path in mode 1 that writes pincodeVerified, so any other status
                            // leaves the flag as it was.
                            when (status) {
                                "200" -> {
                                    fragment.pincodeVerified = true
                                    fragment.stateList = schoolBoardResp.boards
                                    fragment.binding.listView.visibility = View.VISIBLE
                                    fragment.binding.seventhView.visibility = View.VISIBLE
                                }
                                "400" -> {
                                    fragment.progressDialog?.dismiss()
                                    // clear empties the list in place, which also empties the
                                    // boards list of the earlier response that stateList was taken
                                    // from.
                                    fragment.stateList?.clear()
                                    fragment.binding.seventhView.text = ""
                                    fragment.binding.seventhView.tag = "0"
                                    fragment.binding.listView.visibility = View.GONE
                                    fragment.binding.seventhView.visibility = View.GONE
                                }
                                else -> {
                                    fragment.progressDialog?.dismiss()
                                    fragment.stateList?.clear()
                                    fragment.binding.seventhView.text = ""
                                    fragment.binding.seventhView.tag = "0"
                                    fragment.binding.listView.visibility = View.GONE
                                    fragment.binding.seventhView.visibility = View.GONE
                                }
                            }
                        }

                        // Same reset as a non-"200" status: the board list is emptied, the
                        // selection is cleared to tag "0", and both views are hidden.
                        Resource.Status.ERROR -> {
                            fragment.stateList?.clear()
                            fragment.binding.seventhView.text = ""
                            fragment.binding.seventhView.tag = "0"
                            fragment.progressDialog?.dismiss()
                            fragment.binding.listView.visibility = View.GONE
                            fragment.binding.seventhView.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(
                        e,
                        "SDetailEditFrag_Mvk$123",
                        "fetchLocationByPincode",
                    )
                }
            }
            else -> {
                // Unlike modes 0 and 1, a null result does not return early. It reaches res!!
                // inside the try, which throws, and the catch logs the exception.
                val res = p1 as Resource<*>?
                AppUtils.logJson(res, StringBuilder("callUpdateSchoolProfileApi Res:"), "message", "SDetailEditFrag_Mvk$123")
                try {
                    when (res!!.status) {
                        Resource.Status.LOADING -> {
                            // Only this mode shows the progress dialog on LOADING; its SUCCESS and
                            // ERROR branches dismiss it.
                            fragment.progressDialog?.show()
                        }

                        Resource.Status.SUCCESS -> {
                            fragment.progressDialog?.dismiss()

                            var uResp = res.data as CommonResponse?
                            if (uResp?.status == "200") {
                                fragment.viewModel.profileUpdated?.value = true
                                ChatUtils.showToast(fragment.activity as MyProfileActivity, uResp.message)

                                (fragment.activity as MyProfileActivity).removeTopFragment()

                            } else {
                               // Any other status shows the response message as a warning; if the
                               // response or its message is null, nothing is shown.
                               uResp?.message?.let {
                                   fragment.binding.root.showStatusMessage(it, MessageType.WARNING)
                               }
                            }
                        }

                        Resource.Status.ERROR -> {
                            fragment.progressDialog?.dismiss()
                           // Errors are only logged here: the user sees no message and the form
                           // keeps its current values.
                           res.message?.let {
                               Log.d(
                                   "SDetailEditFrag_Mvk$123",
                                   "Response : " + Gson().toJson(it)
                               )
                           }
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(
                        e,
                        "SDetailEditFrag_Mvk$123",
                        "callGetMyProfileData"
                    )
                }
            }
        }
    }
}
