/*
 * Handles taps on the group invitation screen. Action 0 sends the screen's wishlist share link as
 * an accept request through the activity's view model, off the main thread, and passes the
 * response to an observer tied to the activity. Any other action closes the screen.
 */
package app.listeners

import android.util.Log
import android.view.View
import androidx.lifecycle.liveData
import com.raldarel.melsalia.ui.main.activities.mywishlist.GroupInvitationActivity
import com.google.gson.Gson
import app.coroutines.IoDispatchers
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils

/** Click handler of the group invitation screen; [action] 0 accepts the invitation, others close the screen. */
class InvitationClickListener(val activity: GroupInvitationActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val b_2 = activity
        when (action) {
            0 -> {
                val hashMap = HashMap<String, String>().apply {
                    put("share_link", b_2.wishListUrl)
                }
                try {
                    // When offline, the tap does nothing and shows nothing.
                    if (NetworkUtils.isConnected(b_2)) {
                        val token = AppPreferences.getAccessToken(b_2)

                        Gson().toJson(hashMap).let {
                            Log.d("GIA_Mvk$123", "storeWishlistSharedFolderAccept Req: $it")
                        }

                        // With no view model, no request is sent.
                        b_2.viewModel?.let { viewModel ->
                            val authToken = token!!
                            // The block runs on the IO dispatcher once the activity, as lifecycle
                            // owner, is active, and emits its single result to the observer.
                            liveData(IoDispatchers.IO) {
                                emit(viewModel.storeWishlistSharedFolderAccept(authToken, hashMap))
                            }.observe(b_2, ObserverWrapper(0, InvitationAcceptHandler(b_2)))
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "GIA_Mvk$123", "moveWishListSupplierToFolderApi")
                }
            }
            else -> {
                b_2.finish()
            }
        }
    }

}
