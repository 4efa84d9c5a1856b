package listeners

import android.content.Intent
import app.ranking.adapter.ComponentCallback
import app.supplier.list.RoomModuleFragment
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import data.DataHolder

/**
 * A tap on a sub-room chip of the room module: opens the room recommendations on the room the
 * sub-rooms were loaded for (roomId is its index among the fragment's rooms) and on the tapped
 * sub-room's tab.
 */
class SubRoomCallback : ComponentCallback {
    var owner: RoomModuleFragment? = null
    var roomId: Int = 0
    var roomName: String? = null

    override fun onComponentAction(section: Int, action: Int, position: Int) {
        val fragment = owner ?: return
        val activity = fragment.activity as HomeActivity
        val intent = Intent(activity, RoomsMainActivity::class.java)
        intent.putExtra("title", roomName)
        intent.putExtra("tag", fragment.subtitle)
        // RoomsMainActivity reads the rooms it shows as chips from DataHolder.
        DataHolder.selectedProductIds = fragment.roomItems
        intent.putExtra("room_pos", roomId)
        intent.putExtra("cat_position", position)
        activity.startActivity(intent)
    }
}
