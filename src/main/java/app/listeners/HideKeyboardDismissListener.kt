/*
 * On click, hides the keyboard for the EditText found through binding.headerBinding, then
 * dismisses the activity's dialog if one is set; every type value takes these same steps.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import app.ui.binding.ItemCardBinding
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

class HideKeyboardDismissListener(
        val activity: MyWishListActivity,
        val binding: ItemCardBinding,
        val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // headerBinding must be an EditText or the cast throws before the dialog is
                // reached.
                activity.hideKeyBoardDialog(binding.headerBinding as EditText)
                activity.dialog?.dismiss()
            }
            else -> {
                activity.hideKeyBoardDialog(binding.headerBinding as EditText)
                activity.dialog?.dismiss()
            }
        }
    }

}
