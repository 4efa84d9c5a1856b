/*
 * Reacts to LiveData values for AccountFragment, with type deciding what the value means. Type 0
 * treats it as an unread notification count: any value other than "0" is stored on the fragment
 * and shown in the badge, while "0" clears and hides the badge. Any other type waits for the
 * string "delete_photo", then calls the view model's changePhoto with the stored access token and
 * sends the result to ProfileResponseHandler type 0.
 */
package app.supplier.list

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.network.AppPreferences
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import app.logging.ErrorLogger

class ProfileObserver(
    val fragment: AccountFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(notificationsCount: Any?) {
    when (type) {
        0 -> run {
            val value = notificationsCount as String?
            Log.d("AccountFragment_Mvk\$123", "callNotificationsCount::$value")
            if (value != "0") {
                fragment.notificationCount = value!!
                fragment.binding.notificationBadge.text = value
                fragment.binding.notificationBadge.visibility = View.VISIBLE
            } else {
                fragment.binding.notificationBadge.text = ""
                fragment.binding.notificationBadge.visibility = View.GONE
            }
        }
        else -> run {
            notificationsCount as String?
            if(notificationsCount == "delete_photo") {
                try {
                    Log.d("AccountFragment_Mvk\$123", "callDeleteProfilePhotoApi calling:")
                    val token = AppPreferences.getAccessToken(fragment.activity as HomeActivity)
                    // The handler function is turned into an Observer and bound to HomeActivity's
                    // lifecycle, not the fragment's.
                    fragment.viewModel.changePhoto(token!!).observe(
                            fragment.activity as HomeActivity,
                            Observer<Any?>(ProfileResponseHandler(fragment, 0))
                    )
                } catch (ex: Exception) {
                    ErrorLogger.logError(ex,"AccountFragment_Mvk\$123", "callDeleteProfilePhotoApi")
                }

            }
        }
    }
}
}
