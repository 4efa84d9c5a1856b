package app.listeners

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.logging.ErrorLogger
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.user.WishListResponse
import com.raldarel.melsalia.ui.main.activities.mywishlist.GroupInvitationActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

/**
 * The answer to accepting a shared wishlist folder (InvitationClickListener action 0): on status
 * 200 the reply's message is shown and the shared wishlists open (as for an invitation already
 * accepted); otherwise the message is shown and the screen stays.
 */
class InvitationAcceptHandler(private val activity: GroupInvitationActivity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        try {
            val resource = value as Resource<*>? ?: return
            Log.d("GIA_Mvk\$123", "storeWishlistSharedFolderAccept Res: " + Gson().toJson(resource))
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val response = resource.data as WishListResponse? ?: return
                    Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                    if (response.status == "200") {
                        val intent = Intent(activity, MyWishListActivity::class.java).apply {
                            putExtra("share", "true")
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
                ResourceStatus.ERROR -> Toast.makeText(activity, "" + resource.message, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "GIA_Mvk\$123", "storeWishlistSharedFolderAccept")
        }
    }
}
