/*
 * Turns one resource emission into the room-chip row of RoomModuleFragment. On ordinal 0 with
 * response code "200" it sets the title and subtitle texts, marks the first item selected, swaps
 * it into the owner's item list, builds a HomeComponentAdapter on roomChips and then asks the
 * owner to load that first item's children. kind chooses between a RoomsResponse (main_rooms, then
 * loadSubRooms) and a SchoolListResponse (schools, then loadSubSchoolCategories). Both paths write
 * the owner's roomAdapter field, so whichever emission arrives last fills the row. Other codes and
 * ordinal 1 stop loading, and ordinal 2 shows the shimmer.
 */
package app.supplier.list

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.Resource
import app.ranking.adapter.HomeComponentAdapter
import com.raldarel.melsalia.data.model.home.RoomsResponse
import com.raldarel.melsalia.data.model.home.SchoolListResponse
import com.google.gson.Gson
import app.logging.ErrorLogger

// kind 0 observes the main rooms response, any other kind the recommended schools response.
internal class RoomResponseHandler(
    private val owner: RoomModuleFragment,
    private val kind: Int,
) : Function1<Resource<*>?, Unit> {

    /**
     * Kind 0 and other kinds follow the same flow: a null emission is ignored, and any exception
     * below is caught and logged and loading is stopped. A missing list, an empty list or a wrong
     * data type leaves the previous list in place.
     */
    override fun invoke(res: Resource<*>?) {
        when (kind) {
            0 -> {
                val resource = res ?: return
                val status = resource.status
                try {
                    // The whole resource, payload included, is serialized with Gson for the debug
                    // log on every emission, and a serialization exception lands in the catch
                    // below.
                    val s = "callMainRoomsData:Res:" + Gson().toJson(resource)
                    Log.d("RoomModule_Mvk\$123", s)
                    // Branches on the position of status in its enum, not its name, so reordering
                    // the enum constants changes which branch runs; positions other than 0, 1 and
                    // 2 have no effect.
                    when (status.ordinal) {
                        0 -> {
                            // The payload is force-unwrapped and cast, so a null payload or one of
                            // another type throws here and goes to the catch before any view is
                            // touched.
                            val response = resource.data!! as RoomsResponse
                            val responseStatus = response.status

                            if (responseStatus == "200") {
                                val titleInfo = response.data?.info
                                if (titleInfo != null) {
                                    val title = titleInfo.title
                                    if (title != null) {
                                        (owner.binding.titleText as TextView).text = title
                                        // subtitle is only overwritten when a title is present, so
                                        // a response without one keeps the earlier value.
                                        owner.subtitle = title
                                    }
                                }

                                (owner.binding.subtitleText as TextView).visibility = View.GONE
                                // The subtitle view is hidden before it gets its text, and nothing
                                // here makes it visible again, so it stays hidden even when
                                // sub_title is present.
                                val subTitleInfo = response.data?.info
                                if (subTitleInfo != null) {
                                    val subTitle = subTitleInfo.sub_title
                                    if (subTitle != null) {
                                        (owner.binding.subtitleText as TextView).text = subTitle
                                    }
                                }

                                // main_rooms is force-unwrapped and indexed at 0 before the old
                                // list is cleared, so a null or empty list throws into the catch
                                // after the title texts above have already been updated.
                                val mainRooms = response.data?.main_rooms!!
                                mainRooms[0].isSelected = true
                                // The previous list object is emptied in place, and then the field
                                // is pointed at the new list.
                                owner.roomItems?.clear()
                                owner.roomItems = mainRooms

                                val activity = owner.mActivity
                                val items = owner.roomItems!!
                                val itemCallback = CallbackAdapter(owner, 2)
                                // A new adapter is built on each "200" response and attached to
                                // roomChips, replacing whatever adapter the row held.
                                owner.roomAdapter = HomeComponentAdapter(
                                    activity,
                                    items,
                                    9,
                                    itemCallback,
                                )
                                (owner.binding.roomChips as RecyclerView).adapter = owner.roomAdapter

                                // The first item, the one just marked selected, seeds the sub-room
                                // request: for main_rooms ids [7, 12], item 7 is highlighted and
                                // "7" is passed to loadSubRooms with 0 and false.
                                val pkRoomId = owner.roomItems!![0].pkRoomId
                                owner.loadSubRooms(
                                    pkRoomId.toString(),
                                    0,
                                    false,
                                )
                            } else {
                                // Any code other than "200" stops loading with true; "400" only
                                // gets its own log text.
                                if (responseStatus == "400") {
                                    owner.stopLoading(true)
                                    Log.d("RoomModule_Mvk\$123", "400")
                                } else {
                                    owner.stopLoading(true)
                                    val message = "ERROR:" + status
                                    Log.d("RoomModule_Mvk\$123", message)
                                }
                            }
                        }

                        // This path reads no payload, so the log carries the resource status
                        // rather than a response code.
                        1 -> {
                            owner.stopLoading(true)
                            val message = "ERROR:" + status
                            Log.d("RoomModule_Mvk\$123", message)
                        }

                        2 -> {
                            // Only the shimmer is shown; the chip list and the titles stay as they
                            // are.
                            owner.showShimmer()
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "RoomModule_Mvk\$123", "callGetMainRooms:Res")
                    // The flag passed to stopLoading is true only when roomItems holds nothing, so
                    // a failed refresh over a row that is already filled passes false.
                    owner.stopLoading(owner.roomItems.isEmpty())
                }
            }

            else -> {
                val resource = res ?: return
                val status = resource.status
                try {
                    val s = "callGetRecommendedSchools :Res:" + Gson().toJson(resource)
                    Log.d("RoomModule_Mvk\$123", s)
                    when (status.ordinal) {
                        0 -> {
                            // Same unwrap and cast as the rooms path, here to SchoolListResponse,
                            // so a rooms-type payload throws and is caught.
                            val response = resource.data!! as SchoolListResponse
                            val responseStatus = response.status

                            if (responseStatus == "200") {
                                (owner.binding.subtitleText as TextView).visibility = View.GONE
                                val subTitleInfo = response.data?.info
                                if (subTitleInfo != null) {
                                    val subTitle = subTitleInfo.sub_title
                                    if (subTitle != null) {
                                        (owner.binding.subtitleText as TextView).text = subTitle
                                    }
                                }

                                val info = response.data?.info
                                val title = info?.title
                                // Unlike the rooms path, subtitle is assigned even when title is
                                // null, so a response without a title clears it.
                                owner.subtitle = title
                                if (title != null) {
                                    (owner.binding.titleText as TextView).text = title
                                }

                                // schools follows the same order as main_rooms: index 0 is
                                // selected first, then the old schoolItems are emptied and
                                // replaced, so an empty list throws before anything is cleared.
                                val schools = response.data?.schools!!
                                schools[0].isSelected = true
                                owner.schoolItems?.clear()
                                owner.schoolItems = schools

                                val activity = owner.mActivity
                                val items = owner.schoolItems!!
                                // The school callback is built from the resource itself as well as
                                // the owner.
                                val itemCallback = CallbackAdapter(
                                    24,
                                    resource,
                                    owner,
                                )
                                // School chips reuse the roomAdapter field and the same roomChips
                                // view, replacing any room adapter shown there.
                                owner.roomAdapter = HomeComponentAdapter(
                                    activity,
                                    items,
                                    14,
                                    itemCallback,
                                )
                                (owner.binding.roomChips as RecyclerView).adapter = owner.roomAdapter

                                // The first school's id, as a string, goes to
                                // loadSubSchoolCategories after the 0; the argument order differs
                                // from loadSubRooms.
                                val pkSchoolId = owner.schoolItems!![0].pkSchoolId
                                owner.loadSubSchoolCategories(
                                    0,
                                    pkSchoolId.toString(),
                                )
                            } else {
                                if (responseStatus == "400") {
                                    owner.stopLoading(true)
                                    Log.d("RoomModule_Mvk\$123", "400")
                                } else {
                                    owner.stopLoading(true)
                                    val message = "ERROR:" + status
                                    Log.d("RoomModule_Mvk\$123", message)
                                }
                            }
                        }

                        1 -> {
                            owner.stopLoading(true)
                            val message = "ERROR:" + status
                            Log.d("RoomModule_Mvk\$123", message)
                        }

                        2 -> {
                            owner.showShimmer()
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "RoomModule_Mvk\$123", "callGetRecommendedSchools:Res")
                    // Same rule as the rooms path, but checked against schoolItems.
                    owner.stopLoading(owner.schoolItems.isEmpty())
                }
            }
        }
    }
}
