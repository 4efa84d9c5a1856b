package database

import com.google.firebase.database.ServerValue

/**
 * Values the chat writes whose final value the database fills in: TIMESTAMP becomes the time of
 * the write, newMsgCount() adds one to the unread counter already stored.
 */
object Constants {
    @JvmField
    val TIMESTAMP: Map<String, String> = ServerValue.TIMESTAMP

    @JvmStatic
    fun newMsgCount(): Any = ServerValue.increment(1)
}
