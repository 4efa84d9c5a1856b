/*
 * Handles taps on several controls of the company home screen, with the kind integer given at
 * construction choosing the action. Kind 0 builds an EnquiryDetail from the fragment's seller
 * company, its seller details and the signed-in user in DataHolder, then passes it to the
 * activity's enquiry dialog. Kind 1 toggles the favourite through the hosting
 * CompanyDetailsActivity, kind 2 sends an enquiry, and any other kind opens a share chooser. Kinds
 * 1, 2 and other each disable their view and post a DelayedViewAction on the main looper. Kind 0
 * needs sellerCompany, sellerDetails and companyActivity loaded first, since it dereferences them
 * with !!.
 */
package app.company.contacts

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import app.model.EnquiryDetail
import app.network.DelayedViewAction
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import data.DataHolder

class CompanyClickListener(
    private val fragment: CompanyHomeFragment2,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Any failure while building the enquiry, including a null sellerCompany,
            // sellerDetails or companyActivity, is caught and logged instead of crashing the tap.
            0 -> try {

                val enquiryDetail = EnquiryDetail()
                enquiryDetail.companyName = fragment.sellerCompany!!.sellerCompanyName
                // Also stores the name in a class-level field on CompanyDetailsActivityOld,
                // falling back to an empty string when the name is null.
                CompanyDetailsActivityOld.companyName = fragment.sellerCompany!!.sellerCompanyName?:""
                enquiryDetail.companyImage = fragment.sellerCompany!!.sellerCompanyLogo
                enquiryDetail.companyId = fragment.sellerCompany!!.sellerCompanyId.toString()
                enquiryDetail.sellerId = fragment.sellerDetails!!.sellerUserId.toString()
                enquiryDetail.enqueryType = "company"
                enquiryDetail.buyerId = DataHolder.user?.pkMobileUserID
                enquiryDetail.buyerCompanyId = DataHolder.user?.companyId

                //Use the activity context to show the dialog.
                fragment.companyActivity!!.showEnquiryFormDialog(enquiryDetail, fragment.companyActivity!!)
            } catch (e: Exception) {
                ErrorLogger.logException(e, "CompHomeFrag_Mvk$123", "btnSendEnquery")
            }
            1 -> {
                // Disable the button briefly to block repeated taps.
                val likeButton = fragment.subCompanyNameBinding.b
                try {
                    likeButton.isEnabled = false
                    // Posting to the main looper runs DelayedViewAction on the UI thread 3000 ms
                    // later.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(likeButton, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }

                // favVar is true unless the company is already a favourite. A favourite of 1 sends
                // 0 to addToWishList, and any other value, such as 0, sends 1; the returned
                // message is only printed.
                val favVar = (fragment.favourite != 1)
                (fragment.activity as CompanyDetailsActivity)
                    .addToWishList(fragment.sellerUserId.toString(),
                        if (favVar) 1 else 0,
                        { message ->
                            println("Message $message")
                        }
                    )
            }
            2 -> {
                // Disable the button briefly to block repeated taps.
                val enquiryButton = fragment.binding.titleText as View
                try {
                    enquiryButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(enquiryButton, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }
                // Unlike kind 0, this passes the possibly null seller objects straight through and
                // does nothing when companyActivity is null.
                fragment.companyActivity?.sendEnquiry(fragment.sellerCompany, fragment.sellerDetails)
            }

            else -> {
                // Disable the button briefly to block repeated taps.
                val shareButton = fragment.subCompanyNameBinding.c
                try {
                    shareButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(shareButton, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }
                val sharePost = fragment.sellerDetails
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "${fragment.sellerCompany?.sellerCompanyName}")
                // When sellerDetails is null the shared text becomes the string "null", since
                // string concatenation converts null that way; the subject does the same for a
                // missing company name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "" + sharePost?.sharedUrl)
                // The chooser lets the user pick the receiving app each time, and it is launched
                // from the fragment.
                fragment.startActivity(Intent.createChooser(shareIntent, "Share"))
            }
        }
    }
}
