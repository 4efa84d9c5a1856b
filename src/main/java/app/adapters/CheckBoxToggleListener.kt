/*
 * Click handler that flips a CheckBox's checked state on each click; every mode branch does the
 * same toggle, so the change then reaches whatever change listener the box has.
 */
package app.adapters

import android.view.View
import android.widget.CheckBox

class CheckBoxToggleListener(
    val holder: CheckBox,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode){
            0->{
                val checkBox = holder
                checkBox.isChecked = !checkBox.isChecked
            }
            1->{
                val checkBox = holder
                checkBox.isChecked = !checkBox.isChecked
            }
            else->{
                val checkBox = holder
                checkBox.isChecked = !checkBox.isChecked
            }
        }
    }

}
