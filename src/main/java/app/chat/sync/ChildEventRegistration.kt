/*
 * Adapts database child events for one query into updates of one of two chat screens held by a
 * CallbackAdapter. createEvent turns an EventSpec into a DataEvent whose snapshot points at the
 * child's path. fireEvent then decodes that snapshot and, by event type and target kind, adds or
 * removes messages in the screen's list, refreshes the adapter and scrolls. Registrations are
 * equal when repo, target and query spec all match, and withQuerySpec builds such a copy with only
 * the spec replaced. After the inherited cancelled flag is set, fireEvent ignores every event,
 * while onCancelled reports database errors to the screen.
 */
package app.chat.sync

import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.chat.event.DataEvent
import app.chat.event.EventSpec
import app.chat.event.QuerySpec
import app.chat.node.IndexedNode
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.core.Repo
import app.logging.ErrorLogger
import app.message.MessageDraft
import com.google.firebase.database.DataSnapshot
import app.supplier.list.CallbackAdapter
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessageInfo
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Child event registration that forwards child events to the chat screens.
 * A target kind of 25 is the one-to-one chat screen, any other kind the support chat.
 */
class ChildEventRegistration(val query:Repo, val target:CallbackAdapter, val querySpec: QuerySpec) : EventRegistration()
{

    /**
     * Keeps the same repo and callback target and swaps only the spec, so the copy equals this
     * registration only when the spec is also equal.
     */
    override fun withQuerySpec(spec: QuerySpec): EventRegistration {
        return ChildEventRegistration(query, target, spec)
    }

    override fun createEvent(eventSpec: EventSpec, spec: QuerySpec): DataEvent {
        // The child key is asserted non-null, so an EventSpec without a child key throws here
        // instead of producing an event for the parent path.
        val  path = spec.path.child(eventSpec.childKey!!)
        val database = DatabaseReference(query, path)
        val snapshot = DataSnapshot(database, eventSpec.indexedNode)
        // The previous sibling key is passed through unchanged so the receiver can tell where the
        // child sits in order.
        return DataEvent(eventSpec.eventType, this, snapshot, eventSpec.previousKey)
    }

    override fun matchesEvent(other: EventRegistration): Boolean {
        // Always returns false, so this registration is never treated as matching any other
        // registration, including an equal one.
        return false
    }

