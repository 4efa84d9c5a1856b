/*
 * Handles LiveData emissions for RoomsMainActivity. Type 0 reads the value as a loading flag, and
 * any other type reads it as an index into mainRooms. When a new room is selected, it rebuilds and
 * reattaches the adapter, scrolls to that room and fetches its sub-rooms.
 */
package app.network.callbacks

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiModeAdapter
import com.raldarel.melsalia.data.model.home.RoomInfo
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity

class RoomsObserver(val activity: RoomsMainActivity, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val loading = value as Boolean
                activity.showLoading(loading)
            }
            else -> {
                // The entry must be a RoomInfo with a non-null pkRoomId, or the cast or !! throws.
                val position = value as Int
                val pkRoomId = (activity.mainRooms!![position] as RoomInfo).pkRoomId!!
                (activity.mainRooms!![position] as RoomInfo).pkRoomId!!
                activity.subPosition = 0
                val selectedCategoryId = activity.selectedCategoryId
                // Selecting the room already in selectedCategoryId skips the rebuild and the
                // fetch, though subPosition was still reset above.
                if (selectedCategoryId == null || pkRoomId != selectedCategoryId) {
                    activity.selectedCategoryId = pkRoomId
                    activity.adapter = MultiModeAdapter(activity, activity.mainRooms, position, activity.viewModel, null)
                    (activity.binding.recycler as RecyclerView).adapter = activity.adapter
                    (activity.binding.recycler as RecyclerView).scrollToPosition(position)
                    activity.fetchSubRooms(pkRoomId.toString(), false)
                }
            }
        }
    }
}
