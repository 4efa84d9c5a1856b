package app.listeners2

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.animation.Animator
import android.app.Activity.RESULT_OK
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.fragment.app.i0_2
import androidx.recyclerview.widget.RecyclerView
import app.diagnostics.DispatchTask
import app.callbacks.FileCallback
import app.category.Category
import app.collection.PendingRequestMap
import app.components.InstanceFactory
import app.components.RegisteredComponent
import app.contract.ActivityResultCallback
import app.guard.CrashGuard
import app.info.ResourceInfo
import app.inject.Provider
import app.inject.ProviderListener
import app.metrics.DropReason
import app.os.CancelListener
import app.productdetails.callbacks2.ProductOverviewFragment
import app.requests.Cache
import app.scheduling.EventSink
import app.sdk.Config
import app.sdk.Config2
import app.settings.AppSettings
import app.sync.GuardedBlock
import app.tasks.Task2
import app.tracking.Logger
import app.transfer.Slave
import app.transfer.Upload
import app.transport.EventFilter
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.SplashActivityForShare
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.storage.e_2
import com.google.firebase.storage.f_2
import java.io.File
import java.util.HashMap
import java.util.HashSet

/**
 * One class serves many callback interfaces. The tag picks the branch, and owner and payload are
 * cast to whatever that branch expects, so a mismatched pairing fails with ClassCastException.
 */
