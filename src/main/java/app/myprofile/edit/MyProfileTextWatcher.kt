/*
 * Watches edits to the edit fragment's email field (kind 0) or mobile field (any other kind) and
 * reacts only once text has changed. The trimmed text is compared with the fragment's
 * originalEmail or originalMobile, and a related view, refreshLayout for email and toolbar for
 * mobile, is made visible with alpha 0.8 when the value is unchanged or 1 when it differs. For
 * mobile input, a trimmed length of exactly 10 also asks MyProfileActivity to hide the keyboard.
 * The other TextWatcher callbacks and the private report helpers have empty bodies.
 */
package app.myprofile.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.regex.StringUtils
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import app.logging.ErrorLogger

class MyProfileTextWatcher(
    private val fragment: MyProfileEditFragment,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Email
            0 -> {
                // A null Editable becomes the text "null" through Kotlin's nullable toString, so
                // it is compared as that string.
                val email = StringUtils.trim(s.toString()).toString()
                if (email == this.fragment.originalEmail) {
                    this.fragment.binding.refreshLayout.visibility = View.VISIBLE
                    this.fragment.binding.refreshLayout.alpha = 0.8F
                } else {
                    this.fragment.binding.refreshLayout.alpha = 1F
                    this.fragment.binding.refreshLayout.visibility = View.VISIBLE
                }
            }
            // Mobile
            else -> reportAfterChange(s)
        }
    }

    private fun reportEditEvent(start: Int, before: Int, count: Int, text: CharSequence?) {
    }

    private fun reportAfterChange(text: CharSequence?) {
        try {
            val mobile = StringUtils.trim(text.toString()).toString()
            val mobileNumber = mobile
            // Runs on every edit whose trimmed length is 10, including deleting back down to 10
            // characters, not only the first time ten are reached.
            if (mobileNumber.length == 10) {
               (this.fragment.activity as MyProfileActivity).hideKeyBoard()
            }
            // Same rule as email: unchanged gives alpha 0.8, any difference gives 1, and the
            // toolbar stays visible either way.
            if (mobile == this.fragment.originalMobile) {
                this.fragment.binding.toolbar.visibility = View.VISIBLE
                this.fragment.binding.toolbar.alpha = 0.8F
            } else {
                this.fragment.binding.toolbar.visibility = View.VISIBLE
                this.fragment.binding.toolbar.alpha = 1F
            }
        } catch (e: Exception) {
            // Failures, including a host that is not MyProfileActivity, are logged here under the
            // name afterTextChanged.
            ErrorLogger.logException(e, "MyProfileEditFrag_Mvk\$123", "afterTextChanged")
        }
    }

    private fun reportChange(start: Int, before: Int, count: Int, text: CharSequence?) {
    }

    private fun reportBeforeChange(start: Int, before: Int, count: Int, text: CharSequence?) {
    }
}
