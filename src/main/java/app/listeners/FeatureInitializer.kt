package app.listeners

import analytics.BackEvent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import jalrinia.SettingsCallback
import codec.PriorityCodec
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.firebase.database.DatabaseRegistrar
import components.ComponentFactory
import continuation.ContinuationListener
import debug.DebugLogger
import delegates.DelegateImpl
import events.EventInternal
import features.EventFilter
import features.KeySet
import features.NameSet
import features.PageConfig
import features.PairCollector
import features.ParameterRules
import features.TagCollector
import indexing.IndexingTask
import instrument.InstrumentFallback
import instrument.InstrumentManager
import monitor.SessionMonitor
import org.json.JSONException
import reports.DeviceSupport
import reports.SystemAlertWindow
import app.contract.ActivityResultCallback
import safety.SafeGuard
import sandbox.AudienceSetup
import sdk.AccessTokenOptions
import sdk.ActionWithView
import sdk.EditorActionListener
import sdk.LoggingBehavior
import sdk.ReportingConfig
import settings.FeedRepository
import settings.FragmentListener
import settings.ReportType
import app.callback.RequestLogger
import settings.SetParser
import app.callback.StateListener
import storage.DatabaseFunction
import support.BackgroundFeature
import support.SandboxSupport
import tabs.ResultCallback
import tabs.TabBuilder
import tracker.ScreenTracker
import tracking.EventTracking
import tracking.Rebuilder
import view.OnApplyWindowInsetsListener
import view.WindowInsetsCompat

/**
 * Callback shared by several screens and SDK features; [type] selects
 * which behaviour a callback method runs.
 */
