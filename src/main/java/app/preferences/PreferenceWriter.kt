/*
 * Sets one key in a mutable preferences set, or removes the key when the value is null, and then
 * calls notifyValue on the holder with the updated preferences.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceWriter(
    private val value: Any?, private val key: Preferences.Key<Any>, private val holder: ObserverWrapper
) {
    suspend fun write(prefs: MutablePreferences) {
        if (value != null) {
            prefs[key] = value
        } else {
            prefs.remove(key)
        }
        holder notifyValue prefs
    }
}
