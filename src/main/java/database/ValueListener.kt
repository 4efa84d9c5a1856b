package database

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

/** A one-time read's outcome: the data found, or why the read failed. */
interface ValueListener {
    fun onResponse(snapshot: DataSnapshot)

    fun onFailure(error: DatabaseError)
}
