/*
 * Handles the results of two network calls for SignupStepFragment, picked by kind: 0 for a pincode
 * lookup and any other kind for a buyer update. Each expects a Resource, ignores null and switches
 * on the status enum's ordinal. Ordinal 2 shows the fragment's loading dialog, 1 only dismisses
 * it, and 0 dismisses it and reads the payload. The fragment's binding and loadingDialog must
 * already be set, which its onCreateView and onViewCreated do. The lookup branch writes into the
 * fragment's detail text, while the update branch saves the user and moves the activity on.
 */
package app.signup

import android.util.Log
import android.view.View
import android.widget.Toast
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.Resource
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.PincodeRes
import com.google.gson.Gson
import model.GlobalVerifyOtpResponse

class SignupResponseHandler(val fragment: SignupStepFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?){when (kind) {
        0 -> {
                            // Kind 0 has no try block, so a failed cast or a null payload below
                            // throws out of invoke to the caller.
                            val res = p1 as Resource<*>?
                            if (res != null) {
                                Log.d(
                                    SignupStepFragment.TAG,
                                    "callFetchLocationPinCodeApi,Response: : " + Gson().toJson(res)
                                )
                                when (res.status.ordinal) {
                                    0 -> {
                                        fragment.loadingDialog.dismiss()
                                        val data = res.data!! as PincodeRes

                                        // Only "200" and "400" act here; any other status leaves
                                        // the view as it was once the dialog closes.
                                        if (data.status.equals("200")) {
                                            val detailText = fragment.binding.detailText as TextView
                                            // The lookup's text is shown in green in the same view
                                            // that showFieldError uses for red errors. It is made
                                            // visible here because it may have been hidden.
                                            detailText.text = data.data!!
                                            val color = ContextCompat.getColor(
                                                fragment.mActivity,
                                                R.color.green_status
                                            )
                                            detailText.setTextColor(color)
                                            detailText.visibility = View.VISIBLE
                                        } else if (data.status.equals("400")) {
                                            // String concatenation turns a null message into the
                                            // text "null", which showFieldError then shows as an
                                            // error instead of clearing the field.
                                            fragment.showFieldError("" + data.message)
                                        }
                                    }

                                    1 -> {
                                        fragment.loadingDialog.dismiss()
                                    }

                                    2 -> {
                                        fragment.loadingDialog.show()
                                    }
                                }
                            }
        }
        else -> {
                            val res = p1 as Resource<*>?
                            if (res != null) {
                                // Unlike kind 0, this branch catches any exception, including
                                // those from the casts and !! below, and only logs it.
                                try {
                                    val logMessage = "callGlobalUpdateBuyerUser:Res:" + Gson().toJson(res)
                                    Log.d(SignupStepFragment.TAG, logMessage)
                                    when (res.status.ordinal) {
                                        0 -> {
                                            fragment.loadingDialog.dismiss()
                                            val data = res.data!! as GlobalVerifyOtpResponse
                                            // "400" matches an empty branch and falls out of the
                                            // when into the toast below, so it shows the message
                                            // just as 404 and unknown statuses do.
                                            when (data.status) {
                                                "200" -> {
                                                    // The user model is stored as JSON before the
                                                    // activity switches screens. A missing first name is
                                                    // passed as an empty string.
                                                    AppPreferences.saveUser(fragment.mActivity, Gson().toJson(data.data!!.userModel))
                                                    fragment.mActivity.showCompletedFragment(
                                                        data.data!!.userModel?.mobFirstName ?: ""
                                                    )
                                                    return
                                                }
                                                "400" -> {}
                                                "404" -> {
                                                    val message = data.message
                                                    Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                                                    return
                                                }
                                                else -> {
                                                    val message = data.message
                                                    Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                                                    return
                                                }
                                            }
                                            val message = data.message
                                            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                                            return
                                        }
                                        1 -> fragment.loadingDialog.dismiss()
                                        2 -> fragment.loadingDialog.show()
                                    }
                                    return
                                } catch (e: Exception) {
                                    ErrorLogger.logError(e, SignupStepFragment.TAG, "callGlobalUpdateBuyerUser")
                                    return
                                }
                            }
                            return
        }
    }
    }
}
