/*
 * Handles three clicks on the company details screen, picked by actionId. Action 0 builds an
 * enquiry from the view model's current company data and opens the enquiry form. Action 1 builds a
 * chat request and starts the chat screen. Any other value closes the screen. Both the enquiry and
 * chat paths pass data onward through shared holders (DataHolder and a static seller name), not
 * through Intent extras.
 */
package app.company3

import app.company2.CompanyProfile
import app.company2.SellerDetails
import app.message.ChatRoomDto
import app.model.EnquiryDetail
import data.DataHolder
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import android.app.Activity
import android.content.Intent
import android.view.View

class CompanyActionClickListener(val activity: CompanyDetailsActivity, val actionId: Int) : View.OnClickListener {


    override fun onClick(v: View?) {

        when (actionId) {

            0 -> {
                activity.companyInfo = activity.viewModel.liveDataCompanyData.value?.companyProfile
                activity.sellerDetails = activity.viewModel.liveDataCompanyData.value?.companyBasicDetails
                try {
                    val cp = activity.viewModel.liveDataCompanyData.value
                    val companyDetails: CompanyProfile? = cp?.companyProfile
                    val seller: SellerDetails? = cp?.companyBasicDetails
                    val enquiryReq = EnquiryDetail()
                    enquiryReq.companyName = companyDetails?.sellerCompanyName
                    // The name is also kept in a static field of CompanyDetailsActivityOld. A
                    // missing name becomes an empty string there, while enquiryReq keeps null.
                    CompanyDetailsActivityOld.sellerCompanyName = companyDetails?.sellerCompanyName ?: ""
                    enquiryReq.companyImage = companyDetails?.sellerCompanyLogo
                    enquiryReq.companyId = companyDetails?.sellerCompanyId.toString()
                    // A missing seller user id becomes an empty string before conversion.
                    enquiryReq.sellerId = (seller?.sellerUserId ?: "").toString()
                    enquiryReq.enqueryType = "company"
                    enquiryReq.buyerId = DataHolder.user?.pkMobileUserID
                    enquiryReq.buyerCompanyId = DataHolder.user?.companyId
                    activity.showEnquiryFormDialog(enquiryReq, activity)
                } catch (e: Exception) {
                    // Any failure while building the request is logged and swallowed, so the form
                    // does not open.
                    ErrorLogger.logError(
                        e,
                        "CompanyActivity_App$123",
                        "btnSendEnquery"
                    )
                }
            }

            1 -> {
                activity.companyInfo = activity.viewModel.liveDataCompanyData.value?.companyProfile
                activity.sellerDetails = activity.viewModel.liveDataCompanyData.value?.companyBasicDetails
                val chatReq = ChatRoomDto()
                chatReq.companyId = activity.companyInfo?.sellerCompanyId.toString()
                chatReq.userId = activity.sellerDetails?.sellerUserId.toString()
                chatReq.companyLogo = activity.companyInfo?.sellerCompanyLogo
                chatReq.companyName = activity.companyInfo?.sellerCompanyName
                // The chat screen is started with no extras, so this holder must be set before
                // startActivity.
                DataHolder.rfqFilterState = chatReq

                activity.startActivity(
                    Intent(
                        activity,
                        ChattingActivityNew::class.java
                    )
                )
                activity.overridePendingTransition(
                    2130772028,
                    2130772029
                )

            }

            else -> {
                // When shareText is "true", the home screen opens. Otherwise, if initialized is
                // true (CompanyObserver sets it when the liked value is 0), the caller gets
                // RESULT_OK with companyId under "removed_seller_id".
                if (CompanyDetailsActivity.shareText == "true")
                    activity.run { startActivity(Intent(this, HomeActivity::class.java)) }
                else
                    if (activity.initialized) {
                        val resultIntent = Intent().apply {
                            putExtra("removed_seller_id", activity.companyId)
                        }
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                    }

                // Runs on both branches, so this action always closes the screen.
                activity.finish()
            }

        }

    }

}
