package dialogs

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Holds the product attributes sheet that is showing (the product overview's attribute list), so
 * its close icon (DialogDismissClick 10) can dismiss it. Each open replaces the one before.
 */
object ParcelReader {
    @JvmField
    var dialog: BottomSheetDialog? = null
}
