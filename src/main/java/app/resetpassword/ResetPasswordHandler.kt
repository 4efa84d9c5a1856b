/*
 * Serves as a one-argument callback for the reset-password screen, with the constructor's mode
 * deciding what invoke does with its argument. The helper-text modes take a String or null. Mode 3
 * builds a PasswordChangeRequest from the activity's fields and, when the network is available,
 * runs a liveData block on the IO dispatcher, observed by a new handler in mode 4. That handler
 * reacts to each Resource by showing or dismissing the loading dialog and reporting the outcome.
 * invoke always returns Unit.
 */
package app.resetpassword

import android.util.Log
import app.coroutines.IoDispatchers
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.network.Resource
import app.network.Status
import app.viewmodel.ResetPasswordBlock
import com.raldarel.melsalia.data.model.user.PasswordChangeRequest
import com.raldarel.melsalia.data.model.user.StatusResponse
import com.raldarel.melsalia.ui.main.activities.user.ResetPasswordActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda

// Handles the function callbacks of ResetPasswordActivity
// mode 0 → otp helper text
// mode 1 → password helper text
// mode 2 → confirm password helper text
// mode 3 → sends the reset password request
// other → handles the reset password response
class ResetPasswordHandler(
    @JvmField val activity: ResetPasswordActivity,
    @JvmField val mode: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        when (mode) {

            0 -> {
                val msg = arg as String?
                (activity.binding.otpLayout as TextInputLayout).helperText = msg
            }

            1 -> {
                val msg = arg as String?
                (activity.binding.passwordLayout as TextInputLayout).helperText = msg
            }

            2 -> {
                val msg = arg as String?
                (activity.binding.confirmPasswordLayout as TextInputLayout).helperText = msg
            }

            3 -> {
                val noConnection = arg as Boolean?
                val passwordChangeRequest = PasswordChangeRequest()

                // The phone number and both passwords are read at the moment of the call, so the
                // request holds the field values as they are then.
                passwordChangeRequest.mobEmail = activity.mobileNumber
                passwordChangeRequest.password =
                    (activity.binding.passwordEditText as TextInputEditText).text.toString()
                passwordChangeRequest.confirmPassword =
                    (activity.binding.confirmPasswordEditText as TextInputEditText).text.toString()

                // Without a connection nothing is sent; only the no-network dialog is shown, with
                // false passed to it.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    Log.d("ResetPwdAct_Mvk\$123",
                        "startApiResetPassword Req:---->")
                    val viewModel = activity.viewModel
                    val liveData = androidx.lifecycle.liveData(
                        IoDispatchers.io,
                        block = ResetPasswordBlock(viewModel, passwordChangeRequest, null)
                    )
                    // The activity is the lifecycle owner, so observation follows its lifecycle.
                    // Each mode-3 call creates a new liveData and a new observer, so repeated
                    // triggers send repeated requests.
                    liveData.observe(
                        activity,
                        ObserverWrapper(12, ResetPasswordHandler(activity, 4))
                    )
                } else {
                    activity.showNoNetworkDialog(false)
                }
            }

            else -> {
                // A null Resource does nothing. Exceptions inside the try, including a failed cast
                // of data to StatusResponse, are logged through ErrorLogger instead of
                // propagating.
                val resource = arg as Resource<*>?
                try {
                    if (resource != null) {
                        // Gson serialises the whole Resource into this log line.
                        Log.d("ResetPwdAct_Mvk\$123",
                            "startApiResetPassword Res:${Gson().toJson(resource)}")
                        when (resource.status) {

                            Status.LOADING -> {
                                activity.loadingDialog.show()
                            }

                            // An ERROR status only dismisses the dialog and logs it; no message is
                            // shown to the user.
                            Status.ERROR -> {
                                activity.loadingDialog.dismiss()
                                Log.d("ResetPwdAct_Mvk\$123",
                                    "callResetPasswordApi:3 $resource")
                            }

                            Status.SUCCESS -> {
                                activity.loadingDialog.dismiss()
                                val statusResponse = resource.data as StatusResponse?
                                if (statusResponse != null) {
                                    // A missing status, or any status other than 200, counts as
                                    // failure. For example, status 400 with a message shows the
                                    // error dialog, while a failure without a message shows
                                    // nothing.
                                    if (statusResponse.status == null ||
                                        statusResponse.status != 200) {
                                        val msg = statusResponse.message
                                        if (msg != null) {
                                            activity.showErrorDialog("", msg)
                                        }
                                    } else {
                                        // On status 200 a null message is concatenated into the
                                        // text "null".
                                        activity.showSuccessDialog(
                                            "" + statusResponse.message)
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(null,
                        "ResetPwdAct_Mvk\$123",
                        "startApiResetPassword: $e")
                }
            }
        }
        return Unit
    }
}
