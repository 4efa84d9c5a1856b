// Stand-in for the Firebase Realtime Database SDK (not served by any registry): the minified
// names under which part of the app calls it. The classes are the same as the SDK-named ones in
// com.google.firebase.database, which also carry the minified member names called.
package D6

typealias g_2 = com.google.firebase.database.FirebaseDatabase
typealias e_2 = com.google.firebase.database.DatabaseReference
typealias a_2 = com.google.firebase.database.DatabaseError
typealias k_2 = com.google.firebase.database.ServerValue

/** The minified ValueEventListener: n is onDataChange, h is onCancelled. */
interface m {
    fun n(snapshot: com.google.firebase.database.DataSnapshot)

    fun h(error: com.google.firebase.database.DatabaseError)
}
