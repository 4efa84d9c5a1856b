package app.account.ui

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * Delete in an empty OTP box (index 1 to 3) goes back to the box before it and clears that one.
 */
class OtpKeyListener(private val fragment: VerifyOtpFragment, private val index: Int) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event?.action != KeyEvent.ACTION_DOWN) return false
        if (index == 0 || !(v as EditText).text.isNullOrEmpty()) return false
        val previous = otpBoxes(fragment)[index - 1]
        previous.text = null
        previous.requestFocus()
        return true
    }
}
