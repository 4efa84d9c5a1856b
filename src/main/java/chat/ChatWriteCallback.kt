/*
 * Writes chat-room summary entries after a database read, with the constructor's type picking the
 * side. Type 0 writes to buyerSellersRef(). When the snapshot's t() is non-null and v() yields a
 * ChatRoomDto, it sends a map of fields to h(). When t() is null, it fills in the ChatRoomDto held
 * in companyInputLayout and passes that object to g(). Any other type sends a map of buyer profile
 * fields from DataHolder.user to sellerBuyersRef() through h(). That happens when t() is null or
 * when v() yields a CompanyUser. Every write sets lastMessage to msg, msgType to mimeType, and
 * lastMsgTime.
 */
package chat

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ServerValue
import D6.m
import android.util.Log
import app.chat.callbacks.TaskLogListener
import app.message.ChatRoomDto
import app.message.CompanyUser
import app.ui.binding.ChatProfileBinding
import app.util.collections.MapUtils
import data.DataHolder

class ChatWriteCallback(val obj: ChatProfileBinding, val msg: String, val mimeType: String, val type: Int) : m {
    override fun n(dataSnapshot: DataSnapshot) {
        when (type) {
            0 -> {
                // If t() is non-null but v() returns null, this branch writes nothing.
                if (dataSnapshot.t() != null) {
                    val chatRoomDto = dataSnapshot.v(ChatRoomDto::class.java)
                    if (chatRoomDto != null) {
                        val chatDb = obj.buyerSellersRef()

                        val updates = HashMap<String, Any?>()
                        // userId and companyId both take otherCompanyId; companyName and
                        // companyLogo are copied from the binding's ChatRoomDto, and that cast
                        // throws if companyInputLayout holds another type.
                        updates["userId"] = obj.otherCompanyId
                        updates["companyName"] = (obj.companyInputLayout as ChatRoomDto).companyName
                        updates?.put("companyLogo", (obj.companyInputLayout as ChatRoomDto).companyLogo)
                        updates["companyId"] = obj.otherCompanyId
                        updates["newMsgCount"] = 0
                        updates["lastMessage"] = msg
                        // Parses the value from MapUtils.valueOf(ServerValue.a) as a Long, so "42" becomes
                        // 42L. A non-String value or a non-numeric string falls back to the local
                        // System.currentTimeMillis().
                        updates["lastMsgTime"] = try {
                            (MapUtils.valueOf(ServerValue.a) as String).toLong()
                        } catch (e: Exception) {
                            System.currentTimeMillis()
                        }
                        updates["msgType"] = mimeType

                        // Completion is logged by TaskLogListener(2), while the full-object write
                        // below uses TaskLogListener(3).
                        chatDb.h(updates).addOnCompleteListener(TaskLogListener(2))
                    }
                } else {
                    val chatDb = obj.buyerSellersRef()
                    // The cast yields the binding's own object, so the assignments below change
                    // the ChatRoomDto that companyInputLayout keeps holding after this call.
                    val chatRoomDto = obj.companyInputLayout as ChatRoomDto

                    chatRoomDto.userName = ""
                    // A plain as String cast throws if userId is null or not a String; the same
                    // holds for otherCompanyId a few lines below.
                    chatRoomDto.userId = (obj.userId) as String
                    chatRoomDto.companyName = chatRoomDto.companyName
                    chatRoomDto.companyLogo = chatRoomDto.companyLogo
                    chatRoomDto.companyId = (obj.otherCompanyId) as String

                    chatRoomDto.newMsgCount = 0
                    chatRoomDto.lastMessage = msg
                    chatRoomDto.lastMsgTime = try {
                        (MapUtils.valueOf(ServerValue.a) as String).toLong()
                    } catch (e: Exception) {
                        System.currentTimeMillis()
                    }
                    chatRoomDto.msgType = mimeType

                    chatDb.g(chatRoomDto).addOnCompleteListener(TaskLogListener(3))
                }
            }
                else -> {
                    if (dataSnapshot.t() != null) {
                        // As in type 0, a non-null t() with a null v() result leads to no write.
                        if (dataSnapshot.v(CompanyUser::class.java) != null) {
                            Log.d("SendInquiryToChat_Mvk$123", "Details Existed")

                            // Safe calls mean a missing DataHolder.user stores null userName and
                            // companyName, while profilePhoto falls back to an empty string.
                            val userName = DataHolder.user?.mobFirstName
                            val companyName = DataHolder.user?.mobUserSchoolName

                            val updates = HashMap<String, Any?>()
                            updates["userId"] = obj.buyerId
                            updates["profilePhoto"] = DataHolder.user?.mobUserAvatar ?: ""
                            updates["userName"] = userName
                            updates["companyName"] = companyName
                            updates["chatRequest"] = "2"
                            // as String? lets a null companyId through but throws for a non-String
                            // value.
                            updates["companyId"] = (obj.companyId) as String?

                            updates["lastMessage"] = msg
                            updates["lastMsgTime"] = try {
                                (MapUtils.valueOf(ServerValue.a) as String).toLong()
                            } catch (e: Exception) {
                                System.currentTimeMillis()
                            }
                            // This is the only write that takes newMsgCount from ServerValue.a(); every
                            // other write resets it to 0.
                            updates["newMsgCount"] = ServerValue.a()
                            updates["msgType"] = mimeType

                            // No completion listener is attached here, unlike the type 0 writes.
                            obj.sellerBuyersRef().h(updates)
                        }
                    } else {

                        val userName = DataHolder.user?.mobFirstName
                        val companyName = DataHolder.user?.mobUserSchoolName

                        // Builds the same keys as the branch above, except that newMsgCount is
                        // fixed at 0.
                        val updates: MutableMap<String, Any?> = HashMap()
                        updates["userId"] = obj.buyerId
                        updates["profilePhoto"] = DataHolder.user?.mobUserAvatar ?: ""
                        updates["userName"] = userName
                        updates["companyName"] = companyName
                        updates["chatRequest"] = "2"
                        updates["companyId"] = (obj.companyId) as String?

                        updates["lastMessage"] = msg
                        updates["lastMsgTime"] = try {
                            (MapUtils.valueOf(ServerValue.a) as String).toLong()
                        } catch (e: Exception) {
                            System.currentTimeMillis()
                        }
                        updates["newMsgCount"] = 0
                        updates["msgType"] = mimeType

                        obj.sellerBuyersRef().h(updates)
                    }
                }
            }
        }

    override fun h(error: DatabaseError) {
        when (type) {
            0 -> {

            }

            else -> {

            }
        }

    }
}
