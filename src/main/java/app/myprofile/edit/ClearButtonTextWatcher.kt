package app.myprofile.edit

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Shows the clear icon at the end of the field while it holds text and hides it when empty; the
 * icon's taps are handled by ClearButtonTouchListener. All three cases behave the same, as there.
 */
class ClearButtonTextWatcher(
  val editText: EditText,
  val clearIcon: Drawable?,
  val caseIndex: Int
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(s: Editable?) {
    val icon = if (s.isNullOrEmpty()) null else clearIcon
    editText.setCompoundDrawables(null, null, icon, null)
  }
}
