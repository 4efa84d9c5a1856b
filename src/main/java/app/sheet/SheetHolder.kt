/*
 * Builds a new BottomSheetDialog on each show call and fills its list with one plain TextView row
 * per category, made in code rather than inflated. A tap on a row dismisses the sheet, then sets
 * the view model's selectedCatLiveData to that row's CategoryItem so that observers of that
 * LiveData react to the pick. Any exception while building the sheet is logged under its own tag,
 * and no sheet appears.
 */
package app.sheet

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loader2.AllCategoriesViewModel
import app.logging.ErrorLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity

/**
 * A bottom sheet of categories. kind 2: the "More" tab of all categories (CategoryObserver kind 9)
 * lists the main categories; a pick closes the sheet and is posted to selectedCatLiveData, which
 * selects that category's tab.
 */
class SheetHolder(
    @JvmField val activity: AllCategoriesActivity,
    @JvmField val viewModel: AllCategoriesViewModel,
    @JvmField val kind: Int
) {
    /**
     * The sheet from the latest show call, null before the first one. A later call replaces this
     * reference without dismissing an earlier sheet.
     */
    var dialog: BottomSheetDialog? = null

    fun show(categories: ArrayList<CategoryItem>) {
        try {
            val sheet = BottomSheetDialog(activity, R.style.DialogLeftRight)
            dialog = sheet
            sheet.setContentView(2131558554)
            sheet.setCancelable(true)
            // Lookups on the dialog return null when the content layout lacks that id, and the ?.
            // then skips the step instead of throwing.
            sheet.findViewById<TextView>(R.id.tvLeafCategoryTitle)?.setText(R.string.sheet_more_categories)
            sheet.findViewById<ImageView>(R.id.ivXMark)?.setOnClickListener { sheet.dismiss() }
            val list = sheet.findViewById<RecyclerView>(R.id.lvThings)
            list?.layoutManager = LinearLayoutManager(activity)
            list?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val text = TextView(parent.context)
                    // Twelve density-independent pixels in device pixels, truncated: density 2.0
                    // gives 24 and density 1.75 gives 21.
                    val pad = (12 * parent.resources.displayMetrics.density).toInt()
                    text.setPadding(pad, pad, pad, pad)
                    text.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    return object : RecyclerView.ViewHolder(text) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // The adapter reads the caller's list directly, not a copy, so rows show the
                    // list as it stands when they bind.
                    val item = categories[position]
                    (holder.itemView as TextView).text = item.catName
                    holder.itemView.setOnClickListener {
                        sheet.dismiss()
                        viewModel.selectedCatLiveData.value = item
                    }
                }

                override fun getItemCount(): Int = categories.size
            }
            sheet.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, "AllCatFrag_Mvk\$123", "showMoreCategories")
        }
    }
}
