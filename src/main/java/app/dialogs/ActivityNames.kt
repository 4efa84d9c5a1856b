package app.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shared slot for the leaf-categories sheet: CategoryObserver sets it on every emission, and the
 * sheet's close button (DialogDismissClick mode 7) dismisses it.
 */
object ActivityNames {
    @JvmField
    var leafCategoriesDialog: BottomSheetDialog? = null
}
