package app.chat.callbacks

import android.util.Log
import app.chat.util.ChatUtils
import app.message.UserProfile
import app.network.AppPreferences
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import data.DataHolder

/**
 * Reads the support chat user's userId entry before a message is sent. An existing entry only
 * needs its online flag; a missing one gets a full profile written with both timestamps set to
 * now, as the one-to-one chat does for the buyer's details.
 */
class SupportChatUserListener : ValueEventListener {
    var activity: SupportChatActivity? = null
    var companyId: String? = null
    var chatId: String? = null

    override fun onDataChange(snapshot: DataSnapshot) {
        val activity = activity ?: return
        if (snapshot.value != null) {
            activity.setOnlineStatus(true)
            return
        }
        val profile = UserProfile()
        profile.createAt = ChatUtils.currentTime()
        profile.activeNow = true
        profile.activeTime = ChatUtils.currentTime()
        profile.profilePhoto = DataHolder.user?.mobUserAvatar
        profile.userName = DataHolder.user?.mobFirstName
        profile.userId = activity.mobileUserId
        profile.fcmRegToken = AppPreferences.getFcmToken(activity)
        profile.companyName = DataHolder.user?.mobUserSchoolName
        profile.companyId = companyId
        profile.userType = 1
        ChatUtils.usersReference(activity.userType).child(chatId!!).setValue(profile)
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("SupportChat_Mvk$123", "getUsersDetails:" + error.message)
    }
}
