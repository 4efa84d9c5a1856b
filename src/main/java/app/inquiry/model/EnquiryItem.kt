package app.inquiry.model

/**
 * A favourite toggle of one row of my RFQs: the row's id, its current favourite flag ("1" or
 * "0", as the list sends it) and its place in the list, so that row alone is redrawn.
 */
class EnquiryItem {
    var id: String? = null
    var favourite: String? = null
    var position: Int = 0

    /** The handlers read the flag under this name; it is the same value. */
    var isFavourite: String?
        get() = favourite
        @JvmName("setIsFavourite")
        set(value) {
            favourite = value
        }
}
