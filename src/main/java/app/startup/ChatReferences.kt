package app.startup

import com.google.firebase.database.DatabaseReference

/** The chat locations ChatProfileBinding writes the inquiry-to-chat entries under, made on first use. */
object ChatReferences {
    @JvmField var chatModule: DatabaseReference? = null
    @JvmField var buyerDetails: DatabaseReference? = null
    @JvmField var buyerSellers: DatabaseReference? = null
    @JvmField var sellerBuyers: DatabaseReference? = null
    @JvmField var sellerDetails: DatabaseReference? = null
}
