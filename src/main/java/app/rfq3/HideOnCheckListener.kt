/*
 * Hides PostRfqFragment's timeStart view when the button becomes checked. Unchecking leaves
 * timeStart as it is, and both type branches act the same.
 */
package app.rfq3

import android.view.View
import android.widget.CompoundButton

class HideOnCheckListener (private val owner: PostRfqFragment,private val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                if (isChecked) {
                    owner.binding.timeStart.visibility = View.GONE
                }
            }
            else -> {
                if (isChecked) {
                    owner.binding.timeStart.visibility = View.GONE
                }
            }
        }
    }
}
