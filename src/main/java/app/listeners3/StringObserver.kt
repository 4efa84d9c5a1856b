/*
 * Observes a String LiveData and hides the progress bar in the owner's form for every kind. Kind 0
 * also sends the value to the email state when it contains "@", and to the mobile state otherwise.
 */
package app.listeners3

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.listeners4.ActivityWishListBinding

class StringObserver(
    val owner: ActivityWishListBinding,
    val kind: Int,
) : Observer<String?> {

    override fun onChanged(data: String?) {
        when (kind) {

            0 -> {
                ((owner.bindingGlobal as PasswordFormBinding).alertDialog as ProgressBar).visibility = View.GONE
                // A null value throws here, after the progress bar has already been hidden.
                if (data!!.contains("@")) {
                    owner.showEmailState(data)
                } else {
                    owner.showMobileState(data)
                }
            }

            else -> {
                ((owner.bindingGlobal as PasswordFormBinding).alertDialog as ProgressBar).visibility = View.GONE
            }
        }
    }
}
