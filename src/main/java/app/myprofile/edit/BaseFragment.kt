package app.myprofile.edit

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.raldarel.melsalia.R
import com.google.gson.Gson

abstract class BaseFragment : Fragment() {
  private val TAG = "MyComBaseFrag_Mvk$" + 123

  companion object {
    @JvmStatic
    fun setRequiredLabel(view: TextView, s: String) {
      // Appends " *" and colours only the last character red, e.g. "Name" becomes "Name *" with
      // indices 5 to 6 red.
      val message = "$s *"
      val spannableString = SpannableStringBuilder(message)
      spannableString.setSpan(
        ForegroundColorSpan(Color.RED), spannableString.length - 1,
        spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      view.text = spannableString
    }

  }

  fun EditText.setupClearButtonWithAction() {
    try {
      // Get the drawable from resources
      var clearIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_cancel)
      clearIcon = clearIcon

      // Check if drawable is non-null before applying bounds
      clearIcon?.let {
        // Gives the drawable a real size. The touch listener also reads this width for its hit
        // area.
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
      }

      // Handle text change
      this.addTextChangedListener(ClearButtonTextWatcher(this, clearIcon, 0))

      // Handle clear button touch
      this.setOnTouchListener(ClearButtonTouchListener(this, clearIcon, 0))
    } catch (e: Exception) {
      // The exception is logged as JSON. Listeners not yet attached stay unattached.
      Log.d(
        TAG,
        "setupClearButtonWithAction : ${Gson().toJson(e)}"
      )
    }
  }

  /**
   * Sets the field's start and end icons by drawable id; 0 leaves that side empty (the profile
   * form's verified / verify marks).
   */
  fun EditText.setDrawables(left: Int, right: Int) {
    setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0)
  }
}
