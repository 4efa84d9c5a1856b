/*
 * Click handler for a photo dialog. Kinds 0 and 1 only close the dialog, while any other kind
 * first sets the ProfileViewModel's photo action to "delete_photo" and then closes it. If the
 * callback or its photoAction is null, that update is skipped and the dialog still closes.
 */
package app.listeners3

import android.view.View
import app.listeners4.ActivityWishListBinding
import app.loader.ProfileViewModel

class DialogDismissClickListener(
    val owner: ActivityWishListBinding,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                owner.dialog().dismiss()
            }

            1 -> {
                owner.dialog().dismiss()
            }

            else -> {
                (owner.photoCallback as ProfileViewModel?)?.photoAction?.setValue("delete_photo")
                owner.dialog().dismiss()
            }
        }
    }
}
