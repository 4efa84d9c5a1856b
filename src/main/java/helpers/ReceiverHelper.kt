package helpers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * Registers the screens' SMS receivers from Android 13 on, where a receiver registered at run time
 * must say whether other apps may send to it: the SMS retriever's broadcasts come from Google Play
 * services, another app, so the receiver is exported.
 */
object ReceiverHelper {

    @JvmStatic
    @SuppressLint("InlinedApi")
    fun register(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
