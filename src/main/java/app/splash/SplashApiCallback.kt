/*
 * Handles the result of one of three splash-screen network calls, chosen by the action given at
 * construction: 0 for the main categories, 1 for the room list, and any other value for the user's
 * profile. An instance is passed as a plain function of a Resource. invoke branches first on the
 * action, then on the Resource status, then on the status code inside the response body. The
 * category and room branches fall back to activity.gotoHome() on most failure paths. The profile
 * branch stores the user, or shows dialogs, and does not navigate home.
 */
package app.splash

import android.util.Log
import android.widget.Toast
import data.AppData
import data.DataHolder
import app.network.AppPreferences
import app.network.Resource
import app.network.ResourceStatus
import app.logging.ErrorLogger
import com.raldarel.melsalia.data.model.home.MainCategoryResponse
import com.raldarel.melsalia.data.model.home.RoomListResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.application.MvkApplication
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import com.google.gson.Gson

/**
 * Each instance serves only one request type, because the action is fixed. The state it writes is
 * in AppData and DataHolder, not in this object.
 */
class SplashApiCallback(private val activity: SplashActivity, private val action: Int) :

    (Resource<Any?>?) -> Unit {

    override fun invoke(resource: Resource<Any?>?) {

        when (action) {

            0 -> {
                // A null resource is ignored in this branch. with(resource) lets status and data
                // below refer to the Resource.
                if (resource != null) with(resource) {

                    try {

                        Log.d("Splash_Acme$123", "Res:" + Gson().toJson(resource))
                        // Any status other than SUCCESS and ERROR reaches the empty branch and
                        // changes nothing.
                        when (status) {

                            ResourceStatus.SUCCESS -> {

                                // The cast throws if data is not a MainCategoryResponse, and
                                // res.data!! below throws if the body has no data. Both cases land
                                // in the catch, which still calls gotoHome.
                                val res = data as MainCategoryResponse

                                // The response code is a String here. Only "200" stores the
                                // categories, but every other code still proceeds home without
                                // them.
                                when (res.status) {

                                    "200" -> {

                                        AppData.catModelsList = res.data!!.catModelsList
                                        activity.gotoHome()
                                    }

                                    "400" -> {
                                        activity.gotoHome()
                                    }

                                    else -> {
                                        activity.gotoHome()
                                        // Inside with(resource), $status resolves to the
                                        // Resource's status and not to res.status, so this logs
                                        // SUCCESS rather than the response code.
                                        Log.d("Splash_Acme$123", "ERROR:$status")
                                    }
                                }
                            }

                            ResourceStatus.ERROR -> {
                                activity.gotoHome()
                                Log.d("Splash_Acme$123", "ERROR:$status")
                            }

                            else -> {}
                        }
                    } catch (e: Exception) {

                        activity.gotoHome()
                        ErrorLogger.logException(
                            e, "Splash_Acme$123",
                            "callGetGroupCatCats:Res"
                        )
                    }
                }
            }

            1 -> {
                if (resource != null) with(resource) {

                    try {

                        Log.d(
                            "Splash_Acme$123", "callMainRoomsData:Res:${
                                Gson().toJson(resource)
                            }"
                        )

                        // As in the category branch, statuses other than SUCCESS and ERROR do
                        // nothing.
                        when (status) {

                            ResourceStatus.SUCCESS -> {

                                val res: RoomListResponse = data as RoomListResponse

                                when (res.status) {

                                    "200" -> {

                                        val catRoomsList = res.data?.catRoomsList

                                        // The list is stored before its first room is read, so
                                        // AppData keeps it even when the next line throws.
                                        AppData.catRoomsList = catRoomsList
                                        // Sub-rooms are requested for the first room only. For
                                        // example, a list of three rooms fetches sub-rooms for
                                        // index 0. An empty list throws IndexOutOfBounds, and a
                                        // null list or id throws from !!. In both cases the catch
                                        // sends the user home.
                                        SplashActivity.getSubRooms(activity, catRoomsList?.get(0)?.pk_room_id!!)
                                    }

                                    "400" -> {
                                        activity.gotoHome()
                                    }

                                    "401" -> {
                                        // 401 is the only code in this branch that does not go
                                        // home. It shows the session-expired prompt instead.
                                        activity.showSessionExpired(activity)
                                    }

                                    else -> {
                                        activity.gotoHome()
                                    }
                                }
                            }

                            ResourceStatus.ERROR -> {
                                activity.gotoHome()
                            }

                            else -> {}
                        }
                    } catch (e: Exception) {

                        activity.gotoHome()
                        ErrorLogger.logException(
                            e, "Splash_Acme$123",
                            "callGetGroupCatRooms:Res"
                        )
                    }
                }
            }

            else -> {

                // Unlike the other branches, a null resource is not skipped here. resource!!
                // throws, and the outer catch only logs it, with no navigation.
                try {
                    ErrorLogger.logDebug(
                        "Splash_Acme$123",
                        "callGetUserInfoApi:Response:" + Gson().toJson(resource)
                    )
                    when (resource!!.status) {

                        ResourceStatus.SUCCESS -> {

                            try {

                                // The codes here are compared as Int, unlike the String codes of
                                // the other two responses.
                                val res: UserResponse? = resource.data as UserResponse?

                                if (res != null) {

                                    // A SUCCESS with a null body matches nothing above, so nothing
                                    // happens and the splash screen stays as it is.
                                    when (res.status) {
                                        200 -> {
                                            // The user is kept in memory and saved as JSON in
                                            // preferences before the version check, so both are in
                                            // place when checkAppVersion runs with the "home"
                                            // target.
                                            DataHolder.user = res.data

                                            var json = Gson().toJson(DataHolder.user)
                                            AppPreferences.saveUser(activity, json)

                                            // run skips the version check when res.data was null,
                                            // but initFirebase2 below still runs in that case.
                                            DataHolder.user?.run {
                                                SplashActivity.checkAppVersion(
                                                    activity,
                                                    this.appVersionInfo,
                                                    this,
                                                    "home"
                                                )
                                            }
                                            // With the user known, the chat's Firebase identity is set
                                            // up; last, because a user without an e-mail makes it throw.
                                            (activity.application as MvkApplication).initFirebase2()
                                        }
                                        401 -> {

                                            activity.showSessionExpired(
                                                activity,
                                                res.message ?: "Your session has been expired"
                                            )
                                        }
                                        402 -> {

                                            // Code 402 logs the user out instead of showing a
                                            // prompt.
                                            SplashActivity.logout(activity)
                                        }
                                        400 -> {

                                            // The empty-string concatenation turns a null message
                                            // into the text "null" rather than failing.
                                            activity.showErrorDialog(
                                                "Error",
                                                "" + res.message
                                            )
                                            ErrorLogger.logResponse(res, "Splash_Acme$123")
                                            Toast.makeText(
                                                activity,
                                                "Something went wrong, try again",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                        else -> {

                                            activity.showErrorDialog(
                                                "Error",
                                                "" + res.message
                                            )
                                            ErrorLogger.logDebug(
                                                "Splash_Acme$123",
                                                "Error:" + res.message
                                            )
                                        }
                                    }
                                }


                            } catch (e: Exception) {
                                // Failures inside SUCCESS, such as data of the wrong type, are
                                // only logged. No dialog or navigation follows them.
                                ErrorLogger.logException(
                                    e,
                                    "Splash_Acme$123",
                                    "callGetUserInfoApi"
                                )
                            }
                        }

                        // On ERROR the body is still read as a UserResponse. Only code 401 gets a
                        // reaction, and any other code shows nothing.
                        ResourceStatus.ERROR -> try {

                            val res = resource.data as UserResponse?

                            if (res != null) {

                                when (res.status) {

                                    401 -> {
                                        activity.showSessionExpired(
                                            activity,
                                            res.message ?: "Your session has been expired"
                                        )
                                    }
                                }
                            } else {
                                // A missing body shows the server-off error instead.
                                activity.showUnKnownErrorServerOff()
                            }

                            // This runs for every ERROR, whether or not a dialog was shown.
                            ErrorLogger.logDebug(
                                "Splash_Acme$123",
                                "Error:" + resource.message
                            )
                        } catch (e: Exception) {

                            ErrorLogger.logException(
                                e, "Splash_Acme$123",
                                "callGetUserInfoApi"
                            )
                        }

                        else -> {}
                    }

                } catch (e: Exception) {

                    ErrorLogger.logException(e, "Splash_Acme$123", "callGetUserInfoApi")
                }
            }
        }
    }
}
