/*
 * Handles LiveData emissions for SchoolsMainActivity. Type 0 forwards a loading flag to
 * setLoading, and any other type reads the value as an index into filters. When a new school is
 * selected, it rebuilds the MultiModeAdapter at that position, reattaches it to listView, scrolls
 * there and fetches that school's sub-rooms.
 */
package app.network.callbacks

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiModeAdapter
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity

class SchoolsObserver(val activity: SchoolsMainActivity, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val loading = value as Boolean
                activity.setLoading(loading)
            }
            else -> {
                val position = value as Int
                val pkSchoolId = activity.filters!![position].pkSchoolId!!
                activity.catPosition = 0
                val selectedTab = activity.selectedTab
                // A repeat of the school already held in selectedTab does nothing beyond the
                // catPosition reset above.
                if (selectedTab == null || pkSchoolId != selectedTab) {
                    activity.selectedTab = pkSchoolId
                    activity.schoolsAdapter = MultiModeAdapter(activity, activity.filters, position, activity.getViewModel(), null)
                    (activity.getBinding().listView as RecyclerView).adapter = activity.schoolsAdapter
                    (activity.getBinding().listView as RecyclerView).scrollToPosition(position)
                    activity.fetchSubRooms(pkSchoolId.toString(), false)
                }
            }
        }
    }
}
