/*
 * Keeps a view counter and the last seen event image URL in SharedPreferences, and resets the
 * counter whenever the URL changes. The HomeActivity constructor uses the "EventPreferences" file,
 * while the no-argument one uses a file obtained through the Facebook SDK's application context.
 */
package app.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.facebook.FacebookSdk

class EventTracker {
    val prefs: SharedPreferences

    constructor(activity: HomeActivity) {
        prefs = activity.getSharedPreferences("EventPreferences", Context.MODE_PRIVATE)
    }

    constructor(){
        prefs = FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.AuthenticationTokenManager.SharedPreferences",
            Context.MODE_PRIVATE
        )
    }

    fun incrementViewCount() {
        val currentCount = prefs.getInt("viewCount", 0)
        Log.d("Event_Mvk\$123","currentCount:"+currentCount)
        prefs.edit().putInt("viewCount", currentCount + 1).apply()
    }

    fun updateEventImage(newUrl: String) {
        val oldUrl = prefs.getString("eventImageUrl", null)
        Log.d("Event_Mvk\$123","oldUrl:"+oldUrl)
        // A first call finds no stored URL (null), so any URL counts as new: it is stored and
        // viewCount goes back to 0.
        if (oldUrl != newUrl) {
            prefs.edit().putString("eventImageUrl", newUrl).apply()
            prefs.edit().putInt("viewCount", 0).apply()
        }
    }
}
