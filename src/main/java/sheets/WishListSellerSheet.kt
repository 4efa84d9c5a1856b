package sheets

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet of a wish-listed seller (ActionClickListener3, actions 8 to 10): it keeps the
 * dialog, the supplier list's callback, and the seller id picked in it.
 */
class WishListSellerSheet(
    @JvmField val bottomSheet: BottomSheetDialog,
    @JvmField val callback: Any?
) {

    // Set by a pick (action 8) and sent as record_id by the remove (action 10).
    @JvmField
    var selectedIdsList: String? = ""
}
