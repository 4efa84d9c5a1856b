/*
 * Refills SelectGroupDialog's shared groups list whenever a group-list response is observed. It
 * copies every group except the one whose groupId equals the dialog's folderId, then passes the
 * list to the adapter. Kind 0 and any other kind filter the same way, but only kind 0 catches
 * exceptions thrown while copying. Both observers clear and refill the same list, so the latest
 * emission from either one replaces the other's groups instead of adding to them.
 */
package app.adapters3

import android.util.Log
import androidx.lifecycle.Observer
import app.logging.ErrorLogger as AppLog
import app.models.GroupListResponse
import app.models.ProductGroup
import com.google.gson.Gson

class GroupListObserver(
    val dialog: SelectGroupDialog,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // A null response or null data leaves the current list and the adapter untouched.
        val list = it as GroupListResponse?
        when (kind) {
            0 -> {
                val data = list?.data
                if (data != null) {
                    val groups: List<ProductGroup> = data
                    Log.d("WLGBSD_Mvk\$123", "Observed group list size: ${groups.size}")

                    dialog.groups.clear()
                    try {
                        for (group in groups) {
                            if (group.groupId != dialog.folderId) {
                                dialog.groups.add(group)
                            } else {
                                Log.d(
                                    "WLGBSD_Mvk\$123",
                                    "Removed Items ${Gson().toJson(group)}"
                                )
                            }
                        }
                        Log.d("WLGBSD_Mvk\$123", "Group List form observer Size::${dialog.groups.size}")
                    } catch (e: Exception) {
                        AppLog.error(null, "WLGBSD_Mvk\$123", "Exception")
                    }
                    // Also runs after a caught exception, so the adapter can receive a partly
                    // filled list.
                    dialog.adapter.updateData(dialog.groups)
                }
            }

            else -> {
                val data = list?.data
                if (data != null) {
                    dialog.groups.clear()
                    for (i in data) {
                        Log.d("WLGBSD_Mvk$123", "Observed Suppliers Data::${dialog.folderId}")
                        if (i.groupId != dialog.folderId) {
                            dialog.groups.add(i)
                        } else {
                            Log.d("WLGBSD_Mvk$123", "Removed Items ${Gson().toJson(i)}")
                        }
                    }
                    dialog.adapter.updateData(dialog.groups)
                }
            }
        }
    }
}
