package app.sheets

import android.app.Dialog

/**
 * Holder of a bottom sheet whose close button dismisses it (ActionClickListener kind 24).
 */
interface SheetHolder {
    val sheetDialog: Dialog?
}
