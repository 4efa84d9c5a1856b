package app.myprofile.handlers

import android.content.Intent
import android.util.Log
import android.view.View
import app.model.FeedRepository as DropDownResponse
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns

private const val TAG = "MyProfileAct_Mvk\$123"

/**
 * Applies drop-down results to the activity's progress bar and fields (kind 0, an observer of the
 * db-defined-dropdowns reply); any other kind is the profile picture picker's result, the Intent
 * to start.
 */
class DropDownResponseHandler(private val activity: MyProfileActivity, private val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> handleDropDownValues(p1 as Resource<DropDownResponse>?)
            else -> handleProphileIntent(p1 as Intent)
        }
    }

    fun handleDropDownValues(res: Resource<DropDownResponse>?) {
        res ?: return
        Log.d(TAG, "DropDownResponse::${Gson().toJson(res)}")
        when (res.status) {
            ResourceStatus.LOADING -> activity.binding.progressBar.visibility = View.VISIBLE
            ResourceStatus.SUCCESS -> {
                activity.binding.progressBar.visibility = View.GONE
                res.data?.let {
                    // Status is numeric here. A SUCCESS with a null body or null data only hides
                    // the progress bar.
                    when (it.status) {
                        200 -> {
                            Log.d(TAG, "Response:${Gson().toJson(it)}")
                            // data arrives untyped (a JSON map); it is read into the drop-downs model.
                            it.data?.let { data -> activity.assignDropDownValues(Gson().fromJson(Gson().toJson(data), MyProfileDropDowns::class.java)) }
                        }
                        else -> {
                            Log.d(TAG, "Response:${it.message}")
                            // Appending "" turns a null message into the text "null" rather than
                            // failing.
                            activity.showErrorDialog("", it.message + "")
                        }
                    }
                }
            }
            ResourceStatus.ERROR -> activity.binding.progressBar.visibility = View.GONE
        }
    }

    fun handleProphileIntent(intent: Intent) {
        activity.profileLauncher.launch(intent)
    }
}
