/*
 * Reacts to Firebase reads and list paging callbacks, choosing the work by the numeric type given
 * at construction and casting target to the screen that work belongs to. In onDataChange, type 5
 * writes the buyer's presence under the ChattingActivityNew buyer reference, and every other type
 * writes it under the SupportChatActivity chat node. Both run only when the snapshot holds a
 * usable token. In loadMore, types 4, 7 and 10 and any other value each page a different list
 * fragment, passing flag along. flag is also the presence value written to activeNow, and
 * notifyState just routes to loadMore.
 */
package R

import android.util.Log
import app.network.AppPreferences
import callback.LoadMoreCallback
import app.chat.util.ChatUtils
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import app.enquiry.EnquiryListFragment
import app.supplier.list.ListenerAdapter as ChatActionPublisher
import app.logging.ErrorLogger
import app.notifications.list.NotificationsListFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2

/**
 * One handler serves several unrelated callbacks. `type` selects the behaviour, and `target` must
 * hold the object that branch casts to, or the callback fails with ClassCastException.
 */
// Types 0, 2, 8 and 9 (text direction, joining values, posting tasks to a Handler) and the menu and
// bottom-sheet inset callbacks were copies of androidx/appcompat/material internals; nothing in the app builds them.
class ActiveStatusHandler : LoadMoreCallback, ValueEventListener {

    /**
     * Chooses the branch in onDataChange and loadMore. Any value other than 5 takes the support
     * chat branch there, and any value other than 4, 7 and 10 takes RfqListFragment2 paging.
     */
    var type: Int
    val target: Any?
    var flag: Boolean = false

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, flag: Boolean, type: Int) {
        this.type = type
        this.target = target
        this.flag = flag
    }

    /**
     * Always gives type 6, which onDataChange handles in its else branch as a SupportChatActivity
     * presence update, with flag as the activeNow value.
     */
    constructor(flag: Boolean, activity: SupportChatActivity) {
        type = 6
        this.flag = flag
        target = activity
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        when (type) {
            5 -> {
                if (snapshot.value != null) {
                    val chatRefToken = snapshot
                        .value.toString()
                    // Accepts the token only when it is non-blank and not the text "null" in any
                    // letter case, so a node that stores the word null is treated like a missing
                    // one.
                    if (!chatRefToken.isBlank() && !chatRefToken.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {
                        val isActive = flag
                        val activity = target as ChattingActivityNew
                        // A failure in these writes is logged and does not stop the seller lookup
                        // below.
                        try {
                            val chatParentRefBuyer: DatabaseReference =
                                activity.getBuyerDetailsRef()
                            // The onDisconnect writes are queued on the server first, so if this
                            // client's connection drops, activeTime gets the server timestamp and
                            // activeNow gets isActive even when the live writes below never
                            // arrive.
                            chatParentRefBuyer.child("activeTime").onDisconnect()
                                .setValue(ServerValue.TIMESTAMP)
                            chatParentRefBuyer.child("activeNow").onDisconnect()
                                .setValue(isActive)
                            chatParentRefBuyer.child("activeNow")
                                .setValue(isActive)
                            chatParentRefBuyer.child("activeTime")
                                .setValue(ServerValue.TIMESTAMP)
                            val fcmRegToken =
                                AppPreferences.getFcmToken(activity)
                            chatParentRefBuyer.child("fcmRegToken").setValue(fcmRegToken)
                        } catch (ex: Exception) {
                            ErrorLogger.log(ex, "ChatActivity_Mvk\$123", "updateBuyerActiveStatus")
                        }
                        // For any seller path other than SELLER_0, the userId child under the
                        // buyer's sellers reference gets a listener: a ChatActionPublisher built
                        // with that reference and 29.
                        if (activity.sellerPath != "SELLER_0") {
                            val chatConnectCompanyRefBuyer =
                                activity.getBuyerSellersRef()
                            chatConnectCompanyRefBuyer.child("userId")
                                .addSingleValueListener(ChatActionPublisher(chatConnectCompanyRefBuyer, 29))
                        }
                    }
                }
            }
            else -> {
                if (snapshot.value != null) {
                    val chatRefToken = snapshot
                        .value.toString()
                    if (!chatRefToken.isBlank() && !chatRefToken.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {
                        val isActive = flag
                        val tag = "SupportChat_Mvk\$123"
                        Log.d(tag, "updateBuyerActiveStatus:$isActive")
                        val activity = target as SupportChatActivity
                        // Unlike the type 5 branch, this one has no try block, so an exception
                        // from the reference lookup or the writes is not caught here.
                        val supportChatRefBuyer: DatabaseReference =
                            ChatUtils.getChatRef(activity.userType)
                                .child(activity.chatId)
                        supportChatRefBuyer.child("activeTime").onDisconnect()
                            .setValue(ServerValue.TIMESTAMP)
                        supportChatRefBuyer.child("activeNow").onDisconnect()
                            .setValue(isActive)
                        supportChatRefBuyer.child("activeNow")
                            .setValue(isActive)
                        supportChatRefBuyer.child("activeTime")
                            .setValue(ServerValue.TIMESTAMP)
                        val fcmRegToken =
                            AppPreferences.getFcmToken(activity)
                        supportChatRefBuyer.child("fcmRegToken").setValue(fcmRegToken)
                        Log.d(tag, "updateNewMsgCountToZero")
                    }
                }
            }
        }
    }

    override fun loadMore(threshold: Int) {
        when (type) {
            4 -> {
                val f = (target as EnquiryListFragment)
                // The end flag is set before the page request, so while it stays true any further
                // loadMore call for this fragment returns without a new request; the other three
                // branches follow the same pattern.
                if (f.isEndReached) return
                f.isEndReached = true
                f.loadEnquiryPage(f.loadState, flag)
            }
            7 -> {
                val f10 = (target as NotificationsListFragment)
                if (f10.isLastPage) return
                f10.isLastPage = true
                f10.fetchNotifications(f10.pendingAction, flag)
            }
            10 -> {
                val f2 = (target as RfqListFragment)
                if (f2.endReached) return
                f2.endReached = true
                f2.loadPage(f2.pageOffset, flag)
            }
            else -> {
                // Any type not listed, including 5 and 6, lands here and is cast to
                // RfqListFragment2, which throws ClassCastException if target is another kind of
                // object.
                val f3 = (target as RfqListFragment2)
                if (f3.draftsEndReached) return
                f3.draftsEndReached = true
                f3.loadDraftsPage(f3.draftsStatus, flag)
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }

    /**
     * Returns flag, the same value onDataChange writes to activeNow.
     */
    fun isActive(): Boolean {
        return flag
    }

    /** The RFQ list adapter reports each bound position here; it asks for the next page as loadMore does. */
    fun notifyState(position: Int) {
        // loadMore's branches do not read the threshold, so the outcome depends only on type, flag
        // and the fragment's end flag, not on position.
        loadMore(position)
    }
}
