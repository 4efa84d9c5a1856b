package app.widget

import app.inquiry.model.CategoryModel
import app.repo.PostRfqViewModel
import app.ui.adapter.CategorySelectionAdapter
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

/**
 * The state of the RFQ category picker that CallbackAdapter.onCategoryClick works on: the category
 * list, its adapter, the view model of the hosting PostRfqActivity (which receives the picked leaf)
 * and the picker's views ("other" row and the scroll view).
 */
class BannerSingleBinding(private val host: PostRfqActivity, private val views: Views) {
    @JvmField
    var categories: ArrayList<CategoryModel>? = null

    @JvmField
    var catSelectionAdapter: CategorySelectionAdapter? = null

    fun viewModel(): PostRfqViewModel = host.getViewModel()

    fun binding(): Views = views

    /** The picker's views: the layout shown for the "other" category and the scroll view around the list. */
    class Views(@JvmField val otherLayout: Any?, @JvmField val scrollView: Any?)
}
