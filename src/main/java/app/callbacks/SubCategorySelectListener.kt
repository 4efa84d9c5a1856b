package app.callbacks

import app.dialog.DialogOwner
import app.loader2.AllCategoriesViewModel
import com.raldarel.melsalia.data.model.newdesign.CategoryItem

/**
 * A sub-category tapped in a sub-categories sheet. kind 3: the sheet of all categories
 * (CategoryObserver kind 10); the sheet closes and the pick is posted to the owner's view model,
 * whose categoryClicked opens that category's products.
 */
class SubCategorySelectListener(@JvmField val owner: DialogOwner, @JvmField val kind: Int) {

    fun onSubCategorySelected(item: CategoryItem) {
        val catId = item.catId ?: return
        DialogOwner.dialog?.dismiss()
        (owner.viewModel as AllCategoriesViewModel).categoryClicked.value = catId
    }
}
