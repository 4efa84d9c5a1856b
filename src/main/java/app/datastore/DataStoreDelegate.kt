/*
 * Lazily builds one Preferences DataStore per delegate instance, read as a delegated property on a
 * Context. The first getValue asks migrationsProducer for migrations with the application context
 * and creates the store on the given scope; later calls from any thread return the cached store.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
    @JvmField val name: String,
    @JvmField val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    @JvmField val migrationsProducer: (Context) -> List<DataMigration<Preferences>>,
    @JvmField val scope: CoroutineScope
) {
    /**
     * Volatile so the unlocked read in getValue sees a store fully published by the thread that
     * created it.
     */
    @Volatile
    @JvmField
    var cachedDataStore: DataStore<Preferences>? = null

    @JvmField
    val lock = Any()

    // Creates the store once, using double-checked locking.
    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        cachedDataStore?.let { return it }

        synchronized(lock) {
            if (cachedDataStore == null) {
                // The application context, not thisRef itself, goes to the migrations and the file
                // lambda, so an Activity used as the receiver is not held by the store.
                val applicationContext = thisRef.applicationContext
                val handler = corruptionHandler
                val migrations = migrationsProducer(applicationContext)
                // The store's file is <name>.preferences_pb under the app's datastore folder.
                val fileProducer = { applicationContext.preferencesDataStoreFile(name) }
                // With no corruptionHandler given, the library's default (rethrow) is used.
                cachedDataStore = PreferenceDataStoreFactory.create(handler, migrations, scope, fileProducer)
            }
            return cachedDataStore!!
        }
    }

}
