package app.util

import android.content.Intent
import android.util.Log
import app.logging.ErrorLogger
import app.ranking.adapter.ComponentCallback
import app.supplier.list.RoomModuleFragment
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity

/**
 * A tap on a sub-school category card of the room module: opens all categories on the tapped
 * category (action carries its category id), as a tap on a home category does. from is the
 * value the sub-school request was made with.
 */
class SubSchoolClickListener(val fragment: RoomModuleFragment, val from: Int) : ComponentCallback {

    override fun onComponentAction(section: Int, action: Int, position: Int) {
        try {
            Log.d("RoomModule_Mvk\$123", "subSchoolClick:$from:$position")
            val activity = fragment.activity as HomeActivity
            val intent = Intent(activity, AllCategoriesActivity::class.java)
            intent.putExtra("selected_category_id", "" + action)
            activity.startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "subSchoolClick")
        }
    }
}
