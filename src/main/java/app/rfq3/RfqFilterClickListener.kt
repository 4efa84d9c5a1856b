/*
 * Handles clicks on the quote details screen, choosing by clickAction. 0 goes back. 1 toggles the
 * favourite flag and sends an update request. Any other value either responds to the quote or
 * opens chat.
 */
package app.rfq3

import android.util.Log
import android.view.View
import app.inquiry.model.RfqUpdateModel
import app.network.AppPreferences
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.gson.Gson

class RfqFilterClickListener(private val fragment: RfqQuoteDetailsFragment, private val clickAction: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            // Back Button Action
            0 -> {
                (fragment.activity as RfqListActivity).onBackPressed()
            }

            // Favourite Action
            1 -> {
                // 0 becomes 1, and any other value becomes 0. The new value is sent as the flag
                // text.
                fragment.selectedIndex = if (fragment.selectedIndex == 0) 1 else 0
                val rfqId = fragment.viewModel.rfqId
                val rfqFavourite = fragment.selectedIndex.toString()
                val token: String? = AppPreferences.getAccessToken(fragment.activity as RfqListActivity)
                val model = RfqUpdateModel()
                model.rfqId = rfqId
                model.updateType = "favourite"
                model.flag = rfqFavourite
                Log.d("RRD_Q_D_Frag_Mvk\$123", "Req:" + Gson().toJson(model))
                // A missing access token throws here. The result is observed with the activity as
                // lifecycle owner and handed to RfqQuoteCallback.
                fragment.viewModel.updateRfq(token!!,model).observe(fragment.activity as RfqListActivity, FunctionObserver(5, RfqQuoteCallback(fragment, 1)))
            }

            // Quote and Respond Action
            else -> {
                // Only quoteStatus "0" sends the respond update; every other status opens chat.
                if (fragment.quoteStatus == "0")  fragment.updateQuoteStatus("Respond") else fragment.openChat()
            }
        }
    }
}
