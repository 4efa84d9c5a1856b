// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The served firebase-messaging AAR
// gets its registration token only from Google's installation servers, which this machine cannot
// reach, so the token Task would always fail; this stand-in hands out a local token instead,
// made once per process. getInstance()/c() and getToken()/e() are the plain and minified names
// the callers use.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val localToken = "fcm-local-" + UUID.randomUUID()

    val token: Task<Any?>
        get() = Tasks.forResult(localToken)

    fun e(): Task<Any?> = token

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        @JvmStatic
        fun c(): FirebaseMessaging = instance
    }
}
