/*
 * Clears a text field when a touch lands on its trailing clear icon. The type picks the fragment
 * cast and field: 0 uses PostRfqFragment's helperText, 1 uses RfqFragment's searchInput, and
 * anything else uses UpdateRfqFragment's helperText.
 */
package app.rfq3

import android.widget.EditText
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The type must match the owner's real class, because each branch casts the owner without
 * checking.
 */
class ClearTextTouchListener (private val owner: Fragment, private val clearIcon: Drawable, private val type: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                // The hit zone starts at width minus right padding minus icon width; for example,
                // width 600, padding 20 and icon 48 give x >= 532. Returning true consumes the
                // touch, and false leaves it to the view.
                if (event.x >= (owner as PostRfqFragment).binding.helperText.width - owner.binding.helperText.paddingRight - clearIcon.intrinsicWidth) {
                    (owner.binding.helperText as EditText).text.clear()
                    true
                } else  {
                    false
                }
            }
            1 -> {
                if (event.x >= (owner as RfqFragment).binding.searchInput.width - owner.binding.searchInput.paddingRight - clearIcon.intrinsicWidth) {
                    owner.binding.searchInput.text.clear()
                    true
                } else  {
                    false
                }
            }
            else -> {
                if (event.x >= (owner as UpdateRfqFragment).binding.helperText.width - owner.binding.helperText.paddingRight - clearIcon.intrinsicWidth) {
                    (owner.binding.helperText as EditText).text.clear()
                    true
                } else  {
                    false
                }
            }
        }
    }
}
