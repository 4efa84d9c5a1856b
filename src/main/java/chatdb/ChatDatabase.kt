package chatdb

import com.google.firebase.database.DatabaseReference

/** The ChatModuleLive location the chat's image upload takes its keys from, made on first use. */
object ChatDatabase {
    @JvmField var reference: DatabaseReference? = null
}
