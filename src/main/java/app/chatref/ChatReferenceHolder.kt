package app.chatref

import com.google.firebase.database.DatabaseReference

/** The ChatModuleLive location the chat's welcome message is pushed under, made on first use. */
object ChatReferenceHolder {
    @JvmField var chatDatabase: DatabaseReference? = null
}
