/*
 * Handles the two buttons of the supplier contact bottom sheet and dismisses the sheet first in
 * both cases. Action id 0 requests the supplier's company information with the stored access
 * token. Any other id stores the supplier in DataHolder and opens the chat screen. Failures go to
 * ErrorLogger rather than being thrown.
 */
package app.listing.ui

import android.content.Intent
import android.util.Log
import android.view.View
import app.message.ChatRoomDto
import app.network.AppPreferences
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.DataHolder
import app.logging.ErrorLogger

class ContactDialogClickListener(
    private val dialog: BottomSheetDialog,
    private val activity: ProductListingActivity,
    private val supplier: ChatRoomDto,
    private val actionId: Int,
    ) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                dialog.dismiss()
                Log.d("PrdLingAct_Mvk\$123",  "showCallChatAlert:btnCall:setOnClickListener")
                val supplierId = supplier.userId.toString()
                try {
                    val accessToke = AppPreferences.getAccessToken(activity)
                    // Without a stored token nothing is requested, though the sheet is already
                    // closed.
                    if (accessToke != null) {
                        // A user id whose text is not a valid integer makes parseInt throw, and
                        // the catch below logs it.
                        activity.requestCompanyInfo(Integer.parseInt(supplierId), accessToke)
                    }
                }catch (e: Exception){
                    ErrorLogger.logError(e, "PrdLingAct_Mvk\$123", "callSupplier")
                }
            }
            else -> {
                dialog.dismiss()
                Log.d("PrdLingAct_Mvk\$123",  "showCallChatAlert:btnChat:setOnClickListener")
                try {
                    // The supplier is set before the chat activity is started.
                    DataHolder.rfqFilterState = supplier
                    val intent = Intent(activity, ChattingActivityNew::class.java)
                    activity.startActivity(intent)
                }catch (e: Exception){
                    ErrorLogger.logError(e, "PrdLingAct_Mvk\$123", "chatWithSupplier")
                }
            }
        }
    }

}
