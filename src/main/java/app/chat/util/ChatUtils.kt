package app.chat.util

import android.content.Context
import android.widget.Toast
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * The database locations of the customer-support chat, under SupportBuyerModule_Live (the root
 * its files use in Storage too):
 *   UserDetails/<userType>/<chatId>            userId, activeNow, activeTime, fcmRegToken
 *   Messages/<senderId>/<companyChatId>/<chatId>/<messageId>   SupportChatMessage
 * senderId is the support side ("A_00"), companyChatId and chatId are "<userType>_<id>".
 */
object ChatUtils {
    private const val ROOT = "SupportBuyerModule_Live"

    @JvmStatic
    fun rootReference(): DatabaseReference = FirebaseDatabase.getInstance().getReference().child(ROOT)

    @JvmStatic
    fun getReference(): DatabaseReference = rootReference()

    @JvmStatic
    fun usersReference(userType: String): DatabaseReference = rootReference().child("UserDetails").child(userType)

    /** The presence entries of one user type; the same location as usersReference. */
    @JvmStatic
    fun getChatRef(userType: String): DatabaseReference = usersReference(userType)

    @JvmStatic
    fun messagesReference(senderId: String, companyChatId: String, chatId: String, userType: String): DatabaseReference =
        rootReference().child("Messages").child(senderId).child(companyChatId).child(chatId)

    @JvmStatic
    fun getChatRef(senderId: String, companyChatId: String, chatId: String, userType: String): DatabaseReference =
        messagesReference(senderId, companyChatId, chatId, userType)

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
