package app.myprofile.edit

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * All three cases behave the same.
 */
class ClearButtonTouchListener(
  val editText: EditText,
  val clearIcon: Drawable?,
  val caseIndex: Int
): View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    return when (caseIndex) {
      0 -> {
        if (event.action == MotionEvent.ACTION_UP) {
          // A release within the icon's width of the right edge counts as a clear, e.g. width 500
          // and icon width 48 give x ≥ 452. A null icon gives width 0.
          if (event.x >= editText.width - (clearIcon?.bounds?.width() ?: 0)) {
            editText.text?.clear()
            // Returning true consumes the release. false lets normal touch handling run.
            true
          } else false
        } else false
      }
      1 -> {
        if (event.action == MotionEvent.ACTION_UP) {
          if (event.x >= editText.width - (clearIcon?.bounds?.width() ?: 0)) {
            editText.text?.clear()
            true
          } else false
        } else false
      }
      else -> {
        if (event.action == MotionEvent.ACTION_UP) {
          if (event.x >= editText.width - (clearIcon?.bounds?.width() ?: 0)) {
            editText.text?.clear()
            true
          } else false
        } else false
      }
    }
  }
}