class FeatureInitializer(val type: Int) :
    OnApplyWindowInsetsListener,
    ContinuationListener,
    ComponentFactory,
    ResultCallback,
    ActivityResultCallback<ActivityResult>,
    StateListener,
    DatabaseFunction<SQLiteDatabase, Any> {

    /**
     * Delegates directly to DatabaseRegistrar; the container is passed on as is.
     */
    override fun create(container: com.google.firebase.storage.e_2): Any {
        return DatabaseRegistrar.a(container)
    }

    /**
     * Returns one built event per transport context that has at least one row in events; the
     * result is empty when no events exist.
     */
    override fun apply(db: SQLiteDatabase): Any {
        // DISTINCT keeps a context to one row even when many events point at it.
        val cursor = db.rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras " +
                "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf<String>()
        )
        val result = ArrayList<Any?>()
        // The cursor is closed in finally even when decoding a row throws.
        try {
            while (cursor.moveToNext()) {
                val builder = EventInternal.builder()
                builder.setBackendName(cursor.getString(1))
                // The stored priority integer is mapped back through PriorityCodec.
                builder.priority = PriorityCodec.fromInt(cursor.getInt(2))
                val extras = cursor.getString(3)
                // A null extras column stays null rather than becoming an empty array; flag 0 is
                // Base64.DEFAULT.
                builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                result.add(builder.build())
            }
        } finally {
            cursor.close()
        }
        return result
    }

    override fun handleResult(result: ActivityResult) {
        // The recommendation screens ignore the returned result.
    }

    /**
     * Type 3 leaves the tab title untouched; every other type indexes tabTitles by position, which
     * throws when position is past the end.
     */
    override fun bindTitle(tabBuilder: TabBuilder, position: Int) {
        when (type) {
            3 -> {
                // The company details tabs get no title here.
            }
            else -> tabBuilder.setTitle(ProductDetailsNewActivity.tabTitles[position])
        }
    }

    /**
     * Every branch does work only when isEnabled is true; a false call changes no state here.
     */
    override fun onStateChanged(isEnabled: Boolean) {
        when (type) {
            8 -> {
                // The three reports are registered only when the global ReportingConfig is also
                // on.
                if (isEnabled && ReportingConfig.isEnabled()) {
                    FragmentListener.register(SystemAlertWindow(10), ReportType.CrashReport)
                    FragmentListener.register(SystemAlertWindow(11), ReportType.ErrorReport)
                    FragmentListener.register(SystemAlertWindow(12), ReportType.AnrReport)
                }
            }
            9 -> {
                if (isEnabled && !SafeGuard.isDisabled(EventTracking::class.java)) {
                    try {
                        // The Rebuilder is added to the callbacks before flush runs; each enabled
                        // call adds another one.
                        val rebuilder = Rebuilder()
                        FeedRepository.callbacks.add(rebuilder)
                        FeedRepository.flush()
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, EventTracking::class.java)
                    }
                }
            }
            10 -> {
                if (isEnabled) ActionWithView.primaryEnabled = true
            }
            11 -> {
                if (isEnabled) ActionWithView.secondaryEnabled = true
            }
            12 -> {
                if (isEnabled) ActionWithView.tertiaryEnabled = true
            }
            13 -> {
                if (isEnabled && !SafeGuard.isDisabled(IndexingTask::class.java)) {
                    try {
                        // The inner catch drops any Exception from execute, so only Errors reach
                        // SafeGuard.logError.
                        try {
                            ActionWithView.executor().execute(DelegateImpl(5))
                        } catch (e: Exception) {
                            // ignored
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, IndexingTask::class.java)
                    }
                }
            }
            14 -> {
                if (isEnabled && !SafeGuard.isDisabled(InstrumentManager::class.java)) {
                    try {
                        // Unsupported devices get the fallback and never mark InstrumentManager as
                        // started.
                        if (!DeviceSupport.isSupported()) {
                            InstrumentFallback.enable()
                        } else {
                            // The started flag is set before start() is called.
                            InstrumentManager.started.set(true)
                            InstrumentManager.start()
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, InstrumentManager::class.java)
                    }
                }
            }
            15 -> {
                if (isEnabled && !SafeGuard.isDisabled(ParameterRules::class.java)) {
                    try {
                        // Rules are fetched only while ParameterRules is off; once enabled, later
                        // calls skip the fetch.
                        if (!ParameterRules.enabled) {
                            if (!SafeGuard.isDisabled(ParameterRules)) {
                                try {
                                    val settings = FeedRepository.fetchConfig(ActionWithView.appId(), false)
                                    if (settings != null) {
                                        ParameterRules.loadRules(settings.paramRules)
                                    }
                                } catch (e: Throwable) {
                                    // A fetch or load failure is logged, and the enabled flag
                                    // below is still computed from whatever rules are already
                                    // held.
                                    SafeGuard.logError(e, ParameterRules)
                                }
                            }
                            // Either rule list being non-empty is enough to enable.
                            ParameterRules.enabled =
                                !ParameterRules.primaryRules.isEmpty() || !ParameterRules.secondaryRules.isEmpty()
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, ParameterRules::class.java)
                    }
                }
            }
            16 -> {
                if (isEnabled && !SafeGuard.isDisabled(EventFilter::class.java)) {
                    try {
                        EventFilter.enabled = true
                        EventFilter.initialize()
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, EventFilter::class.java)
                    }
                }
            }
            17 -> {
                if (isEnabled && !SafeGuard.isDisabled(PageConfig::class.java)) {
                    try {
                        if (!SafeGuard.isDisabled(PageConfig)) {
                            try {
                                val settings = FeedRepository.fetchConfig(ActionWithView.appId(), false)
                                if (settings != null) {
                                    // A null settings result keeps the previous page config.
                                    PageConfig.config = settings.pageConfig
                                }
                            } catch (e: Throwable) {
                                SafeGuard.logError(e, PageConfig)
                            }
                        }
                        // This only ever turns PageConfig on; a null config leaves the flag as it
                        // was.
                        if (PageConfig.config != null) {
                            PageConfig.enabled = true
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, PageConfig::class.java)
                    }
                }
            }
            18 -> {
                if (isEnabled && !SafeGuard.isDisabled(KeySet::class.java)) {
                    try {
                        if (!SafeGuard.isDisabled(KeySet)) {
                            try {
                                val settings = FeedRepository.fetchConfig(ActionWithView.appId(), false)
                                if (settings != null) {
                                    // When parsing yields null, the keys from an earlier load are
                                    // kept.
                                    val parsedKeys = SetParser.parseSet(settings.keyList)
                                    if (parsedKeys != null) {
                                        KeySet.keys = parsedKeys
                                    }
                                }
                            } catch (e: Throwable) {
                                SafeGuard.logError(e, KeySet)
                            }
                        }
                        val keys = KeySet.keys
                        // Keys that are null or empty never enable KeySet, and an earlier true
                        // flag is not cleared.
                        if (keys != null && !keys.isEmpty()) {
                            KeySet.enabled = true
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, KeySet::class.java)
                    }
                }
            }
            19 -> {
                if (isEnabled && !SafeGuard.isDisabled(TagCollector::class.java)) {
                    try {
                        TagCollector.load()
                        // Enabled only when load produced at least one tag.
                        if (!TagCollector.tags.isEmpty()) {
                            TagCollector.enabled = true
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, TagCollector::class.java)
                    }
                }
            }
            20 -> {
                if (isEnabled && !SafeGuard.isDisabled(PairCollector::class.java)) {
                    try {
                        PairCollector.load()
                        // Unlike the branches above, this recomputes the flag on every call, so an
                        // empty load turns PairCollector off again.
                        if (PairCollector.firstEntries.isEmpty() && PairCollector.secondEntries.isEmpty()) {
                            PairCollector.enabled = false
                        } else {
                            PairCollector.enabled = true
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, PairCollector::class.java)
                    }
                }
            }
            21 -> {
                if (isEnabled) {
                    val loggingBehavior = LoggingBehavior.APP_EVENTS
                    try {
                        // SettingsCallback(0) handles the response of this GET.
                        val callback = SettingsCallback(0)
                        val graphRequest = AccessTokenOptions(
                            null,
                            ActionWithView.appId() + "/jalrinia_settings",
                            null,
                            EditorActionListener.GET,
                            callback
                        )
                        RequestLogger.log(loggingBehavior, "K3.c", " \n\nCreating Graph Request: \n=============\n%s\n\n ", graphRequest)
                        graphRequest.send()
                    } catch (e: JSONException) {
                        RequestLogger.log(loggingBehavior, "K3.c", " \n\nGraph Request Exception: \n=============\n%s\n\n ", EventTracking.describe(e))
                    }
                }
            }
            22 -> {
                if (isEnabled && !SafeGuard.isDisabled(BackEvent::class.java)) {
                    try {
                        BackEvent.enabled = true
                        // The flag is set before the logger, so if DebugLogger construction
                        // throws, BackEvent stays enabled without a new logger.
                        BackEvent.logger = DebugLogger(ActionWithView.appContext())
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, BackEvent::class.java)
                    }
                }
            }
            23 -> {
                if (isEnabled && !SafeGuard.isDisabled(AudienceSetup::class.java)) {
                    try {
                        val context = ActionWithView.appContext()
                        // gpsDebugLogger is assigned first because the failure report below is
                        // sent through it.
                        AudienceSetup.gpsDebugLogger = DebugLogger(context)
                        "https://www.${ActionWithView.domain}/privacy_sandbox/pa/logic"
                        val errorMsg: String = try {
                            SandboxSupport.requireManager()
                            throw NullPointerException()
                        } catch (e: Exception) {
                            val reason = e.toString()
                            Log.w(AudienceSetup.TAG, "Failed to get CustomAudienceManager: $e")
                            reason
                        } catch (e: NoClassDefFoundError) {
                            val reason = e.toString()
                            Log.w(AudienceSetup.TAG, "Failed to get CustomAudienceManager: $e")
                            reason
                        } catch (e: NoSuchMethodError) {
                            val reason = e.toString()
                            Log.w(AudienceSetup.TAG, "Failed to get CustomAudienceManager: $e")
                            reason
                        }
                        val gpsDebugLogger = AudienceSetup.gpsDebugLogger
                        val bundle = Bundle()
                        // The failure text is sent under the key gps_pa_failed_reason with the
                        // event gps_pa_failed.
                        bundle.putString("gps_pa_failed_reason", errorMsg)
                        gpsDebugLogger.log("gps_pa_failed", bundle)
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, AudienceSetup::class.java)
                    }
                }
            }
            24 -> {
                if (isEnabled && !SafeGuard.isDisabled(ScreenTracker::class.java)) {
                    try {
                        ScreenTracker.enabled = true
                        ScreenTracker.start()
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, ScreenTracker::class.java)
                    }
                }
            }
            25 -> {
                if (isEnabled && !SafeGuard.isDisabled(BackgroundFeature::class.java)) {
                    try {
                        // The work runs through SetParser.runInBackground; only a failure to
                        // schedule it is logged here.
                        SetParser.runInBackground(DelegateImpl(10))
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, BackgroundFeature::class.java)
                    }
                }
            }
            26 -> {
                if (isEnabled && !SafeGuard.isDisabled(SessionMonitor::class.java)) {
                    try {
                        SessionMonitor.enabled = true
                        SessionMonitor.initialize()
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, SessionMonitor::class.java)
                    }
                }
            }
            else -> {
                if (isEnabled && !SafeGuard.isDisabled(NameSet::class.java)) {
                    try {
                        // Names are fetched only while NameSet is off.
                        if (!NameSet.enabled) {
                            if (!SafeGuard.isDisabled(NameSet)) {
                                try {
                                    val settings = FeedRepository.fetchConfig(ActionWithView.appId(), false)
                                    if (settings != null) {
                                        val nameList = settings.nameList
                                        var names: HashSet<String>? = null
                                        if (!SafeGuard.isDisabled(NameSet)) {
                                            try {
                                                names = try {
                                                    // A null or unparseable list becomes an empty set,
                                                    // which keeps NameSet disabled.
                                                    SetParser.parseSet(nameList) ?: HashSet()
                                                } catch (e: Exception) {
                                                    HashSet()
                                                }
                                            } catch (e: Throwable) {
                                                SafeGuard.logError(e, NameSet)
                                            }
                                        }
                                        NameSet.names = names
                                    }
                                } catch (e: Throwable) {
                                    SafeGuard.logError(e, NameSet)
                                }
                            }
                            // Enabled only when at least one name was loaded.
                            NameSet.enabled = !NameSet.names.isEmpty()
                        }
                    } catch (e: Throwable) {
                        SafeGuard.logError(e, NameSet::class.java)
                    }
                }
            }
        }
    }

    /**
     * The view's own padding is replaced by the insets of type 7; d is returned unchanged.
     */
    override fun applyInsets(view: View, d: WindowInsetsCompat): WindowInsetsCompat {
        // The insets are read from d.impl, not through WindowInsetsCompat's own accessors.
        val insets = d.impl.getInsets(7)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return d
    }
}
