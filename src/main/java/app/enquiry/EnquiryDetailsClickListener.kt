/*
 * Routes clicks on an enquiry details screen to one action, chosen by the integer kind given at
 * construction: returning to the list, asking to trash or close the enquiry, opening the product
 * or company page, or starting a chat. Each branch reads from the fragment f, through its activity
 * (cast to EnquiryListActivity), its viewModel status or its enquiryDetailsModel. The chat branch
 * builds a ChatRoomDto and stores it in DataHolder. It also builds an InquiryMessage and passes it
 * as a JSON intent extra. It then checks the network and the user's e-mail before starting the
 * chat screen.
 */
package app.enquiry

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.inquiry.model.InquiryMessage
import app.logging.ErrorLogger
import app.message.ChatRoomDto
import app.network.NetworkUtils
import app.regex.StringUtils
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.gson.Gson
import data.DataHolder

/**
 * kind never changes after construction, so each button gets its own instance; 0 to 4 map to fixed
 * actions and any other value opens the chat.
 */
class EnquiryDetailsClickListener(
    val f: EnquiryDetailsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The cast throws ClassCastException if the fragment is hosted by any other activity
            // type; the same holds for every cast to EnquiryListActivity below.
            0 -> {
                (f.activity as EnquiryListActivity).handleActionDone("")
            }

            1 -> {
                // Kinds 1 and 2 both call showConfirmationDialog with the view model's status, and
                // the label text is the only argument that tells the two apart.
                f.showConfirmationDialog(
                    f.viewModel.status,
                    "Send to Trash"
                )

            }

            2 -> {
                f.showConfirmationDialog(
                    f.viewModel.status,
                    "Close"
                )

            }

            3 -> {
                /**
                 * Open Product Details Page
                 **/
                val i = Intent(
                    f.activity as EnquiryListActivity,
                    ProductDetailsNewActivity::class.java
                )
                // The product id travels under the "product_id" extra key, which the product
                // screen has to read under the same name.
                i.putExtra("product_id", f.enquiryDetailsModel.productId)
                f.startActivity(i)

            }

            // The company screen gets no extra; the seller id reaches it through
            // DataHolder.currentFilterKey, so that field must be set before startActivity, and a
            // null sellerId throws at the !!.
            4 -> {
                /**
                 * Open Company Page
                 **/
                DataHolder.currentFilterKey = f.enquiryDetailsModel.sellerId!!
                f.startActivity(
                    Intent(
                        f.activity as EnquiryListActivity,
                        CompanyDetailsActivity::class.java
                    )
                )
            }

            else -> {
                // The whole chat branch is inside the try. A null companyId or sellerId throws at
                // !!, the exception is logged, and a short message is shown instead of a screen.
                try {
                    val chatRoomDto = ChatRoomDto()
                    // Both ids are forced non-null and then turned into strings; note that userId
                    // takes the seller id, not the buyer's.
                    chatRoomDto.companyId = f.enquiryDetailsModel.companyId!!.toString()
                    chatRoomDto.userId = f.enquiryDetailsModel.sellerId!!.toString()
                    chatRoomDto.companyLogo = f.enquiryDetailsModel.companyLogo
                    chatRoomDto.companyName = f.enquiryDetailsModel.sellerCompanyName
                    chatRoomDto.userName = f.enquiryDetailsModel.contactPersonName

                    val inquiryMessage = InquiryMessage()
                    inquiryMessage.inquiryCode = f.enquiryDetailsModel.enqueryCode
                    inquiryMessage.inquiryId = f.enquiryDetailsModel.enquiryId
                    inquiryMessage.productImage = f.enquiryDetailsModel.productImage
                    inquiryMessage.productName = f.enquiryDetailsModel.productName
                    inquiryMessage.quantity = f.enquiryDetailsModel.quantity.toString()
                    inquiryMessage.units = f.enquiryDetailsModel.units
                    inquiryMessage.inquiryType = f.enquiryDetailsModel.enquiryType
                    inquiryMessage.description = f.enquiryDetailsModel.description
                    inquiryMessage.productId = f.enquiryDetailsModel.productId
                    inquiryMessage.companyId = f.enquiryDetailsModel.companyId
                    inquiryMessage.companyLogo = f.enquiryDetailsModel.companyLogo

                    val gson = Gson()
                    // Gson turns the message into one JSON string so the whole enquiry fits in a
                    // single String extra.
                    val messageObject = gson.toJson(inquiryMessage).toString()

                    if (NetworkUtils.isNetworkConnected(f.activity as EnquiryListActivity)) {
                        // Stored before the e-mail check, so rfqFilterState is also set when the
                        // e-mail alert is shown instead of the chat.
                        DataHolder.rfqFilterState = chatRoomDto

                        // Chat is only opened for users with a usable e-mail
                        val mobEmail = DataHolder.user?.mobEmail
                        if (mobEmail != null && !TextUtils.isEmpty(
                                StringUtils.trim(mobEmail).toString()
                            ) && !TextUtils.equals(
                                StringUtils.trim(mobEmail).toString(), "null"
                            )
                        ) {
                            // The chat screen gets the enquiry only from the "inquiry_details"
                            // extra and the room details from DataHolder.rfqFilterState.
                            val i = Intent(f.activity, ChattingActivityNew::class.java)
                            i.putExtra("inquiry_details", messageObject)

                            (f.activity as EnquiryListActivity).startActivity(i)
                        } else {
                            (f.activity as EnquiryListActivity).showEmailVerifyAlertDialog(
                                "", false, false
                            )
                        }
                    } else {
                        (f.activity as EnquiryListActivity).showNoNetworkDialog(false)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "Enq_Details_Frag_Mvk\$123", "btnChatNow")
                    // When the click carries no view, there is no context, so the failure is only
                    // logged and no toast appears.
                    v?.context?.let {
                        Toast.makeText(it, "Chat is not available for this enquiry", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
