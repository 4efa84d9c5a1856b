/*
 * A callback used as a function value whose mode picks the input type. Mode 0 handles a
 * Resource<StatusMessage> from the password reset request, and any other mode takes a String and
 * places it in the OTP field. In mode 0, LOADING shows the owner's loadingDialog and both SUCCESS
 * and ERROR dismiss it. On SUCCESS the body's status chooses the outcome: 200 shows a success
 * dialog, 401 shows the session-expired screen, and any other status shows a toast with the
 * message.
 */
package app.account.ui

import android.text.TextUtils
import android.util.Log
import app.model.StatusMessage
import app.network.Resource
import app.supplier.list.ListenerAdapter
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import data.DataHolder
import app.logging.ErrorLogger
import app.util.ToastHelper

class ForgotPasswordResultHandler(private val owner: ForgotPasswordFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                (p1 as Resource<StatusMessage>?)?.let { tResource ->
                    try {
                        when (tResource.status) {
                            Resource.Status.SUCCESS -> {
                                owner.loadingDialog?.dismiss()

                                // A null body throws here, and the catch below logs the exception.
                                val tApiResponse: StatusMessage = tResource.data!!
                                if (tApiResponse.getStatus() != null && tApiResponse.getStatus() == 200) {
                                    val user: UserAccount? = DataHolder.user;
                                    var sMessage = "";
                                    // A missing user or an empty stored password gives the
                                    // "Created" text. For example, a null DataHolder.user gives a
                                    // null password, isEmpty is true, and the text is "Password
                                    // Created Successfully". Otherwise the server message is used,
                                    // or "Password Updated Successfully" when it is null.
                                    if (TextUtils.isEmpty(user?.getMobUserPassword())) {
                                        sMessage = "Password Created Successfully";
                                    } else {
                                        sMessage = if (tApiResponse.getMessage() != null) tApiResponse.getMessage()!! else "Password Updated Successfully"
                                    }
                                    val activity: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                                    // ListenerAdapter with the owner and type 20 is passed to the
                                    // dialog as its listener.
                                    activity.showPasswordChangeDialog(sMessage,ListenerAdapter(owner,20))
                                } else if (tApiResponse.getStatus() != null && tApiResponse.getStatus() == 401) {
                                    val activity: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                                    activity.showSessionExpired(owner.activity as ForgotPasswordActivity)
                                } else {
                                    // String concatenation turns a null message into the text
                                    // "null" instead of failing.
                                    val sMessage: String = "" + tApiResponse.getMessage()
                                    ToastHelper.show(sMessage, owner.activity as ForgotPasswordActivity)
                                }
                            }

                            Resource.Status.ERROR -> {
                                // ERROR only closes the loading dialog and shows no message.
                                owner.loadingDialog?.dismiss()
                            }

                            Resource.Status.LOADING -> {
                                owner.loadingDialog?.show()
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "F_P_F_Mvk$123", "callUpdateBuyerPasswordApi:Res")
                    }
                }
            }
            else -> {
                // A non-null string fills addressField and puts the cursor at its end; a null
                // string is ignored.
                val sMessage = p1 as String?
                if (sMessage != null) {
                    Log.d("F_P_F_Mvk$123", "Received otp")
                    owner.binding.addressField.setText(sMessage)
                    owner.binding.addressField.setSelection(sMessage.length)
                }
            }
        }
    }
}
