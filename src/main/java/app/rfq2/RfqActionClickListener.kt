/*
 * Turns a click on a list row's action controls into a model object set on the adapter context's
 * view model. Types 0 and 1 set a buyer status change on buyerStatusUpdate, and any other type
 * sets a favourite change on favouriteUpdate.
 */
package app.rfq2

import android.view.View
import app.inquiry.model.RfqListItem
import app.inquiry.model.RfqPositionModel
import app.inquiry.model.EnquiryItem

class RfqActionClickListener(
    val rfqListItem: RfqListItem,
    val position: Int,
    val adapter: RfqListAdapter,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val rfqId = rfqListItem.rfqId
                // The row position goes along with the id, so one value tells which row and which
                // status; for example, approving the third row sends its rfqId, approved and
                // position 2.
                val rfqPositionModel = RfqPositionModel().apply {
                    this.rfqId = rfqId
                    buyerStatus = "approved"
                    this.position = this@RfqActionClickListener.position
                }
                adapter.context.viewModel.buyerStatusUpdate.setValue(rfqPositionModel)
            }
            1 -> {
                val rfqId = rfqListItem.rfqId
                // Same as type 0 except that the status is edit.
                val rfqPositionModel = RfqPositionModel().apply {
                    this.rfqId = rfqId
                    buyerStatus = "edit"
                    this.position = this@RfqActionClickListener.position
                }
                adapter.context.viewModel.buyerStatusUpdate.setValue(rfqPositionModel)
            }
            else -> {
                // The RFQ id is reused as the enquiry id.
                val inquiryId = rfqListItem.rfqId
                // The current favourite flag is sent as read from the item and is not toggled
                // here.
                val rfqFavourite = rfqListItem.isFavourite

                val enquiryItemModel = EnquiryItem().apply {
                    id = inquiryId
                    favourite = rfqFavourite
                    this.position = this@RfqActionClickListener.position
                }
                adapter.context.viewModel.favouriteUpdate.setValue(enquiryItemModel)
            }
        }
    }
}
