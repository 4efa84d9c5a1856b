// Stand-in for the Firebase Realtime Database SDK (not served by any registry): the minified
// listener interface under which part of the app is told a location's value. The SDK's classes
// are in com.google.firebase.database, which also carry the minified member names called.
package D6

/** The minified ValueEventListener: n is onDataChange, h is onCancelled. */
interface m {
    fun n(snapshot: com.google.firebase.database.DataSnapshot)

    fun h(error: com.google.firebase.database.DatabaseError)
}
