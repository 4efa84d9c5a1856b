/*
 * Handles buttons in two dialogs, and actionId decides how the loosely typed host and arguments
 * are cast. Action 0 runs in the company screen's bottom sheet and dismisses it. If the host's
 * sellerCompanyId is "0", it shows a not-found toast. Otherwise it builds a chat request, stores
 * it in DataHolder and opens the chat screen. Any other action expects an RfqDetailsFragment host,
 * an id string and an optional status, and passes them to updateRfqStatus.
 */
package app.company3

import app.message.ChatRoomDto
import app.company2.CompanyProfile
import app.company2.SellerDetails
import app.rfq3.RfqDetailsFragment
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import data.DataHolder
import app.logging.ErrorLogger

class DialogButtonListener(
    val dialog: Dialog,
    val host: Any?,
    val firstArg : Any?,
    val secondArg: Any?,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (actionId) {

            0 -> {
                dialog as BottomSheetDialog
                host as CompanyDetailsActivity
                // These casts throw ClassCastException if the constructor arguments do not match
                // this action, and secondArg must not be null.
                firstArg as CompanyProfile?
                secondArg as SellerDetails

                dialog.dismiss()
                Log.d(
                    "CompanyActivity_App$123",
                    "showCallChatAlert:btnChat:setOnClickListener"
                )
                try {
                    if (host.sellerCompanyId == "0")
                        Toast.makeText(host, "Company not found", Toast.LENGTH_SHORT)
                            .show()
                    else {
                        val chatReq = ChatRoomDto()
                        chatReq.companyId = firstArg?.sellerCompanyId.toString()
                        chatReq.userId = secondArg.sellerUserId.toString()
                        // The logo is left empty, and both names come from the static companyName
                        // that CompanyObserver sets.
                        chatReq.companyLogo = ""
                        chatReq.companyName = CompanyDetailsActivity.companyName
                        chatReq.userName = CompanyDetailsActivity.companyName
                        DataHolder.rfqFilterState = chatReq

                        host.startActivity(
                            Intent(
                                host,
                                ChattingActivityNew::class.java
                            )
                        )
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(
                        e,
                        "CompanyActivity_App$123",
                        "btnChatNow"
                    )
                }
            }

            else -> {
                host as RfqDetailsFragment
                firstArg as String
                secondArg as String?
                dialog.dismiss()
                // A null status is sent as an empty string.
                host.updateRfqStatus(firstArg, "buyer_status", secondArg ?: "", "")
            }



        }

    }

}
