/*
 * Handles three click actions on the contact edit screen with one listener class, switched on
 * kind. Kind 0 asks MyProfileActivity to remove the edit fragment, 1 opens a drop-down of HOS
 * types under typeText, and any other value validates and submits the form. The listener reads the
 * fragment's binding directly. Submission checks the phone number first and the e-mail only if the
 * number passed, then sends a head_details map through the fragment's view model.
 */
package app.myprofile.edit

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import app.adapters.DropDownAdapter
import app.views.showStatusMessage
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.MessageType
import app.network.NetworkUtils
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import java.util.Locale
import java.util.regex.Pattern

class ProfileClickListener(val fragment: SchoolDetailsFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.kind) {
            // Passes false to removeSchoolContactDetailsEditFragment; no input is read or saved on
            // this path.
            0 -> (fragment.activity as MyProfileActivity).removeSchoolContactDetailsEditFragment(false)

            1 -> {
                // A null list is logged as an error and no popup opens. An empty list shows
                // nothing because of the size check below.
                val hosTypes = fragment.myProfileDropDowns?.hosTypes
                if (hosTypes != null) {
                    Log.d("SHDEF_Mvk\$123", "hosType:${Gson().toJson(hosTypes)}")
                    val tvHosType = fragment.binding.typeText
                    // The adapter gets a copy of hosTypes, so later changes to the view model's
                    // list do not reach an open popup.
                    val listSelection = ArrayList(hosTypes)
                    // shows the HOS types in a drop-down below the field
                    try {
                        if (listSelection.size > 0) {
                            val inflater = (fragment.activity as MyProfileActivity)
                                .getSystemService("layout_inflater") as LayoutInflater
                            val popupView: View = inflater.inflate(2131558882, null, false)
                            val popupWindow = PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                true
                            )
                            // The popup is created focusable. With outside touches enabled and a
                            // background drawable set, a tap outside the list dismisses it.
                            popupWindow.isOutsideTouchable = true
                            popupWindow.setBackgroundDrawable(ColorDrawable())
                            popupWindow.showAsDropDown(tvHosType, 0, 0)
                            val listView: ListView = popupView.findViewById(2131362686)
                            val activity = fragment.activity as MyProfileActivity
                            listView.adapter = DropDownAdapter(
                                activity,
                                listSelection.toList(),
                                DropDownSelectionCallback(tvHosType, popupWindow, 1)
                            )
                        }
                    } catch (e: Exception) {
                        // Any failure while inflating or showing the popup is logged under
                        // showAllPopupMenu instead of crashing the click.
                        ErrorLogger.logError(e, "SHDEF_Mvk\$123", "showAllPopupMenu")
                    }
                } else {
                    ErrorLogger.logError(null, "SHDEF_Mvk\$123","tvHosType:Click:empty data")
                }
            }

            else -> {
                // The type id comes from typeText's tag, not from its visible text.
                val typeId = fragment.binding.typeText.tag.toString().trim()
                val hosName = fragment.binding.hosNameInput.text.toString().trim()
                val email = fragment.binding.hosEmailInput.text.toString().trim().lowercase(
                    Locale.ROOT)
                val number = fragment.binding.hosNumberInput.text.toString().trim()

                // Each failed check sets valid to false, shows a warning, focuses the offending
                // field and puts the caret at its end.
                var valid = true

                // An empty number skips this check. Example: 9876543210 has ten characters, starts
                // with 9 and matches Patterns.PHONE, so it passes; 5876543210 fails on its first
                // digit, and 987654321 fails on length.
                if (number.isNotEmpty()) {
                    // numbers shorter than 10 digits or starting with 0, 1, 2, 4 or 5 are rejected
                    if (number.length < 10 || number.startsWith("0") || number.startsWith("1") ||
                        number.startsWith("2") || number.startsWith("4") || number.startsWith("5") ||
                        !Patterns.PHONE.matcher(number).matches()
                    ) {
                        fragment.binding.root.showStatusMessage("Enter valid contact number", MessageType.WARNING)
                        fragment.binding.hosNumberInput.requestFocus()
                        fragment.binding.hosNumberInput.setSelection(number.length)
                        valid = false
                    }
                }

                // Because the e-mail is checked only after the number passed, at most one warning
                // appears per click. An empty e-mail is accepted.
                if (valid && email.isNotEmpty()) {
                    var isValidEmail = false
                    try {
                        if (!email.contains("..") && !email.contains(" ")) {
                            val emailPattern = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
                            val pattern = Pattern.compile(emailPattern)
                            val matcher = pattern.matcher(email)
                            isValidEmail = matcher.matches()
                        }
                    } catch (ignored: Exception) {
                    }

                    // isValidEmail also stays false if matching throws, because that exception is
                    // swallowed.
                    if (!isValidEmail) {
                        fragment.binding.root.showStatusMessage("Enter valid email is address", MessageType.WARNING)
                        fragment.binding.hosEmailInput.requestFocus()
                        fragment.binding.hosEmailInput.setSelection(email.length)
                        valid = false
                    }
                }

                // All five keys are always sent, with empty strings for blank optional fields.
                if(valid){
                    val profileParamsMap = HashMap<String, String>()
                    profileParamsMap["type"] = "head_details"
                    profileParamsMap["type_id"] = typeId
                    profileParamsMap["hos_name"] = hosName
                    profileParamsMap["hos_email"] = email
                    profileParamsMap["hos_number"] = number
                    // Without a network connection nothing is sent and no message is shown.
                    if (NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                        val token = AppPreferences.getAccessToken(fragment.requireActivity())
                        AppUtils.logMap(profileParamsMap,StringBuilder("callUpdateSchoolProfileApi Req"),  "message", "SHDEF_Mvk\$123")
                        // A missing access token only logs a debug line, and the request is
                        // skipped without telling the user.
                        if (token != null) {
                            // The result is observed through viewLifecycleOwner, which ties the
                            // observation to the lifetime of the fragment's view.
                            fragment.viewModel.updateSchoolProfile(token,profileParamsMap)
                                .observe(fragment.viewLifecycleOwner, FunctionObserver(ApiResponseHandler(fragment,
                                    19), 16))
                        }else{
                            Log.d("SHDEF_Mvk\$123","callGetMyProfileData Req: without token")
                        }
                    }
                }

            }
        }
    }
}
