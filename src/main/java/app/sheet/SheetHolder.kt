package app.sheet

import android.util.Log
import android.widget.ArrayAdapter
import android.widget.ListView
import app.loader2.AllCategoriesViewModel
import app.logging.ErrorLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity

/**
 * The bottom sheet of the categories screen: [kind] 1 lists the main categories by name, and the
 * one tapped is posted to the view model's selectedCatLiveData, whose observer selects its tab.
 */
class SheetHolder(
    private val activity: AllCategoriesActivity,
    private val viewModel: AllCategoriesViewModel,
    private val kind: Int
) {

    fun show(categories: ArrayList<CategoryItem>) {
        try {
            val dialog = BottomSheetDialog(activity)
            val listView = ListView(activity)
            listView.adapter = ArrayAdapter(
                activity,
                android.R.layout.simple_list_item_1,
                categories.map { it.catName ?: "" }
            )
            listView.setOnItemClickListener { _, _, position, _ ->
                Log.d(TAG, "category picked:$kind:$position")
                viewModel.selectedCatLiveData.value = categories[position]
                dialog.dismiss()
            }
            dialog.setContentView(listView)
            dialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "show")
        }
    }

    companion object {
        private const val TAG = "AllCatAct_Mvk\$123"
    }
}