    override fun fireEvent(eventData:DataEvent) {
        // A registration cancelled after events were queued drops them here, before any screen is
        // touched.
        if (cancelled.get()) return
        val eventType = eventData.eventType
        val dataSnapshot = eventData.snapshot
        // 0: child removed, 1: child added, 2 and 3: only refresh the chat screen
        when(eventType) {
            1 -> {
                when(target.kind) {
                    25 -> {
                        val activity = target.target as ChattingActivityNew
                        // The empty state is refreshed before the emptiness check below, so it
                        // runs even for snapshots that carry no message.
                        activity.showEmptyState()

                        // A snapshot whose indexed node has no children holds no message fields,
                        // so nothing is decoded or added.
                        if ((dataSnapshot.node as IndexedNode).children.isEmpty()) return
                        try {
                            // A null decode fails the assertion, and the exception is caught and
                            // logged below instead of crashing the listener.
                            val model = dataSnapshot.getValue(MessageDraft::class.java)!!
                            // Messages are grouped by calendar day in the device's default time
                            // zone and locale. For two messages at 09:00 and 18:00 on the same
                            // day, the first stores its date key and gets addTime true, and the
                            // second finds the key and gets false.
                            val date = SimpleDateFormat("dd MMM yyyy").format(Date(model.time))
                            if (activity.messageCache.containsKey(date)) {
                                model.addTime = false
                            } else {
                                activity.messageCache.put(date, date)
                                model.addTime = true
                            }
                            val messageList = activity.messageList
                            messageList.add(model)
                            activity.lastActivityTime = model.time
                            // The whole list is redrawn instead of notifying a single inserted
                            // item.
                            activity.adapter?.notifyDataSetChanged()
                            val recyclerView = activity.binding.messagesRecyclerView as RecyclerView
                            val itemCount = messageList.size
                            recyclerView.smoothScrollToPosition( itemCount)
                            if (messageList.size > 0) {
                                activity.isOnline = true
                            }
                        } catch (e: Exception) {
                            ErrorLogger.log(e, "ChatActivity_Mvk$123", "")
                        }
                    }
                    else -> {
                        // Any kind other than 25 is cast to the support chat screen, so a target
                        // of another type throws ClassCastException here, outside the try block.
                        val activity = target.target as SupportChatActivity
                        activity.hideShimmer()
                        if ((dataSnapshot.node as IndexedNode).children.isEmpty()) return
                        try {
                            val chatMessage = dataSnapshot.getValue(SupportChatMessageInfo::class.java)!!
                            Log.d("messageList", "onChildAdded: " + activity.messages!!.size)
                            val date =
                                SimpleDateFormat("dd MMM yyyy").format(Date(chatMessage.time))
                            // Uses the same per-day rule as the one-to-one branch, with chatParams
                            // as the set of dates already seen.
                            if (activity.chatParams!!.containsKey(date)) {
                                chatMessage.addTime = false
                            } else {
                                activity.chatParams!!.put(date, date)
                                chatMessage.addTime = true
                            }
                            // A message whose time is 0 still records its date key above but is
                            // left out of the list.
                            if (chatMessage.time != 0L) {
                                activity.messages!!.add(chatMessage)
                            }
                            // The last message time tracks only messages addressed to the current
                            // chatId.
                            if(chatMessage.to == activity.chatId)
                                activity.lastMessageTime = chatMessage.time
                            activity.chatAdapter?.notifyDataSetChanged()
                            val recyclerView = activity.binding.detailText as RecyclerView
                            val itemCount = activity.messages!!.size
                            recyclerView.smoothScrollToPosition(itemCount)
                            if (activity.messages!!.size > 0) {
                                activity.hasSentMessage = true
                            }
                        } catch (e: Exception) {
                            // Decode or cast failures in the support branch are logged and the
                            // event is dropped.
                            AppUtils.logErrorMessage(e, StringBuilder(""), "message", "SupportChat_Mvk$123")
                        }
                    }
                }
            }
            // Only the one-to-one screen reacts to removals, and the support screen ignores them.
            0 -> {
                when(target.kind) {
                    25 -> {
                        val activity = target.target as ChattingActivityNew
                        activity.showEmptyState()
                        Log.d("ChatActivity_Mvk$123", "onChildRemoved : " + Gson().toJson("yes"))
                        if ((dataSnapshot.node as IndexedNode).children.isEmpty()) return
                        try {
                            val modal = dataSnapshot.getValue(MessageDraft::class.java)
                            // The element removed is the screen's chatDataStore object, when one
                            // is set, and not the message decoded from the snapshot. The list's
                            // remove matches it by equality.
                            val jsonElement = activity.chatDataStore
                            val messageList = activity.messageList
                            if (jsonElement != null) {
                                messageList.remove(jsonElement)
                            }
                            activity.adapter?.notifyDataSetChanged()

                            if (messageList.size > 0) {
                                activity.isOnline = true
                            }
                        } catch (e: Exception) {
                            ErrorLogger.log(e, "ChatActivity_Mvk$123", "Exception")
                        }
                    }
                }
            }
            // Type 2 refreshes only the one-to-one screen's empty state and leaves the message
            // list unchanged.
            2 -> {
                when(target.kind) {
                    25 -> {
                        val activity = target.target as ChattingActivityNew
                        activity.showEmptyState()
                    }
                }
            }
            // Type 3 behaves the same as type 2.
            3 -> {
                when(target.kind) {
                    25 -> {
                        val activity = target.target as ChattingActivityNew
                        activity.showEmptyState()
                    }
                }
            }
            else -> return
        }
    }

    override fun isEventTypeAccepted(eventType: Int): Boolean {
        // Every event type except 5 is accepted, including types that fireEvent then ignores.
        return eventType != 5
    }

    override fun getSpec(): QuerySpec {
        return querySpec
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ChildEventRegistration) {
            // Equality uses the same three fields as hashCode, so equal registrations hash alike
            // in sets and maps.
            if (other.target == target && other.query == query && other.querySpec == querySpec) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        // The standard 31-multiplier combination of target, repo and spec hashes.
        result = 31 * result + query.hashCode()
        result = 31 * result + querySpec.hashCode()
        return result
    }

    override fun onCancelled(databaseError: DatabaseError) {
        when(target.kind) {
            25 -> {
                // For the one-to-one screen the error is only logged, after the empty state is
                // refreshed.
                val activity = target.target as ChattingActivityNew
                activity.showEmptyState()
                Log.d("ChatActivity_Mvk$123", "onCancelled" + databaseError.message)
            }
            else -> {
                val errorMessage = databaseError.message
                Log.d("SupportChat_Mvk$123", "1147$errorMessage")
                // The support screen shows the database error message to the user as a short toast
                // and then stops its loading shimmer.
                Toast.makeText(target.target as SupportChatActivity, "" + errorMessage, Toast.LENGTH_SHORT).show()

                (target.target as SupportChatActivity).hideShimmer()
            }
        }

    }

    override fun toString(): String {
        // Returns the same fixed text for every instance, without spec or target details.
        return "ChildEventRegistration"
    }
}
