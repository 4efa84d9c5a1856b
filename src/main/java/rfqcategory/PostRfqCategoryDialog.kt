package rfqcategory

import app.inquiry.model.CategoryModel

/**
 * The category picker of an RFQ. The chosen category arrives through LiveDataObserver kind 13,
 * which stores it here and shows its name in the title (category "0" is "none" and leaves the
 * title as it is).
 */
class PostRfqCategoryDialog {
    var selectedCategory: CategoryModel? = null
    lateinit var binding: PostRfqCategoryDialogBinding
}