class TaggedDispatcher(
    private val tag: Int,
    private val owner: Any?,
    private val payload: Any?
) : DatabaseFunction, ActivityResultCallback<ActivityResult>, FileCallback, CancelListener,
    Continuation<Any?, Any?>, ProviderListener, InstanceFactory, GuardedBlock {
    override fun createInstallerInfo(container: e_2): Any? {
        // Tag 11 builds a ResourceInfo from the Context; every other tag wraps the component
        // factory call in a trace section named by owner.
        when (tag) {
            11 -> {
                val context = container.a(Context::class.java) as Context
                val targetPackageName: String
                val payload_local = payload as DispatchTask
                // Kinds 13 and 14 give SDK levels as decimal text, 15 gives a device form name,
                // and anything else uses the installer package name.
                when (payload_local.kind) {
                    13 -> {
                        val appInfo = context.getApplicationInfo()
                        targetPackageName = appInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    14 -> {
                        val appInfo = context.getApplicationInfo()
                        targetPackageName = appInfo?.minSdkVersion?.toString() ?: ""
                    }
                    15 -> {
                        // The first matching feature wins, so a device reporting several types
                        // gets the earliest in this order; no match gives "".
                        targetPackageName = when {
                            context.getPackageManager().hasSystemFeature("android.hardware.type.television") -> "tv"
                            context.getPackageManager().hasSystemFeature("android.hardware.type.watch") -> "watch"
                            context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") -> "auto"
                            // The embedded feature is only checked from API 26 up; the version
                            // test short-circuits first.
                            Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                            else -> ""
                        }
                    }
                    else -> {
                        val installerPackageName = context.getPackageManager()
                            .getInstallerPackageName(context.getPackageName())
                        // A null installer name becomes an empty string.
                        targetPackageName = if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                return ResourceInfo(owner as String, targetPackageName)
            }
            else -> {
                val segment = owner as String
                val payload_local = payload as RegisteredComponent
                try {
                    // Because endSection is in finally, begin and end stay paired even if the
                    // factory throws.
                    Trace.beginSection(segment)
                    return payload_local.factory.createInstallerInfo(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val db = o as SQLiteDatabase
        val store_local = owner as EventStore
        val localConfig = store_local.config
        // maxEvents caps the whole result. The filter's own category gets the full budget first,
        // then each other category only gets what is left.
        val remaining = localConfig.maxEvents
        var results = store_local.loadEvents(db, payload as EventFilter, remaining)
        // now try other types
        for (type in Category.values()) {
            // Skips the category already loaded, so its events are not added twice.
            if (type === payload.category) continue
            val queried = results.size
            val needed = localConfig.maxEvents - queried
            // For example, with maxEvents 100, if the first load returns 70, the next category may
            // add at most 30; once 100 is reached the loop stops.
            if (needed <= 0) break
            results.addAll(store_local.loadEvents(db, payload.withCategory(type), needed))
        }

        // load metadata for items that have it
        val events_meta = HashMap<Long, MutableSet<Meta>>()
        // Joins the ids with commas and no trailing comma, e.g. "event_id IN (4,7,9)".
        val query = StringBuilder("event_id IN (")
        for (i in 0 until results.size) {
            query.append(results[i].id) // eventId
            if (i < results.size - 1) query.append(',')
        }
        query.append(')')
        var cursor: Cursor? = null
        try {
            cursor = db.query("event_metadata",
                arrayOf("event_id", "name", "value"),
                query.toString(), null, null, null, null
            )
            // Groups the metadata rows by event id, creating a set on the first row seen for each
            // event.
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var meta = events_meta.get(eventId)
                if (meta == null) {
                    meta = HashSet<Meta>()
                    events_meta[eventId] = meta!!
                }
                meta!!.add(Meta(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closing in finally releases the cursor even when a read throws.
            cursor?.close()
        }
        // Replaces events in place through the iterator, so result order is kept; events without
        // metadata stay as loaded.
        var iterator = results.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (events_meta.containsKey(event.id)) {
                val builder = event.data.toBuilder()
                val eventId = event.id
                for (metadata in events_meta[eventId]!!) builder.addMetadata(metadata.name, metadata.value)
                iterator.set(Event(eventId, event.filter, builder.build()))
            }
        }
        return results
    }

    /**
     * Forwards the provider to owner first, then to payload.
     */
    override fun subscribeBoth(p: Provider) {
        val owner_local = owner as ProviderListener
        owner_local.subscribeBoth(p)
        val payload_local = payload as ProviderListener
        payload_local.subscribeBoth(p)
    }

    /**
     * Every tag acts only on RESULT_OK; other result codes do nothing.
     */
    override fun onActivityResult(result: ActivityResult) {
        val payload_local = payload
        val owner_local = owner
        when (tag) {
            1 -> {
                val owner = owner_local as ProductDetailsNewActivity
                val productId = payload_local as String
                if (result.resultCode == RESULT_OK) {
                    owner.callProductDetailsApi(productId, false, false)
                }
            }
            2 -> {
                // For tag 2 the roles are swapped: the activity is in payload and the image path
                // is in owner.
                val owner = payload_local as TopRankingCatActivity
                if (result.resultCode == RESULT_OK) {
                    // A null path skips the header image, but the category reload and scroll still
                    // run.
                    val imagePath = owner_local as String?
                    if (imagePath != null) {
                        val request = Glide.with(owner).load(imagePath)
                            .placeholder(R.drawable.vector_placeholder)
                        val cachedRequest = ((request as RequestBuilder<*>).centerCrop() as RequestBuilder<*>)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                        (cachedRequest as RequestBuilder<*>).into(owner.binding.headerImage)
                    }
                    owner.loadCategory(owner.subPosition, owner.isFirstLoad)
                    (owner.binding.categoryList as RecyclerView).scrollToPosition(owner.subPosition)
                }
            }
            8 -> {
                val owner = owner_local as ProductOverviewFragment
                if (result.resultCode == RESULT_OK) {
                    val SellerUserId = payload_local as String
                    owner.requestRecommendedProducts("" + SellerUserId)
                }
            }
            else -> {
                val owner = owner_local as SplashActivityForShare
                val path = payload_local as String
                if (result.resultCode == RESULT_OK) {
                    owner.openPage(path)
                }
            }
        }
    }

    override fun execute2(): Any? {
        when (tag) {
            15 -> {
                val store = (owner as EventSink).eventStore as EventStore
                val ids = payload as Iterable<Long>
                // An empty id collection skips the DELETE entirely.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.joinIds(ids)
                    store.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
        }
        // Every tag other than 15 records one drop per map entry, using the entry's count under
        // its key.
        val sink = this.owner as EventSink
        val accIds_local = this.payload as HashMap<String, Int>
        for (iterator in accIds_local.entries) {
            val longValue = iterator.value.toLong()
            val key = iterator.key
            (sink.dropStore as EventStore).recordDrop(longValue, DropReason.INVALID_PAYLOD, key)
        }
        return null
    }

    override fun onFileReady(f: File) {
        val self = owner as Slave
        // upload and file are both set before onReady runs, so the callback sees them; onReady may
        // be null.
        self.upload = payload as Upload
        self.file = f
        self.onReady?.run()
    }

    override fun cancelAnimation() {
        val op = payload as i0_2
        (owner as Animator).end()
        // The message is only built and logged when VERBOSE is enabled for the FragmentManager
        // tag.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $op has been canceled.")
        }
    }

    fun trackInit() {
        val method = payload as String
        if (!CrashGuard.isCrashing(Logger::class.java)) {
            // Null settings count as tracking disabled.
            val settings = owner as AppSettings?
            try {
                var gatingEnabled = false
                val userStatsEnabled = settings != null && settings.trackingEnabled
                // If Config2 fails to initialise, gatingEnabled stays false and nothing is
                // scheduled.
                if (!CrashGuard.isCrashing(Config2::class.java)) {
                    try {
                        Config2.ensureInitialized()
                        gatingEnabled = Config2.gatingFlag.isEnabled()
                    } catch (th: Throwable) {
                        // Throwables go to CrashGuard and are not rethrown.
                        CrashGuard.handleThrowable(th, Config2::class.java)
                    }
                }
                // Both the user's tracking setting and the gating flag must be on.
                if (userStatsEnabled && gatingEnabled) {
                    if (!CrashGuard.isCrashing(Logger)) {
                        try {
                            // Check if already initialized
                            if (!Logger.initScheduled) {
                                // The flag is set before submitting, so later calls that reach
                                // here see it and skip scheduling.
                                Logger.initScheduled = true
                                Config.getExecutor().execute(Task2(method, 1))
                            }
                        } catch (th: Throwable) {
                            CrashGuard.handleThrowable(th, Logger)
                        }
                    }
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, Logger::class.java)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            9 -> {
                val self = owner as Cache
                val key_local = payload as String
                // The pending entry is removed under the Cache's lock, and the same task is passed
                // on so later continuations see its original outcome.
                synchronized(self) {
                    (self.requests as PendingRequestMap).remove(key_local)
                    return task
                }
            }
            else -> {
                val pImgRef = owner as ChattingActivityNew
                val storageRef = payload as f_2
                task.isSuccessful
                // uploadPath is set from the storage reference, and that same value is returned to
                // the next continuation.
                pImgRef.uploadPath = storageRef.c().toString()
                return storageRef.c()
            }
        }
    }
}
