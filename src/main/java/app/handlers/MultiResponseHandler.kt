package app.handlers

import android.text.TextUtils
import android.util.Log
import app.auth.BuyerBaseActivity
import app.network.AppPreferences
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.user.UserResponse
import data.DataHolder

/**
 * Answers by kind. 15: the user reloaded by BuyerBaseActivity.callGetUser(successMessage) after a
 * change; a 200 answer replaces the cached and stored user and shows the success message, a 401
 * shows the session-expired dialog.
 */
class MultiResponseHandler(
    private val kind: Int,
    private val target: Any,
    private val argument: Any?
) : (Resource<Any?>?) -> Unit {

    override fun invoke(resource: Resource<Any?>?) {
        if (resource?.status != ResourceStatus.SUCCESS) return
        val activity = target as BuyerBaseActivity
        val res = resource.data as UserResponse? ?: return
        Log.d("BuyerBase_Mvk\$123", "callGetUser:$kind:" + res.status)
        when (res.status) {
            200 -> {
                DataHolder.user = res.data
                AppPreferences.saveUser(activity, Gson().toJson(res.data))
                val message = argument as String?
                if (!TextUtils.isEmpty(message)) activity.showSnackBarSuccessFullBase(message!!)
            }
            401 -> activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
        }
    }
}
