package rfqcategory

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.inquiry.model.CategoryModel
import app.ui.adapter.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

/**
 * The category picker of an RFQ. The chosen category arrives through LiveDataObserver kind 13,
 * which stores it here and shows its name in the title (category "0" is "none" and leaves the
 * title as it is).
 */
class PostRfqCategoryDialog() {
    var selectedCategory: CategoryModel? = null
    lateinit var binding: PostRfqCategoryDialogBinding

    /** The screen whose view model receives the picked category; set by the step-2 form. */
    var activity: PostRfqActivity? = null
    var categories: ArrayList<CategoryModel>? = null

    constructor(activity: PostRfqActivity) : this() {
        this.activity = activity
    }

    /**
     * Shows the category tree in a bottom sheet. The category adapter passes a picked leaf to the
     * activity view model's selectedCategory, which the form observes.
     */
    fun showCategories(categories: ArrayList<CategoryModel>) {
        val host = activity ?: return
        this.categories = categories
        binding = PostRfqCategoryDialogBinding.inflate(LayoutInflater.from(host))
        binding.categoriesList.layoutManager = LinearLayoutManager(host)
        binding.categoriesList.adapter = MultiTypeAdapter(categories, host)
        val dialog = BottomSheetDialog(host)
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
