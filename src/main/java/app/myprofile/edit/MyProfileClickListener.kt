/*
 * Handles taps on the profile edit screen, with kind selecting the action. The actions are closing
 * the screen, opening one of three drop-down popups, requesting a code for a new email or mobile
 * number, or validating and submitting the form. The popups read lists that the fragment's
 * drop-down observer stores, so they fill only once that data has arrived. The email and mobile
 * paths share one order: disable the button for 3000 ms, reject an unchanged value, validate
 * locally, and only then ask the activity to send a code.
 */
package app.myprofile.edit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import app.adapters.DropDownAdapter
import app.adapters.PopupDismissListener
import app.adapters.SocialLinkAdapter
import app.logging.ErrorLogger
import app.network.DelayedViewAction
import app.supplier.list.ListenerAdapter
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import java.util.Locale
import java.util.regex.Pattern

class MyProfileClickListener(private val fragment: MyProfileEditFragment,private val kind: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0 -> {
                (fragment.activity as MyProfileActivity).removeMyProfileEditFragment(fragment.pendingSubmit)
            }

            1 -> {
                try{
                    val inflater = (fragment.activity as MyProfileActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupView = inflater.inflate(R.layout.custom_dropdown_options, null, false)
                    // The popup is focusable (fourth argument true) and spans the parent's width.
                    // The background drawable, together with isOutsideTouchable, lets a tap
                    // outside dismiss it.
                    val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    popupWindow.isOutsideTouchable = true
                    popupWindow.setBackgroundDrawable(ColorDrawable())
                    popupWindow.showAsDropDown(fragment.binding.spinner as TextView, 0, 0)
                    val listView = popupView.findViewById<ListView>(R.id.listViewPopMutli)

                    val strings: MutableList<String?> = ArrayList()
                    for (value in fragment.pendingItems) strings.add(value.name)
                    // Rows come from a copy of socialLinksList, with filledSocialIndexes passed
                    // alongside. Row taps go to ListenerAdapter with kind 5.
                    listView.adapter = SocialLinkAdapter(fragment.activity as MyProfileActivity,
                        fragment.socialLinksList.toList(),
                        fragment.filledSocialIndexes,
                        ListenerAdapter(fragment,5))
                    popupWindow.setOnDismissListener(PopupDismissListener())
                }catch (ex: Exception){
                    ErrorLogger.logException(ex, "MyProfileEditFrag_Mvk$123", "showRespondentTypePopupMenu")
                }
            }

            2 -> {
                try{
                    val inflater = (fragment.activity as MyProfileActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupView = inflater.inflate(R.layout.custom_dropdown_options, null, false)
                    val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    popupWindow.isOutsideTouchable = true
                    popupWindow.setBackgroundDrawable(ColorDrawable())
                    popupWindow.showAsDropDown(fragment.binding.extraBinding as TextView, 0, 0)
                    val listView = popupView.findViewById<ListView>(R.id.listViewPopMutli)
                    // unusedLinks holds the respondent types stored by the drop-down observer.
                    // Until that data arrives it is null, so the !! throws and the exception is
                    // logged below. The select handler receives this popup window and kind 1.
                    listView.adapter = DropDownAdapter(fragment.activity as MyProfileActivity, fragment.unusedLinks!!.toList(),
                        PopupItemSelectHandler(fragment, popupWindow, 1))
                }catch (ex: Exception){
                    ErrorLogger.logException(ex, "MyProfileEditFrag_Mvk$123", "showRespondentTypePopupMenu")
                }
            }

            3 -> {
                try{
                    val inflater = (fragment.activity as MyProfileActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupView = inflater.inflate(R.layout.custom_dropdown_options, null, false)
                    val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    popupWindow.isOutsideTouchable = true
                    popupWindow.setBackgroundDrawable(ColorDrawable())
                    popupWindow.showAsDropDown(fragment.binding.subtitleText, 0, 0)
                    val listView = popupView.findViewById<ListView>(R.id.listViewPopMutli)
                    // Works like the respondent popup but lists unusedValues (the observer's
                    // hosTypes), anchors under subtitleText and uses select kind 0.
                    listView.adapter = DropDownAdapter(fragment.activity as MyProfileActivity, fragment.unusedValues!!.toList(),
                        PopupItemSelectHandler(fragment, popupWindow, 0))
                }catch (ex: Exception){
                    ErrorLogger.logException(ex, "MyProfileEditFrag_Mvk$123", "showHOSTypePopupMenu")
                }
            }

            4 -> {
                // Temporarily disable the button against repeated taps
                val emailButton: View = fragment.binding.refreshLayout as TextView
                try {
                    emailButton.isEnabled = false
                    // DelayedViewAction with kind 0 is posted to the main looper to run 3000 ms
                    // later. The button is disabled first, so even the early returns below leave
                    // it disabled for that time.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(emailButton, 0), 3000L)
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }
                try {
                    // The address is trimmed and lowered with Locale.ROOT before the comparison
                    // and the checks below.
                    val email = (fragment.binding.editTextThree as EditText).text.toString().trim()
                        .lowercase(Locale.ROOT)
                    if (email == fragment.originalEmail) {
                        (fragment.activity as MyProfileActivity).showSnackbar("Change email address", fragment.binding.refreshLayout as TextView)
                        return
                    }
                    var isValid = false
                    try {
                        if (email.contains("..") || email.contains(" ")) {
                            isValid = false
                        }else {
                            val pattern = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
                            val regex = Pattern.compile(pattern)
                            isValid = regex.matcher(email).matches()
                        }
                    } catch (e: Exception) {
                        isValid = false
                    }
                    if (!isValid) {
                        // The space check picks the more specific message. Spaces at the ends were
                        // already trimmed, so only inner spaces reach here.
                        if (email.contains(" ")){
                            (fragment.activity as MyProfileActivity).showSnackbar("Email should not contain spaces", fragment.binding.refreshLayout as TextView)
                        }else{
                            (fragment.activity as MyProfileActivity).showSnackbar("Enter valid email address", fragment.binding.refreshLayout as TextView)
                        }
                    } else {
                        (fragment.activity as MyProfileActivity).callGlobalSendBuyerOtp("email", email)
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex, "MyProfileEditFrag_Mvk$123", "initClickEvents")
                }
            }

            5 -> {
                // Temporarily disable the button against repeated taps
                val mobileButton: View = fragment.binding.toolbar as TextView
                try {
                    mobileButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(mobileButton, 0), 3000L)
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }
                // Unlike the email, the number is not trimmed, and this path has no try block
                // around it.
                val mobile = (fragment.binding.editTextFour as EditText).text.toString()
                if (mobile == fragment.originalMobile) {
                    (fragment.activity as MyProfileActivity).showSnackbar("Change mobile number", fragment.binding.refreshLayout as TextView)
                    return
                }
                var isPhoneValid =false
                // A number passes only if it has ten or more chars, its first char is not 0, 1, 2,
                // 4 or 5, and it matches Patterns.PHONE. "9876543210" passes, while "4876543210"
                // and the nine-char "987654321" fail.
                if(mobile.length>=10 && !mobile.startsWith("0") && !mobile.startsWith("1") && !mobile.startsWith("2") && !mobile.startsWith("4")
                    && !mobile.startsWith("5")) {
                    isPhoneValid = Patterns.PHONE.matcher(mobile).matches()
                }
                if (!isPhoneValid) {
                    (fragment.activity as MyProfileActivity).showSnackbar("Enter valid mobile number", fragment.binding.refreshLayout as TextView)
                } else {
                    (fragment.activity as MyProfileActivity).callGlobalSendBuyerOtp("mobile", mobile)
                }
            }

            else -> {
                // Any other kind submits the form by validating the inputs with the "update_data"
                // action.
                fragment.validateInputs("update_data")
            }
        }

    }
}
