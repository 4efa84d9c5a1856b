package com.raldarel.melsalia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What the job tests share: the backend stand-in on a free port with the app's base URL pointed at it, a
 * connected network (Robolectric's default network has no internet capability, which the app checks before
 * each call), screens opened from an Intent, and the main looper run until background calls have answered.
 */
object JobRun {

    fun <T> withBackend(block: () -> T): T {
        BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendServer.baseUrl())
        online()
        try {
            return block()
        } finally {
            BackendServer.stop()
        }
    }

    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): A {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    fun settle(rounds: Int = 30) {
        repeat(rounds) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The next screen the activity started, or null. */
    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}
