package app.datastore

import A8.D_2
import I0.l_2
import android.content.Context
import display.WindowInsetsHelper
import app.signin.LazyActionInvoker
import app.supplier.list.CallbackAdapter
import app.supplier.list.ListenerAdapter
import i0.E_2
import i0.d_2
import kotlin.reflect.KProperty

class DataStoreDelegate(
    @JvmField val name: String,
    @JvmField val corruptionHandler: CallbackAdapter?,
    @JvmField val migrationsProducer: (Context) -> List<*>,
    @JvmField val scope: D_2
) {
    @Volatile
    @JvmField
    var cachedDataStore: ListenerAdapter? = null

    @JvmField
    val lock = Any()

    // Creates the store once, using double-checked locking.
    operator fun getValue(thisRef: Context, property: KProperty<*>): ListenerAdapter {
        // The fast path reads the volatile field without locking. The second null check inside the
        // lock stops two threads from both building a store.
        cachedDataStore?.let { return it }

        synchronized(lock) {
            if (cachedDataStore == null) {
                val applicationContext = thisRef.applicationContext
                val handler: i0.b? = corruptionHandler
                val migrations = migrationsProducer(applicationContext)
                val fileProducer = l_2(2, applicationContext, this)
                val storage = LazyActionInvoker(fileProducer, 9)
                // With no corruptionHandler given, a WindowInsetsHelper(25) is used instead.
                val resolvedHandler: i0.b = handler ?: WindowInsetsHelper(25)
                val initTasks = listOf(d_2(migrations, null))
                val store = E_2(storage, initTasks, resolvedHandler, scope)
                cachedDataStore = ListenerAdapter(store, 16)
            }
            // Non-null here, because it was either already set or assigned just above.
            return cachedDataStore!!
        }
    }

}
