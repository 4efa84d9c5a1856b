/*
 * Handles clicks on the categories screen: action 0 closes the activity, and any other action
 * opens a sheet listing a copy of the current categories.
 */
package listeners

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import app.sheet.SheetHolder

class CategoryClickListener(private val activity: AllCategoriesActivity, val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                // A snapshot copy, so later changes to activity.categories don't alter the list
                // the sheet was given.
                val cats = ArrayList(activity.categories)
                val view = activity.binding.iconView
                // The icon is disabled for two seconds whichever view was clicked, so rapid
                // repeated taps don't stack several sheets.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {view.isEnabled = true}, 2000
                )
                Log.d("AllCatAct_Mvk\$123", "Not showing")
                SheetHolder(activity,activity.viewModel, 1).show(cats)
            }
        }
    }
}
