/*
 * Turns Resource results from AccountFragment's view model calls into UI updates, with type naming
 * the call: 1 loads the user, 2 the notification count, 0 deletes the photo, and any other type
 * uploads a photo. LOADING is ignored except for the upload, which shows the fragment's
 * alertDialog and dismisses it again on SUCCESS or ERROR. Successful replies update the shared
 * DataHolder.user and then the fragment's views. Exceptions are logged through ErrorLogger or
 * AppUtils and never passed on.
 */
package app.supplier.list

import android.util.Log
import android.widget.Toast
import app.model.UploadResult
import app.network.Resource
import app.network.Status
import app.notification.NotificationListResponse
import app.regex.StringUtils
import app.util2.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.gson.Gson
import data.DataHolder
import com.bumptech.glide.request.RequestOptions
import app.logging.ErrorLogger

class ProfileResponseHandler(
    val fragment: AccountFragment,
    val type: Int
) : Function1<Any?, Unit> {
    /**
     * Type 1 and the upload branch skip a null response through response?.let, while types 0 and 2
     * cast it directly and so expect a non-null Resource.
     */
    override fun invoke(response: Any?) {
        when (type) {
            1 -> {
                response?.let { it as Resource<*>
                    try {
                        when (it.status) {
                            Status.SUCCESS /*SUCCESS*/ -> {
                                run {
                                    fragment.hideContent()
                                    val jk = Gson().toJson(it)
                                    Log.d("AccountFragment_Mvk\$123", "callGetUser:Res:$jk")
                                    it.data?.let {
                                        val res = it as UserResponse
                                        // Only a body status of 200 replaces DataHolder.user; any
                                        // other status shows the body's message as a toast, and a
                                        // null message becomes the text "null" through the string
                                        // concatenation.
                                        if (res.status != null && res.status == 200) {
                                            DataHolder.user = res.data
                                            res.data?.let {
                                                // setProfileData has its own try, so a failure there
                                                // is logged under getUser while DataHolder.user
                                                // keeps the new data.
                                                try {
                                                    fragment.setProfileData(it)
                                                } catch (ex: Exception) {
                                                    ErrorLogger.logError(ex, "AccountFragment_Mvk\$123", "getUser")
                                                }
                                            }
                                        } else {
                                            val msg = res.message
                                            Toast.makeText(fragment.activity as HomeActivity,"" + msg, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                            }

                            Status.LOADING /*LOADING*/ -> {

                            }
                            Status.ERROR -> {
                                // An error still calls hideContent, as SUCCESS does, before the
                                // message toast.
                                fragment.hideContent()
                                val msg = it.message
                                Toast.makeText(
                                    fragment.activity as HomeActivity,
                                    msg, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.logError(ex, "AccountFragment_Mvk\$123", "callGetUser")
                    }
                }
            }
            2 -> {
                response as Resource<*>
                AppUtils.logJson(response, StringBuilder("callNotificationsCountApi Res:"), "message","AccountFragment_Mvk\$123")
                when (response.status) {
                    Status.SUCCESS /*SUCCESS*/ -> {
                        try {
                            val res = response.data as NotificationListResponse

                            // Status is compared as a string here, unlike the integer checks in
                            // the other branches. Only "200" with a totalCount above 0 posts
                            // unreadCount; for example totalCount 5 and unreadCount 2 post "2". A
                            // null or zero totalCount, "400" or any other status posts "0", which
                            // ProfileObserver type 0 treats as a hidden badge.
                            if (res.status == "200") {
                                if ((res.totalCount ?: 0) > 0) {
                                    fragment.viewModel.notificationCount.value = (res.unreadCount).toString()
                                } else {
                                    fragment.viewModel.notificationCount.value = "0"
                                }
                            } else if (res.status == "400") {
                                fragment.viewModel.notificationCount.value = "0"
                            } else {
                                fragment.viewModel.notificationCount.value = "0"
                            }
                        } catch (ex: NullPointerException) {
                            ErrorLogger.logError(ex, "AccountFragment_Mvk\$123", "callNotificationsCountApi")
                        } catch (ex: Exception) {
                            ErrorLogger.logError(ex, "AccountFragment_Mvk\$123", "callNotificationsCountApi")
                        }
                    }
                    Status.LOADING /*LOADING*/ -> {
                    }
                    Status.ERROR -> {
                    }
                }
            }
            0 -> {
            response as Resource<*>
            AppUtils.logJson(response, StringBuilder("callDeleteProfilePhotoApi Res:"), "message","AccountFragment_Mvk\$123")
            when (response.status) {
                Status.SUCCESS -> {
                    try {
                        // On a 200 reply the photo field becomes the avatar of DataHolder.user, if
                        // a user is loaded, and is shown in profileImage.
                        val obj = response.data as UploadResult
                        obj.let {
                            if (obj.status != null && obj.status == 200) {
                                DataHolder.user?.mobUserAvatar = obj.photo
                                val ou = (fragment.activity as HomeActivity)
                                // The photo is loaded without disk caching and cropped to a
                                // circle.
                                com.bumptech.glide.Glide.with(ou)
                                    .load(obj.photo)
                                    .diskCacheStrategy(
                                        DiskCacheStrategy.NONE
                                    )
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(fragment.binding.profileImage)
                            }
                        }
                    } catch (ex: NullPointerException) {
                        ErrorLogger.logError(ex, "AccountFragment_Mvk\$123","callDeleteProfilePhotoApi")
                    } catch (ex: Exception) {
                        ErrorLogger.logError(ex, "AccountFragment_Mvk\$123","callDeleteProfilePhotoApi")
                    }
                }
                Status.LOADING -> {

                }
                Status.ERROR -> {
                }
            }
        }
            else -> {
            response?.let { it as Resource<*>
                try {
                    when (it.status) {
                        Status.SUCCESS -> {
                            try {
                                // alertDialog is asserted non-null in every upload state, so a
                                // null dialog throws and the surrounding catch logs it, skipping
                                // the rest of that state's work.
                                fragment.alertDialog!!.dismiss()
                                val obj = it.data as UploadResult?
                                obj?.let { _ ->
                                    val res = Gson().toJson(it)
                                    Log.d("AccountFragment_Mvk\$123", "uploadProfileNew:Res:$res")
                                    if (obj.status != null && obj.status == 200) {
                                        // The uploaded image URL comes from fileUrl, and when it
                                        // is null nothing is updated.
                                        val IMAGE_RES = obj.fileUrl
                                        IMAGE_RES?.let {
                                            // DataHolder.user must already be loaded, because it
                                            // is asserted non-null before the avatar is set.
                                            DataHolder.user!!.mobUserAvatar = IMAGE_RES
                                            DataHolder.user = DataHolder.user
                                            // The view is reloaded only for URLs that
                                            // StringUtils.endsWith matches against ".png" or
                                            // ".jpg"; other URLs still update the stored avatar
                                            // but leave the image as it was.
                                            if (StringUtils.endsWith(IMAGE_RES, ".png") || StringUtils.endsWith(IMAGE_RES, ".jpg")
                                            ) {
                                                val ou = (fragment.activity as HomeActivity)
                                                com.bumptech.glide.Glide.with(ou).load(IMAGE_RES).placeholder(R.mipmap.logo)
                                                    .into(fragment.binding.profileImage)
                                            }
                                        }
                                    } else {
                                        // A non-200 reply shows both an error dialog with the
                                        // Resource's message and a fixed toast, then logs the
                                        // Resource as JSON.
                                        val msg = it.message
                                        (fragment.activity as HomeActivity).showErrorDialog("", ""+msg)
                                        Toast.makeText(
                                            fragment.activity as HomeActivity,
                                            "Image not uploaded",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        val response = "Response: " + Gson().toJson(it)
                                        Log.d("AccountFragment_Mvk\$123", response)
                                    }
                                }
                            } catch (ex: Exception) {
                                AppUtils.logException(ex, StringBuilder(""), "AccountFragment_Mvk\$123",null)
                            }
                        }
                        Status.ERROR -> {
                            try {
                                fragment.alertDialog!!.dismiss()
                                Toast.makeText(
                                    fragment.activity as HomeActivity,
                                    "Image not uploaded",
                                    Toast.LENGTH_SHORT
                                ).show()
                                val response = "Response: " + Gson().toJson(it)
                                // The error path passes a null exception, so only the Resource
                                // JSON is logged.
                                ErrorLogger.logError(null, "AccountFragment_Mvk\$123", response)
                            } catch (ex: Exception) {
                                AppUtils.logException(ex, StringBuilder(""), "AccountFragment_Mvk\$123",null)
                            }
                        }
                        Status.LOADING -> {
                            try {
                                fragment.alertDialog!!.show()
                                Log.d("AccountFragment_Mvk\$123", "Loading..")
                            } catch (ex: Exception) {
                                AppUtils.logException(ex, StringBuilder(""), "AccountFragment_Mvk\$123",null)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex, StringBuilder(""), "AccountFragment_Mvk\$123",null)
                }
            }
        }
        }
}
}
