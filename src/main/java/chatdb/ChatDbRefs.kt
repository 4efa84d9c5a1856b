package chatdb

import com.google.firebase.database.DatabaseReference

/** The one-to-one chat's database locations, made on first use and kept for the process. */
object ChatDbRefs {
    @JvmField var rootRef: DatabaseReference? = null
    @JvmField var buyerDetailsRef: DatabaseReference? = null
    @JvmField var sellerDetailsRef: DatabaseReference? = null
    @JvmField var buyerSellersRef: DatabaseReference? = null
    @JvmField var sellerBuyersRef: DatabaseReference? = null
}
