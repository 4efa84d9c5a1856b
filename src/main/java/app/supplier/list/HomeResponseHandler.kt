/*
 * Turns network results for the home screen into changes on the fragment it holds, acting as a
 * one-argument callback whose payload type is chosen by the constructor's kind. Kind 0 handles an
 * event list, kind 1 a category list, and any other kind a user record. The argument is cast to
 * the matching Resource type without a check, so the kind must agree with what the caller
 * delivers. Each branch writes straight into the fragment's fields, preferences or DataHolder and
 * calls back into the fragment or its HomeActivity, and every branch hands exceptions to
 * ErrorLogger rather than rethrowing.
 */
package app.supplier.list

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.raldarel.melsalia.data.model.home.EventResponse
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.gson.Gson
import data.DataHolder
import app.network.AppPreferences
import app.network.Resource
import app.logging.ErrorLogger

private const val TAG = "NewHome_Mvk\$123"

/**
 * kind selects the branch in invoke: 0 for events, 1 for categories, anything else for user data.
 */
class HomeResponseHandler(
    private val home: HomeFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as Resource<EventResponse>?
                try {
                    Log.d(TAG, "callGetEventsDataApi Response:" + Gson().toJson(it))
                    // Runs before the status is read, so the pull-to-refresh spinner stops for
                    // every status, and also when the resource is null, since the it!! below then
                    // throws into the catch block.
                    home.binding.refreshLayout.isRefreshing = false
                    when (it!!.status) {
                        Resource.Status.SUCCESS -> {
                            if (it.data?.status == 200) {
                                // Takes the first entry whose deviceType is 1 or 0 and stops,
                                // skipping other types and null entries; for entries with types 2,
                                // 0, 1 the one with type 0 wins. If none match, eventData keeps
                                // its earlier value. A null data list throws and lands in the
                                // catch.
                                for (data in it.data!!.data!!) {
                                    if (data?.deviceType == 1) {
                                        home.eventData = data
                                        break
                                    } else if (data?.deviceType == 0) {
                                        home.eventData = data
                                        break
                                    }
                                }
                                // Stores an empty string when no event or image is set, so the
                                // preference is overwritten rather than left holding an older
                                // image.
                                home.prefs?.updateEventImage(
                                    home.eventData?.appEventImage ?: "",
                                )

                                // The dialog needs both an image and the icon flag equal to 1; an
                                // image with any other flag value only updates the preference.
                                if (!(home.eventData?.appEventImage == null) && home.eventData!!.showAppEventImageIcon == 1){
                                    home.showEventsDialog(home.eventData!!)
                                }
                            }
                        }
                        else -> Unit
                    }
                } catch (e: java.lang.Exception) {
                    ErrorLogger.logException(e, TAG, "callGetEventsDataApi:Res")
                }
            }
            1 -> {
                // Null resources are ignored, and only SUCCESS and ERROR end the loading state;
                // any other status changes nothing.
                val it = p1 as Resource<CategoryListResponse>?
                if (it != null) {
                    try {
                        Log.d(TAG, "callGetMainCategories:Res:" + Gson().toJson(it))
                        when (it.status) {
                            Resource.Status.SUCCESS -> {
                                home.homeViewModel?.loading?.setValue(false)
                                val response = it.data!!

                                // Compared as a string here, unlike the integer status of the user
                                // response; a status other than "200", "400" or "401" leaves the
                                // screen as it is.
                                when (response.status) {
                                    "200" -> {
                                        // The response is saved and then read back and parsed, so
                                        // the categories and hints are built from the stored JSON.
                                        AppPreferences.putString2(
                                            home.activity as HomeActivity,
                                            "MAIN_CATEGORIES",
                                            Gson().toJson(response),
                                        )
                                        //Add categorynames in hint
                                        val mainCatJson: String? = AppPreferences.getPref(
                                            home.activity as HomeActivity,
                                            "MAIN_CATEGORIES",
                                        )
                                        if (!TextUtils.isEmpty(mainCatJson)) {
                                            // A fresh list replaces the old one, so categories
                                            // from an earlier response are not kept.
                                            home.mainCategories = ArrayList()

                                            val categoryListResponse: CategoryListResponse =
                                                Gson().fromJson(
                                                    mainCatJson,
                                                    CategoryListResponse::class.java,
                                                )
                                            home.mainCategories?.addAll(categoryListResponse.data!!)
                                            home.searchHints?.clear()
                                            // Categories without a name add no hint; if none have
                                            // names the hint list stays empty, but the runnable is
                                            // still posted.
                                            for (category in home.mainCategories!!) {
                                                if (category.catName != null) {
                                                    home.searchHints!!.add(category.catName)
                                                }
                                            }
                                            // Starts the hint rotation half a second after the
                                            // hints are filled.
                                            home.handler.postDelayed(home.hintRunnable, 500)
                                        }
                                    }
                                    "400" -> {
                                        Log.d(TAG, "400")
                                        Toast.makeText(
                                            home.activity,
                                            "Categories not found",
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                        // A 400 status and an ERROR resource both show the same
                                        // toast and close the host activity.
                                        home.activity?.finish()
                                    }
                                    "401" -> {
                                        (home.activity as HomeActivity).showSessionExpired(
                                            home.activity as HomeActivity,
                                        )
                                    }
                                }
                            }
                            Resource.Status.ERROR -> {
                                Log.d(TAG, "ERROR:" + it.message)
                                home.homeViewModel?.loading?.setValue(false)
                                Toast.makeText(home.activity, "Categories not found", Toast.LENGTH_SHORT)
                                    .show()
                                home.activity?.finish()
                            }
                            else -> Unit
                        }
                    } catch (ex: java.lang.Exception) {
                        ErrorLogger.logException(ex, TAG, "callGetMainCategories:Res")
                    }
                }
            }
            else -> {
                // Only the payload is checked here, not the resource status, so any resource
                // carrying a non-null response is handled.
                val it = p1 as Resource<UserResponse?>?
                if (it != null) {
                    try {
                        val response = it.data
                        if (response != null) {
                            when (response.status) {
                                200 -> {
                                    // Caches the user in DataHolder and saves it as JSON before
                                    // support-assist info is refreshed.
                                    DataHolder.user = it.data!!.data
                                    AppPreferences.saveUser(
                                        home.activity as HomeActivity,
                                        Gson().toJson(DataHolder.user),
                                    )
                                    home.setSupportAssistInfo()
                                }
                                400 -> {
                                    home.setSupportAssistInfo()
                                }
                                // Shows the server's message if present, otherwise a default text;
                                // this is the only status that skips setSupportAssistInfo.
                                401 -> {
                                    (home.activity as HomeActivity).showSessionExpired(
                                        home.activity as HomeActivity,
                                        it.data!!.message ?: "Your session has been expired",
                                    )
                                }
                                else -> {
                                    home.setSupportAssistInfo()
                                }
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        ErrorLogger.logException(ex, TAG, "callGetUserData:Res")
                    }
                }
            }
        }
    }
}
