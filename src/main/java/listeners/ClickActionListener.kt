package listeners

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * The buttons of a result sheet; action picks what a tap does. 10 is the "Ok" of the password
 * reset's success sheet: the reset is done, so the sheet and the reset screen both close.
 * Any other action only closes the sheet.
 */
class ClickActionListener(
    private val action: Int,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            10 -> {
                dialog.dismiss()
                activity.finish()
            }
            else -> dialog.dismiss()
        }
    }
}
