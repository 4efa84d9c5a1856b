package app.util

import android.content.Intent
import android.util.Log
import app.logging.ErrorLogger
import app.ranking.adapter.ComponentCallback
import app.supplier.list.RoomModuleFragment
import com.raldarel.melsalia.data.model.home.Category
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import data.DataHolder

/**
 * A tap on a sub-school category card of the room module: opens the tapped category's products
 * (action carries its category id), as a sub-category row of all categories does. from is the
 * value the sub-school request was made with.
 */
class SubSchoolClickListener(val fragment: RoomModuleFragment, val from: Int) : ComponentCallback {

    override fun onComponentAction(section: Int, action: Int, position: Int) {
        try {
            Log.d("RoomModule_Mvk\$123", "subSchoolClick:$from:$position")
            val activity = fragment.activity as HomeActivity
            DataHolder.isLoading = false
            val intent = Intent(activity, ProductListingActivity::class.java)
            intent.putExtra("category_id", "" + action)
            intent.putExtra("category_name", (fragment.subSchoolItems?.getOrNull(position) as? Category)?.category_name)
            activity.startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "subSchoolClick")
        }
    }
}
