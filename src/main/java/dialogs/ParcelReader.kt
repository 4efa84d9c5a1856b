package dialogs

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shared slot for the product attributes sheet: the product page sets it on each click, and the
 * sheet's close button (DialogDismissClick mode 10) dismisses it.
 */
object ParcelReader {
    @JvmField
    var dialog: BottomSheetDialog? = null
}
