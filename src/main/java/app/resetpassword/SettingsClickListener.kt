/*
 * Handles taps on the settings screen, and the kind given at construction chooses the action. Kind
 * 0 builds a confirmation bottom sheet whose buttons get their own listeners, and kind 1 closes
 * the screen. Kind 2 opens ForgotPasswordActivity after recording in DataHolder whether a password
 * exists. Kind 3 fetches the user's info and routes the result to SettingsResponseHandler kind 0,
 * and any other kind opens the app's store page with an ACTION_VIEW intent. Kind 3 disables the
 * listener layout, and SettingsResponseHandler enables it again.
 */
package app.resetpassword

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.listeners.ActionClickListener2
import app.listeners.ObserverWrapper
import app.network.AppPreferences
import app.regex.StringUtils
import app.signin.DismissClickListener
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.DataHolder

class SettingsClickListener(
    val activity: SettingsActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val settings = activity
        when (kind) {
            0 -> {
                // Confirmation bottom sheet with a cancel and a confirm button
                val dialog = BottomSheetDialog(settings, 2132017456)
                dialog.setContentView(2131558537)
                // Tapping outside the sheet does not dismiss it, so the user has to answer through
                // the buttons.
                dialog.setCanceledOnTouchOutside(false)
                // Each cast throws if the layout lacks the view, because findViewById then returns
                // null.
                val titleView = dialog.findViewById<View>(2131363712) as TextView
                val messageView = dialog.findViewById<View>(2131363711) as TextView
                val confirmButton = dialog.findViewById<View>(2131361980) as Button
                val cancelButton = dialog.findViewById<View>(2131361959) as Button
                confirmButton.text = settings.getString(2131952369)
                titleView.text = settings.getString(2131952158)
                messageView.text = settings.getString(2131952159)
                cancelButton.setOnClickListener(DismissClickListener(dialog, 6))
                confirmButton.setOnClickListener(ActionClickListener2(11, dialog, settings))
                val window = dialog.window!!
                // This branch makes no show() call; displaying the sheet is left to
                // AppUtils.showColoredDialog.
                AppUtils.showColoredDialog(0, window, dialog)
            }
            1 -> {
                settings.finish()
            }
            2 -> {
                // The password is read from settings.userData, but the phone comes from
                // DataHolder.user. This !! throws when no user is cached, and so does the !! on a
                // null phone.
                val user = DataHolder.user!!
                // A password counts as present only if it is non-null, not blank and not the word
                // "null" as compared by AppUtils.equalsTrimmed. For example, a stored "null" leads
                // to passwordMissing = "yes".
                val hasPassword = settings.userData.mobUserPassword.let { password ->
                    !(password == null || AppUtils.isBlankTrimmed(password) || AppUtils.equalsTrimmed(password, "null"))
                }
                // Both paths open the same screen with the same phone; only the passwordMissing
                // flag differs.
                if (hasPassword) {
                    DataHolder.passwordMissing = "no"
                    DataHolder.resetPhone = user.mobUserPhone!!
                    settings.startActivity(Intent(settings, ForgotPasswordActivity::class.java))
                } else {
                    DataHolder.passwordMissing = "yes"
                    DataHolder.resetPhone = user.mobUserPhone!!
                    settings.startActivity(Intent(settings, ForgotPasswordActivity::class.java))
                }
            }
            3 -> {
                (settings.binding.listener as android.widget.LinearLayout).isEnabled = false
                Log.d("SettingsAct_Mvk$123", "callGetUserInfoApi")
                val authToken = AppPreferences.getAccessToken(settings)
                // A missing token, or the "Bearer No Value Stored" marker that logout writes,
                // means there is no session. The user is then sent to sign-in and this screen
                // closes.
                if (authToken == null || StringUtils.matchesValue(authToken, "Bearer No Value Stored")) {
                    settings.startActivity(Intent(settings, SignInNewDesignActivity::class.java))
                    settings.finish()
                } else {
                    Log.d("SettingsAct_Mvk$123", "callGetUserInfoApi:Request")
                    // The result is observed with the activity as lifecycle owner and passed
                    // through ObserverWrapper to SettingsResponseHandler kind 0.
                    settings.viewModel.getUserInfo(authToken).observe(
                        settings,
                        ObserverWrapper(13, SettingsResponseHandler(settings, 0))
                    )
                }
            }
            else -> {
                settings.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.raldarel.melsalia"),
                    ),
                )
            }
        }
    }
}
