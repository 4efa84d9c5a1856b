// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth is not
// served by any registry here). The app uses it only to give the chat a Firebase identity keyed by
// the user's e-mail: c(email) signs in an account made before, a(email) creates one (and fails with
// UserCollisionException when it exists), d() / signOut() sign out. Accounts live in this process;
// each gets a stable uid derived from the e-mail. Tasks are the real play-services-tasks ones.
package com.google.firebase.auth

import auth.UserCollisionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in user, under the field name that the callers read (null when signed out). */
    @JvmField
    var f: FirebaseUser? = null

    val currentUser: FirebaseUser?
        get() = f

    /** Signs in with an e-mail; fails when no account was created for it. */
    fun c(email: String): Task<Any?> {
        val key = email.trim().lowercase()
        val user = synchronized(accounts) { accounts[key] }
            ?: return Tasks.forException(Exception("There is no user record corresponding to this identifier."))
        f = user
        return Tasks.forResult(user)
    }

    /** Creates an account for an e-mail and signs it in. */
    fun a(email: String): Task<Any?> {
        val key = email.trim().lowercase()
        if (key.isEmpty()) return Tasks.forException(IllegalArgumentException("Given String is empty or null"))
        val user = synchronized(accounts) {
            if (accounts.containsKey(key)) null
            else FirebaseUser(uidOf(key), key).also { accounts[key] = it }
        } ?: return Tasks.forException(UserCollisionException("The email address is already in use by another account."))
        f = user
        return Tasks.forResult(user)
    }

    /** Signs out (the minified name). */
    fun d() {
        f = null
    }

    fun signOut() {
        d()
    }

    companion object {
        private val instance = FirebaseAuth()
        private val accounts = HashMap<String, FirebaseUser>()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        // 28 characters like the uids the real service hands out, the same for the same e-mail.
        private fun uidOf(email: String): String =
            UUID.nameUUIDFromBytes(email.toByteArray()).toString().replace("-", "").substring(0, 28)
    }
}
