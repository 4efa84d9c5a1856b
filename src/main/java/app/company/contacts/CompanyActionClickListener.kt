/*
 * Handles three click actions for a CompanyProductsFragment, chosen by the action code given at
 * construction: 0 sends an enquiry, 1 toggles the wish-list state and any other value opens a
 * share chooser. Each branch first disables the clicked view and posts a DelayedViewAction for it
 * on the main looper 3000 ms later. It then acts on the profile, details and favouriteFlag that
 * the fragment holds at the moment of the click.
 */
package app.company.contacts

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.logging.ErrorLogger
import app.network.DelayedViewAction
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity

class CompanyActionClickListener(
    private val fragment: CompanyProductsFragment,
    private val action: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val f = fragment
        when (action) {
            0 -> {
                val btn = f.binding.firstName as TextView
                // A failure while disabling or posting is only logged; the enquiry below sits
                // outside the try and is still sent.
                try {
                    btn.setEnabled(false)
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(btn, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                }
                f.companyActivity.sendEnquiry(
                    companyInfo = f.companyProfile,
                    sellerDetails = f.companyBasicDetails,
                )
            }
            1 -> {
                val subbinding = f.subCompanyNameBinding
                val likeButton = subbinding.b as ImageView
                try {
                    likeButton.setEnabled(false)
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(likeButton, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                }
                // favouriteFlag 1 becomes 0 and any other value, such as 0, becomes 1, so the
                // request always asks for the opposite of the stored state.
                val like = if (f.favouriteFlag == 1) 0 else 1
                (f.activity as CompanyDetailsActivity).addToWishList(
                    f.companyBasicDetails?.sellerUserId.toString(),
                    like,
                    { success -> if (success) f.onCompanyLiked(like) },
                )
            }
            else -> {
                val subbinding = f.subCompanyNameBinding
                val shareBtn = subbinding.c as ImageView
                try {
                    shareBtn.setEnabled(false)
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(shareBtn, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                }
                val share = f.companyBasicDetails
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, f.companyProfile?.sellerCompanyName.toString())
                    // Because toString is called on a nullable value, a null companyBasicDetails
                    // or sharedUrl yields the text "null" here instead of an exception; a null
                    // companyProfile does the same for the subject.
                    putExtra(Intent.EXTRA_TEXT, "" + share?.sharedUrl.toString())
                }
                f.startActivity(Intent.createChooser(shareIntent, "Share"))
            }
        }
    }
}
