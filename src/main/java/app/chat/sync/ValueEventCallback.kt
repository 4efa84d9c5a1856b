package app.chat.sync

import com.google.firebase.database.core.Path

/** Visits the values of a tree of database locations, folding them into data. */
interface ValueEventCallback {
    fun visit(event: Path, error: Any?, data: Any?): Any?
}
