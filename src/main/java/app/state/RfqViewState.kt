package app.state

import app.buyer.BuyerDetails
import app.company2.SellerDetails
import app.dialog.DialogOwner

/** The RFQ screen's state, built in this order by ActivityCallbackAdapter.buildState. */
data class RfqViewState(
    @JvmField val buyer: BuyerDetails,
    @JvmField val supplier: BuyerDetails,
    @JvmField val inquiry: BuyerDetails,
    @JvmField val quote: BuyerDetails,
    @JvmField val seller: SellerDetails,
    @JvmField val user: SellerDetails,
    @JvmField val dialogOwner: DialogOwner,
)
