/*
 * Handles clicks on the school contact edit screen in two roles: code 0 closes the edit fragment
 * through the profile activity, and any other code validates the contact fields and sends them to
 * the profile update call. Validation and the request both read the fragment's bound text fields,
 * and only the email is lower-cased before sending. The update result is observed for the
 * fragment's view lifecycle and passed to a response handler. With no network or no access token
 * the update is not requested.
 */
package app.myprofile.edit

import android.util.Log
import android.util.Patterns
import android.view.View
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

class ContactDetailsClickListener(private val fragment: SchoolContactEditFragment, val from: Int) : View.OnClickListener {
    val TAG = "SCDEF_Mvk\$123"

    override fun onClick(v: View?) {
        when (from) {
            0 -> {
                (fragment.activity as MyProfileActivity).removeSchoolContactDetailsEditFragment(false)
            }
            else -> {
                // Nothing is sent unless validateInput returns true; on failure it has already
                // shown a message and focused the field.
                if (validateInput()) {
                    val website = fragment.binding.website.text.toString()
                    val mobileNumber = fragment.binding.mobile.text.toString()
                    val stdCode = fragment.binding.stdCode.text.toString()
                    val landlineNumber = fragment.binding.landline.text.toString()
                    val email = fragment.binding.email.text.toString().lowercase(Locale.ROOT)
                    // An empty website or email passes validation and is still sent here as an
                    // empty string.
                    val paramsHashMap = HashMap<String, String>()
                    paramsHashMap["website"] = website
                    paramsHashMap["contact_mobile_number"] = mobileNumber
                    paramsHashMap["std_code"] = stdCode
                    paramsHashMap["landline_number"] = landlineNumber
                    paramsHashMap["contact_email"] = email
                    paramsHashMap["type"] = "contact_details"
                    val message = "callUpdateSchoolProfileApi:Req:" + Gson().toJson(paramsHashMap)
                    Log.d(TAG, message)
                    // With no network the click ends here and no message is shown.
                    if (NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                        val accessToken = AppPreferences.getAccessToken(fragment.requireActivity())
                        AppUtils.logMap(paramsHashMap, StringBuilder("callUpdateSchoolProfileApi Req"), "message", TAG)
                        // Without a token no update is requested; only a debug line is logged.
                        if (accessToken != null) {
                            // Observing with viewLifecycleOwner stops delivery once the fragment's
                            // view is destroyed, so the handler is not called after the view is
                            // gone.
                            fragment.viewModel.updateSchoolProfile(accessToken, paramsHashMap).observe(fragment.viewLifecycleOwner, FunctionObserver(ApiResponseHandler(fragment, 18), 15))
                        } else {
                            Log.d(TAG, "callGetMyProfileData Req: without token")
                        }
                    }
                }
            }
        }
    }

    // Shows a message for the first invalid field; the landline is checked even after an earlier failure.
    private fun validateInput(): Boolean {
        // Set to null by every failing branch and by the exception path; the method returns true
        // only if it ends non-null.
        var result: String?
        try {
            val website = fragment.binding.website.text.toString()
            val email = fragment.binding.email.text.toString()
            val mobileNumber = fragment.binding.mobile.text.toString()
            val stdCode = fragment.binding.stdCode.text.toString()
            val landlineNumber = fragment.binding.landline.text.toString()
            val regex = Pattern.compile("^((http|https)://)?(www\\.)?[a-zA-Z0-9@:%._\\+~#?&//=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%._\\+~#?&//=]*)\$")
            // Only the first failing branch runs, so at most one of these four messages shows per
            // click.
            when {
                website.isNotEmpty() && !regex.matcher(website).matches() -> {
                    fragment.showSnackbarMessage("Enter valid website address")
                    fragment.binding.website.setSelection(website.length)
                    fragment.binding.website.requestFocus()
                    result = null
                }
                email.isNotEmpty() && !checkEmailAddress(email) -> {
                    fragment.showSnackbarMessage("Enter valid email address")
                    fragment.binding.email.requestFocus()
                    fragment.binding.email.setSelection(email.length)
                    result = null
                }
                // A mobile number needs at least 10 characters, must not start with 0, 1, 2, 4 or
                // 5 and must match Android's PHONE pattern: "9876543210" passes, "5876543210"
                // fails on its first digit and "98765" on length.
                !com.bumptech.glide.TextChecks.isBlank(mobileNumber) && (mobileNumber.length < 10 || mobileNumber.startsWith("0", false) || mobileNumber.startsWith("1", false) || mobileNumber.startsWith("2", false) || mobileNumber.startsWith("4", false) || mobileNumber.startsWith("5", false) || !Patterns.PHONE.matcher(mobileNumber).matches()) -> {
                    fragment.showSnackbarMessage("Enter valid Mobile number")
                    fragment.binding.mobile.requestFocus()
                    fragment.binding.mobile.setSelection(mobileNumber.length)
                    result = null
                }
                !com.bumptech.glide.TextChecks.isBlank(stdCode) && !com.bumptech.glide.ValidationUtils.isValidStdCode(stdCode) -> {
                    fragment.showSnackbarMessage("Enter valid STD code")
                    fragment.binding.stdCode.requestFocus()
                    fragment.binding.stdCode.setSelection(stdCode.length)
                    result = null
                }
                else -> {
                    // Any non-null value works here, because only whether result is null is
                    // checked at the end.
                    result = "goAhead"
                }
            }
            // These returns leave the method directly, so a bad landline makes validation fail
            // even when every check above passed.
            if (!com.bumptech.glide.TextChecks.isBlank(landlineNumber)) {
                // Exactly 8 digits with a first digit from 2 to 9: "23456789" passes, while
                // "12345678" and "2345678" fail.
                val l = Pattern.compile("^[2-9]\\d{7}\$")
                if (!l.matcher(landlineNumber).matches()) {
                    fragment.showSnackbarMessage("Enter valid Landline number")
                    fragment.binding.landline.requestFocus()
                    fragment.binding.landline.setSelection(landlineNumber.length)
                    return false
                }
            }
            if (!com.bumptech.glide.TextChecks.isBlank(landlineNumber) && landlineNumber.length < 8) {
                fragment.showSnackbarMessage("Enter valid Landline number not less than 8 digits")
                fragment.binding.landline.requestFocus()
                fragment.binding.landline.setSelection(landlineNumber.length)
                return false
            }
        } catch (ex: Exception) {
            // An exception while reading or checking the fields is logged and counts as invalid
            // input.
            ErrorLogger.log(ex, TAG, "validateInput")
            result = null
        }
        return result != null
    }

    private fun checkEmailAddress(email: String): Boolean {
        try {
            if (email.contains("..") || email.contains(" ")) {
                return false
            }
            val expression = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
            val p = Pattern.compile(expression)
            val m = p.matcher(email)
            return m.matches()
        } catch (ex: Exception) {
            return false
        }
    }
}
