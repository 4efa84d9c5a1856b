// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. The served SDK delivers messages
// that arrive from Google's servers through the MESSAGING_EVENT intent; none can arrive on this
// machine, so a message is handed to the service directly (a test builds a RemoteMessage and calls
// onMessageReceived on a service Robolectric created). onMessageReceived/onNewToken are the
// members the app overrides.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
