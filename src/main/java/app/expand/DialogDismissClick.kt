/*
 * Click listener whose mode picks which statically held dialog or bottom sheet to dismiss; mode 0
 * only logs, and modes 1 to 5 and 11 do nothing.
 */
package app.expand

import android.util.Log
import android.view.View
import app.databinding.BannerSingleBinding
import app.dialogs.ActivityNames
import app.binding2.ViewBindingHolder
import app.dialog.DialogOwner
import app.enquiry.send2.SendEnquiryFragment
import app.listeners3.PasswordFormBinding
import dialogs.ParcelReader

class DialogDismissClick(private val mode: Int) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        when (mode) {
            0 -> Log.d("D","getCustomDialog: " )
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            // Modes 6, 7, 8 and 10 skip a null dialog, while 9, 12 and any other mode assert that
            // it is set and throw when it is not.
            6 -> ViewBindingHolder.cachedInstance?.dismiss()
            // The leaf-categories sheet that CategoryObserver shows with this mode on its close button.
            7 -> ActivityNames.leafCategoriesDialog?.dismiss()
            8 -> DialogOwner.dialog?.dismiss()
            9 -> (PasswordFormBinding.bottomSheetDialog!!.dismiss())
            10 -> ParcelReader.dialog?.dismiss()
            11 -> Unit
            12 -> (SendEnquiryFragment.bottomSheet!!.dismiss())
            else -> (BannerSingleBinding.dialog!!.dismiss())
        }
    }
}
