/*
 * Turns a tap on a category row into onSelected or onUnselected on the adapter's listener,
 * depending on whether adapter.selected already holds the item. Both type branches behave the
 * same, and this listener does not change selected itself.
 */
package app.ranking.adapter

import android.view.View
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity

class CategorySelectClickListener(
    private val adapter: CategoryAdapter,
    private val category: CategoryItem,
    position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // A tap does nothing unless the adapter's activity is an AllCategoriesActivity.
                if (adapter.activity is AllCategoriesActivity) {
                    if (adapter.selected.contains(category)) {
                        adapter.listener.onUnselected(category)
                    } else {
                        adapter.listener.onSelected(category)
                    }
                }
            }
            else -> {


                if (adapter.activity is AllCategoriesActivity) {
                    if (adapter.selected.contains(category)) {
                        adapter.listener.onUnselected(category)
                    } else {
                        adapter.listener.onSelected(category)
                    }

                }


            }
        }

    }

}
