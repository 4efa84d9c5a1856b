/*
 * Writes the chat-list summary entry after a message is sent, working from the snapshot this
 * listener receives. `kind` 0 keeps the buyer's entry for the seller through `getBuyerSellersRef`.
 * Any other kind keeps the seller's entry for the buyer through `getSellerBuyersRef`. On each side
 * there are three cases. An entry that holds the side's id gets only its last-message fields
 * updated. An entry without that id gets the full set of fields merged in. No entry at all gets a
 * new one. The text, type and sometimes the time come from the `MessageRecord` passed in at
 * construction.
 */
package app.chat.callbacks

import android.text.TextUtils
import android.util.Log
import app.util.collections.MapUtils
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.DataHolder
import database.Constants
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.message.ChatListItem
import app.message.ChatRoomDto
import app.message.MessageRecord
import com.google.firebase.database.DataSnapshot
import java.util.HashMap

private const val TAG = "ChatActivity_Mvk\$123"

/**
 * `message` is the record just sent. Its text, type and time become the entry's summary.
 */
class ChatDatabaseListener(
    private val activity: ChattingActivityNew,
    private val message: MessageRecord,
    private val kind: Int
) : ValueEventListener {

    /**
     * Kind 0 ignores a cancelled read. Other kinds only log the error text.
     */
    override fun onCancelled(error: DatabaseError) {
        when (kind) {
            0 -> Unit

            else -> {
                val message = error.message
                Log.d(TAG, "Database Error:$message")
            }
        }
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        when (kind) {
            // Buyer side: create or update the chat entry with the seller
            0 -> {
                // A null value means no entry exists yet, so the create branch below runs.
                if (snapshot.value != null) {
                    // If the snapshot cannot be mapped to `ChatRoomDto`, `getValue` gives null,
                    // the `let` is skipped, and nothing is written.
                    val chatRoomDto = snapshot.getValue(ChatRoomDto::class.java)
                    chatRoomDto?.let { dto ->
                        if (dto.companyId != null && !TextUtils.isEmpty(dto.companyId)) {
                            try {
                                Log.d(TAG, "updateBuyerSellerDetailsMap")
                                // `updateChildren` changes only these three keys, so the stored
                                // name, logo and counts are kept. The time here is `message.time`,
                                // while the other branches read a fresh timestamp.
                                val map = HashMap<String, Any?>()
                                map["lastMessage"] = message.message
                                map["lastMsgTime"] = message.time
                                map["msgType"] = message.type
                                activity.getBuyerSellersRef().updateChildren(map)
                            } catch (e: Exception) {
                                // Only exceptions thrown while starting the write land here. A
                                // failure of the write itself is reported later through its task,
                                // which is not listened to here.
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else {
                            val buyerSellersRef = activity.getBuyerSellersRef()
                            // Merges the partner's identity fields with the summary. This side's
                            // unread count is written as 0, and `buyerSellerStatus` as 0.
                            val map = HashMap<String, Any?>()
                            map["userId"] = activity.userId
                            map["companyName"] = activity.chatPartner.companyName
                            map["companyLogo"] = activity.chatPartner.companyLogo
                            map["companyId"] = activity.companyId
                            map["newMsgCount"] = 0
                            map["lastMessage"] = message.message
                            // Uses the same timestamp read as elsewhere: a `String` timestamp
                            // parsed to `Long`, or the device clock if the cast or parse fails.
                            map["lastMsgTime"] = try {
                                (MapUtils.getValue(Constants.TIMESTAMP) as String).toLong()
                            } catch (e: Exception) {
                                System.currentTimeMillis()
                            }
                            map["msgType"] = message.type
                            map["buyerSellerStatus"] = 0
                            buyerSellersRef.updateChildren(map).addOnCompleteListener(TaskLogListener(0))
                        }
                    }
                } else {
                    // With no entry, the activity's shared `chatPartner` object is filled in
                    // place, so later code on the activity sees these values. `setValue` then
                    // replaces whatever is stored at the reference with that whole object.
                    val buyerSellersRef = activity.getBuyerSellersRef()
                    activity.chatPartner.userName = ""
                    activity.chatPartner.userId = activity.userId
                    activity.chatPartner.companyName = activity.chatPartner.companyName
                    activity.chatPartner.companyLogo = activity.chatPartner.companyLogo
                    activity.chatPartner.companyId = activity.companyId
                    activity.chatPartner.newMsgCount = 0
                    activity.chatPartner.lastMessage = message.message
                    activity.chatPartner.msgType = message.type
                    val partner = activity.chatPartner
                    partner.lastMsgTime = try {
                        (MapUtils.getValue(Constants.TIMESTAMP) as String).toLong()
                    } catch (e: Exception) {
                        System.currentTimeMillis()
                    }
                    // Completion is passed to `TaskLogListener` with kind 1. The update branch
                    // above uses kind 0.
                    buyerSellersRef.setValue(activity.chatPartner).addOnCompleteListener(TaskLogListener(1))
                }
            }

            // Seller side: create or update the chat entry with the buyer
            else -> {
                if (snapshot.value != null) {
                    // On the seller side, the presence of `userId` decides between a short update
                    // and a full merge, instead of `companyId`.
                    val chatListItem = snapshot.getValue(ChatListItem::class.java)
                    chatListItem?.let { item ->
                        if (item.userId != null) {
                            try {
                                Log.d(TAG, "updateSellerBuyerDetailsMap")
                                val map = HashMap<String, Any?>()
                                map["lastMessage"] = message.message
                                map["lastMsgTime"] = message.time
                                // The unread count is whatever `Constants.newMsgCount()` returns,
                                // written as is.
                                map["newMsgCount"] = Constants.newMsgCount()
                                map["msgType"] = message.type
                                activity.getSellerBuyersRef().updateChildren(map)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else {
                            Log.d(TAG, "updateSellerBuyerDetails")
                            // `DataHolder.user` is read three times. If it is null, the name and
                            // school become null, and Firebase's `updateChildren` deletes children
                            // set to null. The avatar falls back to "" instead.
                            val account = DataHolder.user
                            val firstName = account?.mobFirstName
                            val account2 = DataHolder.user
                            val schoolName = account2?.mobUserSchoolName
                            val map = HashMap<String, Any?>()
                            map["userId"] = activity.buyerId
                            val account3 = DataHolder.user
                            var mobUserAvatar = account3?.mobUserAvatar
                            if (mobUserAvatar == null) mobUserAvatar = ""
                            map["profilePhoto"] = mobUserAvatar
                            map["userName"] = firstName
                            map["companyName"] = schoolName
                            // An existing entry without a `userId` gets `chatRequest` "2". A new
                            // entry further down gets "".
                            map["chatRequest"] = "2"
                            map["companyId"] = activity.buyerCompanyId
                            map["lastMessage"] = message.message
                            map["lastMsgTime"] = try {
                                (MapUtils.getValue(Constants.TIMESTAMP) as String).toLong()
                            } catch (e: Exception) {
                                System.currentTimeMillis()
                            }
                            map["newMsgCount"] = Constants.newMsgCount()
                            map["msgType"] = message.type
                            activity.getSellerBuyersRef().updateChildren(map)
                        }
                    }
                } else {
                    // Builds the same map as the merge branch, but with an empty `chatRequest`, a
                    // starting unread count of 1 and `buyerSellerStatus` 0. `updateChildren`
                    // creates these keys under the missing node.
                    Log.d(TAG, "createSellerBuyerDetails")
                    val account = DataHolder.user
                    val firstName = account?.mobFirstName
                    val account2 = DataHolder.user
                    val schoolName = account2?.mobUserSchoolName
                    val map = HashMap<String, Any?>()
                    map["userId"] = activity.buyerId
                    val account3 = DataHolder.user
                    var mobUserAvatar = account3?.mobUserAvatar
                    if (mobUserAvatar == null) mobUserAvatar = ""
                    map["profilePhoto"] = mobUserAvatar
                    map["userName"] = firstName
                    map["companyName"] = schoolName
                    map["chatRequest"] = ""
                    map["companyId"] = activity.buyerCompanyId
                    map["lastMessage"] = message.message
                    map["lastMsgTime"] = try {
                        (MapUtils.getValue(Constants.TIMESTAMP) as String).toLong()
                    } catch (e: Exception) {
                        System.currentTimeMillis()
                    }
                    map["newMsgCount"] = 1
                    map["msgType"] = message.type
                    map["buyerSellerStatus"] = 0
                    activity.getSellerBuyersRef().updateChildren(map)
                }
            }
        }
    }
}
