/*
 * Click handler that closes the owner's dialog. Kind 0, kind 1 and every other kind do the same,
 * so the kind value changes nothing here.
 */
package app.listeners3

import android.view.View
import app.listeners4.ActivityWishListBinding

class DismissClickListener(val owner: ActivityWishListBinding, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                owner.dialog().dismiss()
            }

            1 -> {
                owner.dialog().dismiss()
            }

            else -> {
                owner.dialog().dismiss()
            }
        }
    }
}
