/*
 * Fills the sub-room grid for one selected room, given the room's id and name and whether to raise
 * the loader afterwards. On ordinal 0 it stops loading, reads a RoomResponse and writes the main
 * room's description into labelText. For a "200" code with sub_rooms, it swaps the owner's
 * subRoomItems, builds a HomeComponentAdapter whose SubRoomCallback carries owner, roomId and
 * roomName, and picks a one-row or two-row horizontal grid. An empty list, another code or ordinal
 * 1 shows the "No Spaces Found" hint instead.
 */
package app.supplier.list

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.Resource
import app.ranking.adapter.HomeComponentAdapter
import com.raldarel.melsalia.data.model.home.RoomResponse
import com.google.gson.Gson
import listeners.SubRoomCallback
import app.logging.ErrorLogger

// Observer for the sub-rooms response of the selected room.
internal class SubRoomsResponseHandler(
    private val owner: RoomModuleFragment,
    private val showLoader: Boolean,
    private val roomId: Int,
    private val roomName: String,
) : Function1<Resource<*>?, Unit> {

    override fun invoke(res: Resource<*>?) {
        val resource = res ?: return
        val status = resource.status
        try {
            val s = "callGetSubRooms:Res:" + Gson().toJson(resource)
            Log.d("RoomModule_Mvk\$123", s)
            // Only ordinals 0 and 1 are handled; any other ordinal leaves the view as it is and
            // shows no shimmer.
            when (status.ordinal) {
                0 -> {
                    // Loading is stopped before the payload is read, so a bad cast below still
                    // leaves the loader down; the catch only logs.
                    owner.stopLoading()
                    val response = resource.data!! as RoomResponse
                    val responseStatus = response.status

                    if (responseStatus == "200") {
                        // A missing main_room or description sets null text on labelText.
                        val description = response.data?.main_room?.description
                        (owner.binding.labelText as TextView).text = description

                        // The old list is emptied before sub_rooms is read, and a null sub_rooms
                        // leaves subRoomItems null; size then falls back to 0 and the empty-state
                        // branch runs.
                        owner.subRoomItems?.clear()
                        val subRooms = response.data?.sub_rooms
                        owner.subRoomItems = subRooms

                        val size = subRooms?.size ?: 0
                        if (size > 0) {
                            val homeActivity = owner.mActivity
                            val items = owner.subRoomItems!!
                            val itemCallback = SubRoomCallback()
                            itemCallback.owner = owner
                            itemCallback.roomId = roomId
                            itemCallback.roomName = roomName
                            owner.subRoomAdapter = HomeComponentAdapter(
                                homeActivity,
                                items,
                                10,
                                itemCallback,
                            )

                            val itemCount = owner.subRoomItems?.size!!
                            // With a horizontal GridLayoutManager the span count is the number of
                            // rows: 4 sub-rooms fill 2 rows of 2, while 3 or fewer stay in a
                            // single row.
                            if (itemCount > 3) {
                                val gridLayoutManager =
                                    GridLayoutManager(homeActivity, 2, RecyclerView.HORIZONTAL, false)
                                (owner.binding.subRoomGrid as RecyclerView).layoutManager = gridLayoutManager
                            } else {
                                val gridLayoutManager =
                                    GridLayoutManager(homeActivity, 1, RecyclerView.HORIZONTAL, false)
                                (owner.binding.subRoomGrid as RecyclerView).layoutManager = gridLayoutManager
                            }
                            (owner.binding.subRoomGrid as RecyclerView).adapter = owner.subRoomAdapter
                        } else {
                            (owner.binding.labelText as TextView).hint = "No Spaces Found"
                            (owner.binding.labelText as TextView).visibility = View.VISIBLE
                        }

                        // When showLoader is set, the view model's loading flag is set back to
                        // true after the grid is built; a null viewModel or loading skips this.
                        if (showLoader) {
                            val loaderLiveData: MutableLiveData<Boolean>? = owner.viewModel?.loading
                            loaderLiveData?.setValue(true)
                        }
                    } else if (responseStatus == "400") {
                        // Any code other than "200" stops loading with false and sets the hint,
                        // which only shows while labelText has no text.
                        owner.stopLoading(false)
                        (owner.binding.labelText as TextView).hint = "No Spaces Found"
                        (owner.binding.labelText as TextView).visibility = View.VISIBLE
                        Log.d("RoomModule_Mvk\$123", "400")
                    } else {
                        owner.stopLoading(false)
                        (owner.binding.labelText as TextView).hint = "No Spaces Found"
                        (owner.binding.labelText as TextView).visibility = View.VISIBLE
                        val message = "ERROR:" + status
                        Log.d("RoomModule_Mvk\$123", message)
                    }
                }

                1 -> {
                    owner.stopLoading()
                    (owner.binding.labelText as TextView).hint = "No Spaces Found"
                    (owner.binding.labelText as TextView).visibility = View.VISIBLE
                    val message = "ERROR:" + status
                    Log.d("RoomModule_Mvk\$123", message)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "callGetSubRooms:Res")
        }
    }
}
