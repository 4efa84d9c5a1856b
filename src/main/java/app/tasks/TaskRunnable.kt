/*
 * Runs one of many unrelated deferred actions on a single target object, with the integer taskId
 * choosing the action and most branches casting target to the type that action needs. Most
 * branches make one call into the target. The larger ones recreate an activity, with a reflective
 * relaunch on API 26 and 27; turn a graph request's app-event payload into batched JSON posted
 * over HttpURLConnection; scan a view hierarchy to attach click listeners; hand an async result to
 * its listeners; and send lifecycle pause and stop events. Branch 6 shares state with other code
 * through the JalriNiaManager.transformedEvents queue, which it caps, appends to and drains in
 * batches.
 */
package app.tasks

import android.app.Activity
import android.os.Build
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.ui.DefaultTimeBar
import androidx.recyclerview.widget.RecyclerView
import app.autolog.ClickListenerInstaller
import app.autolog.ViewHierarchy
import app.ui.layout.ActivityLayoutListener as ViewScanner
import app.callback.ResponseCallback
import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
import app.jalrinia.JalriNiaManager
import app.jalrinia.ConversionsMappings
import com.facebook.appevents.cloudbridge.CustomEventField
import app.compat.ActivityRelauncher
import app.compat.LifecycleCheckCallbacks
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import app.core.PendingTask
import app.diagnostics.ExceptionFormatter
import app.dispatch.Dispatcher
import app.dispatch.RunnableSlot
import app.filters.BottomPanel
import app.filters.UiTask
import app.inputs.ListPanel
import app.inputs.SearchField
import com.facebook.internal.Logger
import app.media.TimeFormat
import app.monitor.EventProcessor
import app.network.DelayedViewAction
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.airbnb.lottie.utils.Logger as LottieLogger
import app.runnables.PairRunnable
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.sheets.SettleTracker
import app.supplier.list.AccountFragment
import app.supplier.list.BannerFragment
import app.supplier.list.EventDialogFragment
import app.support.Conversions
import app.support.EnumSupport
import app.task.AsyncResultTask
import app.utility.Checks
import app.utility.DeferredJob
import com.facebook.internal.Utility
import app.utility.PendingCheck
import com.facebook.appevents.internal.AppEventUtility
import app.widgets.ToggleView
import app.wishlist.CompanyViewHolder
import app.wishlist.WishListProductViewHolder
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.textfield.TextInputLayout
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several deferred actions on [target]; [taskId] selects the action.
 */
class TaskRunnable(val target: Any, val taskId: Int) : Runnable {
    /**
     * Runs exactly one branch per call; the cast of target is unchecked, so pairing a taskId with
     * an object of another type throws ClassCastException before any work is done.
     */
    override fun run() {
        // Ids 0 to 28 have their own branches; any other value, negative ones included, falls to
        // the last branch and is treated as a DeviceAuthDialog.
        when (taskId) {
            0 -> {
                val owner = target as SurfaceOwner
                val surface = owner.surface
                if (surface != null) {
                    val iterator = owner.listeners.iterator()
                    if (iterator.hasNext()) {
                        throw Conversions.castFailure(iterator)
                    }
                }
                // The texture is released before the surface, and both fields are then cleared, so
                // running this branch again finds both null and releases nothing.
                owner.surfaceTexture?.release()
                surface?.release()
                owner.surfaceTexture = null
                owner.surface = null
            }
            1 -> ((target) as DefaultTimeBar).d()
            2 -> {
                val panel = target as BottomPanel
                // Nothing is reset unless the panel is both showing and attached.
                if (panel.isShowing() && panel.isAttached) {
                    val elapsedView: TextView? = panel.positionView
                    // The elapsed-time text is left alone while the user is scrubbing, so the
                    // reset does not overwrite the position being dragged.
                    if (elapsedView != null && !panel.scrubbing) {
                        // Formats a duration of 0 ms with the panel's shared builder and
                        // formatter.
                        elapsedView.text = TimeFormat.formatDuration(panel.formatBuilder, panel.formatter, 0L)
                    }
                    // The bar's played and buffered positions both return to 0.
                    panel.timeBar?.let { bar ->
                        bar.setPosition(0L)
                        bar.setBufferedPosition(0L)
                    }
                    // Removing the scheduled progress update stops it from moving the bar away
                    // from the zero state set above.
                    panel.removeCallbacks(panel.updateProgressAction)
                }
            }
            3 -> (target as PendingTask).execute()
            4 -> {
                val activity = target as Activity
                // An activity that is already finishing is left as it is.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 on, a plain recreate is used and no reflection is tried.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 relaunch through the activity thread
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRelauncher.relaunchMethod
                        // The reflective path needs the relaunch method on API 26 and 27 and at
                        // least one stop method on every level; otherwise control goes straight to
                        // the plain recreate at the end. For example, on API 25 needsRelaunch is
                        // false, so only the stop methods decide, and the guarded path then calls
                        // recreate with the lifecycle callbacks registered.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRelauncher.stopMethod != null || ActivityRelauncher.legacyStopMethod != null)
                        ) {
                            try {
                                // The token and the main thread are read reflectively, and the
                                // thread is read only when a token exists; if either is null, the
                                // plain recreate below runs instead.
                                val token = ActivityRelauncher.tokenField.get(activity)
                                val activityThread = if (token != null) ActivityRelauncher.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    // The callbacks are registered before the relaunch, and
                                    // PairRunnable 11 carrying them and the token is posted on the
                                    // main handler ahead of it.
                                    val callbacks = LifecycleCheckCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = ActivityRelauncher.mainHandler
                                    handler.post(PairRunnable(11, callbacks, token))
                                    try {
                                        if (needsRelaunch) {
                                            // relaunchMethod is non-null here because the guard
                                            // above required it whenever needsRelaunch is true.
                                            relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // PairRunnable 12 with the application and the callbacks
                                        // is posted even if the relaunch throws. The throwable
                                        // then reaches the outer catch, and the plain recreate
                                        // still runs.
                                        handler.post(PairRunnable(12, application, callbacks))
                                    }
                                    // Returning skips the fallback recreate, so the activity is
                                    // recreated only once on this path.
                                    return
                                }
                            } catch (th: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            5 -> (target as StoryDetailsActivity).refreshing = false
            6 -> {
                val t = target as GraphRequest
                // The graph path must split into exactly two parts: "123/activities" gives ["123",
                // "activities"] and goes on, while a path with no slash or with two slashes is
                // logged as an error at the end.
                val split = t.graphPath?.split("/")
                if (split != null && split.size == 2) {
                    // The endpoint is the credentials URL followed by "/capi/", the dataset ID and
                    // "/events"; if the credentials were never set, the lateinit access fails, the
                    // error is logged and the branch returns.
                    val uri: String = try {
                        val credentials = JalriNiaManager.credentials
                        credentials.jalriNiaURL.plus("/capi/").plus(credentials.datasetID).plus("/events")
                    } catch (e: UninitializedPropertyAccessException) {
                        Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "CAPITransformerWebRequests", "\n Credentials not initialized Error when logging: \n%s", e)
                        return
                    }
                    // A request with no graph object sends nothing.
                    t.graphObject?.let { graphObject ->
                        val data = Utility.convertJSONObjectToHashMap(graphObject).toMutableMap()
                        // The request tag is added to the flattened map under custom_events, where
                        // the custom-event parsing below looks for it.
                        data["custom_events"] = t.tag as Any
                        // The "key : value" lines built here are used only for the log message.
                        val dataText = StringBuilder()
                        for (dataKey in data.keys) {
                            dataText.append(dataKey)
                            dataText.append(" : ")
                            dataText.append(data[dataKey])
                            dataText.append(System.getProperty("line.separator"))
                        }
                        Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", "\nGraph Request data: \n\n%s \n\n", dataText)
                        val userData = mutableMapOf<String, Any?>()
                        val appData = mutableMapOf<String, Any?>()
                        val customdata = mutableListOf<Map<String, Any?>>()
                        val graphReqData = mutableMapOf<String, Any?>()
                        val eventName = data["event"] as String
                        // 1: app install, 2: custom app events, 3: any other event
                        val eventType = when (eventName) {
                            "MOBILE_APP_INSTALL" -> 1
                            "CUSTOM_APP_EVENTS" -> 2
                            else -> 3
                        }
                        // Only install events and custom app events are converted; for any other
                        // event name nothing is queued or sent.
                        if (eventType != 3) {
                            for ((key, value) in data) {
                                // A key is looked up by its raw value among the user-and-app data
                                // fields; keys with no match go to the else branch for custom
                                // events and processing options.
                                val field = AppEventUserAndAppDataField.values().firstOrNull { it.rawValue == key }
                                if (field != null) {
                                    val dataType = ConversionsMappings.appEventFields[field]
                                    // Fields with no mapping, or whose mapping has section 0, are
                                    // dropped.
                                    if (dataType != null && dataType.section != 0) {
                                        // Sections with ordinal 0 fill user_data and those with
                                        // ordinal 1 fill app_data.
                                        when (EnumSupport.ordinal(dataType.section)) {
                                            0 ->
                                                if (field == AppEventUserAndAppDataField.USER_DATA) {
                                                    try {
                                                        // The USER_DATA value is a JSON string whose entries
                                                        // are merged flat into userData; malformed JSON is
                                                        // logged and that value is skipped.
                                                        userData.putAll(Utility.convertJSONObjectToHashMap(JSONObject(value as String)))
                                                    } catch (e: JSONException) {
                                                        Logger.log(LoggingBehavior.APP_EVENTS, "AppEventsConversionsAPITransformer", "\n transformEvents JSONException: \n%s\n%s", value, e)
                                                    }
                                                } else if (dataType.field != 0) {
                                                    // Any other user field is stored under the key that
                                                    // Conversions.fieldKey gives, and only when its
                                                    // field id is nonzero.
                                                    userData[Conversions.fieldKey(dataType.field)] = value
                                                }
                                            1 ->
                                                if (dataType.field != 0) {
                                                    appData[Conversions.fieldKey(dataType.field)] = value
                                                }
                                        }
                                    }
                                } else {
                                    // Custom events are read only for type 2, and only when the
                                    // value is a string holding a JSON array whose elements each
                                    // parse as a JSON object.
                                    if (key == "custom_events" && eventType == 2 && value is String) {
                                        val jsonArray = value
                                        val parsedEvents = ArrayList<Map<String, Any?>>()
                                        val parsed = try {
                                            // One parse failure anywhere makes parsed false, and
                                            // the whole array is then dropped.
                                            for (eventJson in Utility.jsonArrayToStringList(JSONArray(jsonArray))) {
                                                parsedEvents.add(Utility.convertJSONObjectToHashMap(JSONObject(eventJson)))
                                            }
                                            true
                                        } catch (e: JSONException) {
                                            Logger.log(LoggingBehavior.APP_EVENTS, "AppEventsConversionsAPITransformer", "\n transformEvents JSONException: \n%s\n%s", jsonArray, e)
                                            false
                                        }
                                        // An array that parses but is empty adds nothing to
                                        // customdata.
                                        if (parsed && parsedEvents.isNotEmpty()) {
                                            val transformedEvents = ArrayList<Map<String, Any?>>()
                                            for (event in parsedEvents) {
                                                val customProps = mutableMapOf<String, Any>()
                                                val customEvent = mutableMapOf<String, Any>()
                                                for (eventKey in event.keys) {
                                                    // Event keys with no matching CustomEventField or no
                                                    // mapping are dropped from the transformed event.
                                                    val eventField = CustomEventField.values().firstOrNull { it.rawValue == eventKey }
                                                    val jsonKey = eventField?.let { ConversionsMappings.customEventFields[it] }
                                                    if (eventField != null && jsonKey != null) {
                                                        val fieldId = jsonKey.field
                                                        val section = jsonKey.section
                                                        // Section 3 values go into custom_data after
                                                        // transformValue; other nonzero sections are
                                                        // ignored; section 0 fields are written at the top
                                                        // level of the event.
                                                        if (section != 0) {
                                                            if (section == 3) {
                                                                customProps[Conversions.eventFieldKey(fieldId)] =
                                                                    ConversionsMappings.transformValue(event[eventKey] as Any, eventKey) as Any
                                                            }
                                                        } else {
                                                            try {
                                                                val targetKey = Conversions.eventFieldKey(fieldId)
                                                                // An event name found in standardEventNames is
                                                                // replaced by that entry's name, and any other name
                                                                // is kept as is; continue skips the time check for
                                                                // this key.
                                                                if (eventField == CustomEventField.EVENT_NAME && (event[eventKey] as String?) != null) {
                                                                    var eventNameStandard = event[eventKey] as String
                                                                    val standardNames = ConversionsMappings.standardEventNames
                                                                    if (standardNames.containsKey(eventNameStandard)) {
                                                                        eventNameStandard = standardNames[eventNameStandard]?.name ?: ""
                                                                    }
                                                                    customEvent[targetKey] = eventNameStandard
                                                                    continue
                                                                }
                                                                // Event time is copied only when its value is an
                                                                // Int. A value of another type throws
                                                                // ClassCastException, which is logged, and the loop
                                                                // goes on to the next key.
                                                                if (eventField == CustomEventField.EVENT_TIME && (event[eventKey] as Int?) != null) {
                                                                    customEvent[targetKey] =
                                                                        ConversionsMappings.transformValue(event[eventKey] as Any, eventKey) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                Logger.log(LoggingBehavior.APP_EVENTS, "AppEventsConversionsAPITransformer", "\n transformEvents ClassCastException: \n %s ", ExceptionFormatter.format(e))
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is attached only when at least one
                                                // section 3 property was found.
                                                if (customProps.isNotEmpty()) {
                                                    customEvent["custom_data"] = customProps
                                                }
                                                // Each parsed event is added, even one whose keys
                                                // were all dropped.
                                                transformedEvents.add(customEvent)
                                            }
                                            customdata.addAll(transformedEvents)
                                        }
                                    } else if (key in listOf("data_processing_options", "data_processing_options_state", "data_processing_options_country")) {
                                        graphReqData[key] = value
                                    }
                                }
                            }
                            val dateData = data["install_timestamp"]
                            // Every outgoing event starts from these shared fields; the processing
                            // options are merged after them.
                            val capiDataJson = mutableMapOf<String, Any?>(
                                "action_source" to "app",
                                "user_data" to userData,
                                "app_data" to appData
                            )
                            capiDataJson.putAll(graphReqData)
                            // Branch 0 builds one install event and needs install_timestamp, or
                            // nothing is sent. Branch 1 builds one event per transformed custom
                            // event, and the event's own keys override the shared ones because
                            // they are put last.
                            val capiData = when (EnumSupport.ordinal(eventType)) {
                                0 ->
                                    if (dateData != null) {
                                        listOf(mutableMapOf<String, Any?>().apply {
                                            putAll(capiDataJson)
                                            this["event_name"] = "MobileAppInstall"
                                            this["event_time"] = dateData
                                        })
                                    } else {
                                        null
                                    }
                                1 ->
                                    if (customdata.isNotEmpty()) {
                                        customdata.map {
                                            mutableMapOf<String, Any?>().apply {
                                                putAll(capiDataJson)
                                                putAll(it)
                                            }
                                        }
                                    } else {
                                        null
                                    }
                                else -> null
                            }
                            if (capiData != null) {
                                // New events join the shared queue, which other code may also fill
                                // or read.
                                JalriNiaManager.transformedEvents.addAll(capiData)
                                // The queue is capped at 1000 by dropping the oldest entries: with
                                // 1005 queued, deleteSize is 5 and the first five are removed.
                                val deleteSize = kotlin.math.max(0, JalriNiaManager.transformedEvents.size - 1000)
                                if (deleteSize > 0) {
                                    JalriNiaManager.transformedEvents = JalriNiaManager.transformedEvents.drop(deleteSize).toMutableList()
                                }
                                // At most 10 events are sent per request: with 23 queued, the
                                // first 10 go out and 13 stay.
                                val listSize = kotlin.math.min(JalriNiaManager.transformedEvents.size, 10)
                                val jsonData = JalriNiaManager.transformedEvents.subList(0, listSize).toList()
                                // The batch leaves the queue before the request is made; jsonData
                                // was copied with toList, so clearing the sublist does not empty
                                // it.
                                JalriNiaManager.transformedEvents.subList(0, listSize).clear()
                                // The body holds the batch under data and the access key from the
                                // credentials.
                                val jsonArrayData = JSONArray(jsonData)
                                val jsonPost = JSONObject(
                                    mutableMapOf<String, Any?>(
                                        "data" to jsonArrayData,
                                        "accessKey" to JalriNiaManager.credentials.accessKey
                                    )
                                )
                                // the access key is masked in the logged copy of the payload
                                val loggedPost = JSONObject(jsonPost.toString()).put("accessKey", "***")
                                Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n", uri, t, loggedPost.toString(2))
                                val capiReqData = jsonPost.toString()
                                val header = mapOf("Content-Type" to "application/json")
                                // The callback is given the sent batch, so it can act on exactly
                                // these events once a response or failure is known.
                                val callback = ResponseCallback(jsonData, 1)
                                try {
                                    val client = URL(uri).openConnection() as HttpURLConnection
                                    client.requestMethod = "POST"
                                    header.keys.forEach { key -> client.setRequestProperty(key, header[key]) }
                                    // doOutput is true because the method was just set to POST,
                                    // which allows the body to be written.
                                    client.doOutput = client.requestMethod == "POST" || client.requestMethod == "PUT"
                                    // The connect timeout is 60,000 ms; no read timeout is set
                                    // here.
                                    client.connectTimeout = 1000 * 60
                                    val os = BufferedOutputStream(client.outputStream)
                                    val wr = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                                    wr.write(capiReqData)
                                    wr.flush()
                                    wr.close()
                                    os.close()
                                    val stringBuilder = StringBuilder()
                                    // The response body is read only for codes in successCodes;
                                    // any other code reaches the callback with an empty string.
                                    if (JalriNiaManager.successCodes.contains(client.responseCode)) {
                                        BufferedReader(InputStreamReader(client.inputStream, "UTF-8")).use { br ->
                                            var line: String?
                                            while (br.readLine().also { line = it } != null) {
                                                stringBuilder.append(line)
                                            }
                                        }
                                    }
                                    Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", "\nResponse Received: \n%s\n%s", stringBuilder.toString(), client.responseCode)
                                    callback.invoke(stringBuilder.toString(), client.responseCode)
                                } catch (e: UnknownHostException) {
                                    Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", "Connection failed, retrying: \n%s", e.toString())
                                    callback.invoke(null, 503)
                                } catch (e: IOException) {
                                    // Other I/O failures are only logged and the callback is not
                                    // invoked, although the batch has already left the queue.
                                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "CAPITransformerWebRequests", "Send to server failed: \n%s", e.toString())
                                }
                            }
                        }
                    }
                } else {
                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "CAPITransformerWebRequests", "\n GraphPathComponents Error when logging: \n%s", t)
                }
            }
            7 -> {
                val processor = target as EventProcessor
                // Once CrashShieldHandler has flagged this class, the task does nothing; any throwable is
                // passed to CrashShieldHandler and not rethrown.
                if (!CrashShieldHandler.isObjectCrashing(EventProcessor::class.java)) {
                    try {
                        processor.process()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventProcessor::class.java)
                    }
                }
            }
            8 -> {
                val tracker = target as SettleTracker
                // The pending flag is cleared at the start of every run, before the settle state
                // is checked.
                tracker.settlePending = false
                val behavior = tracker.behavior
                val dragHelper = behavior.i
                // While the drag helper reports that it is still settling, the tracker settles
                // toward the target state again; otherwise the state is set directly only when
                // behavior.h equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.setStateInternal(tracker.targetState)
                }
            }
            9 -> (target as ToggleView).toggle(true)
            10 -> (target as SearchField).showIcon(true)
            11 -> {
                val searchField = target as ListPanel
                // The checked state and the popupShowing field both take the dropdown popup's
                // state at the moment this runs.
                val isPopupShowing = searchField.dropdown.isPopupShowing
                searchField.setChecked(isPopupShowing)
                searchField.popupShowing = isPopupShowing
            }
            // A layout that has no edit text does nothing.
            12 -> (target as TextInputLayout).editText?.requestLayout()
            13 -> {
                // Enables the holder's action icon.
                val holder = target as WishListProductViewHolder
                (holder.binding.actionIcon as ImageView).isEnabled = true
            }
            14 -> {
                val holder = target as CompanyViewHolder
                // Enables the company holder's action icon.
                holder.binding.actionIcon.isEnabled = true
            }
            15 -> {
                val listener = target as ViewScanner
                // The scan is skipped once CrashShieldHandler has flagged this class.
                if (!CrashShieldHandler.isObjectCrashing(ViewScanner::class.java)) {
                    try {
                        val activityRef = listener.activityRef
                        try {
                            // Both the root view and the activity come from the weak reference; if
                            // either has been cleared, nothing is scanned.
                            val view = AppEventUtility.getRootView(activityRef.get())
                            val activity = activityRef.get()
                            if (view != null && activity != null) {
                                // Views flagged as sensitive user data are skipped, and only views
                                // whose text is 1 to 300 characters long get a click listener
                                // tagged with the activity's local class name.
                                for (childView in ViewHierarchy.collectViews(view)) {
                                    if (!SensitiveUserDataUtils.isSensitiveUserData(childView)) {
                                        val viewText: String = ViewHierarchy.textOf(childView)
                                        if (viewText.isNotEmpty() && viewText.length <= 300) {
                                            val className: String = activity.localClassName
                                            ClickListenerInstaller.attach(childView, view, className)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed scan is skipped silently
                        }
                    } catch (th: Throwable) {
                        // The inner catch swallows ordinary exceptions, so only other throwables,
                        // such as errors, reach CrashShieldHandler here.
                        CrashShieldHandler.handleThrowable(th, ViewScanner::class.java)
                    }
                }
            }
            16 -> DeferredJob.execute(target as DeferredJob)
            17 -> {
                val r = target as PendingCheck
                // The check's boolean result is handed straight to the callback on the thread
                // running this task.
                val b: Boolean = Checks.evaluate(r.subject)
                r.callback.onResult(b)
            }
            18 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.registry
                // ON_STOP below is sent only after this branch has set pauseSent, so stop never comes
                // before pause.
                if (owner.resumedCounter == 0) {
                    // Pause is sent only when no activity is resumed.
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // With resumed 0 and started 0, pause and then stop are sent. With resumed 0 and
                // started 1, only pause is sent. With resumed 1 and started 0, stop is sent only
                // if an earlier run already set pauseSent.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            19 -> {
                // no failure callback is attached to this task
                throw NullPointerException()
            }
            20 -> {
                val editText = target as EditText
                editText.requestFocus()
                // The view action is posted after focus is requested, so it runs on a later pass
                // of the view's message queue.
                editText.post(DelayedViewAction(editText, 1))
            }
            21 -> ((target) as androidx.constraintlayout.widget.ConstraintLayout).updateLayoutParams()
            22 -> {
                val task = target as com.google.firebase.storage.q_2
                try {
                    // The second call runs in finally, so it happens even if the first throws.
                    task.k()
                } finally {
                    task.b()
                }
            }
            // Enables the share text in the account fragment's binding.
            23 -> (target as AccountFragment).binding.tvShare.isEnabled = true
            24 -> {
                val fragment = target as BannerFragment
                val adapter = (fragment.binding.bannerList as RecyclerView).adapter
                // The index advances while it is below the last item position, which is itemCount
                // - 1, or 0 with no adapter. With 4 items, index 2 becomes 3 and index 3 wraps to
                // 0; with no adapter, the index resets to 0.
                if (fragment.scrollIndex < (if (adapter != null) adapter.itemCount - 1 else 0)) {
                    // The scroll happens only if the new index is not negative, so an index of -2
                    // becomes -1 and does not scroll.
                    fragment.scrollIndex++
                    if (fragment.scrollIndex >= 0) {
                        (fragment.binding.bannerList as RecyclerView).smoothScrollToPosition(fragment.scrollIndex)
                    }
                } else {
                    fragment.scrollIndex = 0
                    (fragment.binding.bannerList as RecyclerView).smoothScrollToPosition(0)
                }
            }
            25 -> {
                val fragment = target as EventDialogFragment
                // The fragment's activity must be a HomeActivity; if it is null or another type,
                // the cast throws.
                val homeActivity = fragment.activity as HomeActivity
                homeActivity.runOnUiThread(UiTask(0))
            }
            26 -> {
                val pair = target as AsyncResultTask
                val result = pair.result
                // A task with no result yet notifies nobody.
                if (result != null) {
                    val value = result.value
                    // A non-null value goes to the success listeners; otherwise the result's
                    // exception goes to the failure listeners.
                    if (value != null) {
                        synchronized(pair) {
                            // Listeners are called on a copy of the list, under the task's lock,
                            // so a listener that changes the list does not break this loop.
                            for (listener in ArrayList(pair.successListeners)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val throwable = result.exception
                        synchronized(pair) {
                            val failureListenersCopy = ArrayList(pair.failureListeners)
                            // With no failure listener attached, the error is logged as a warning
                            // rather than dropped.
                            if (failureListenersCopy.isEmpty()) {
                                LottieLogger.warning("Lottie encountered an error but no failure listener was added:", throwable)
                            } else {
                                for (listener in failureListenersCopy) {
                                    listener.onResult(throwable)
                                }
                            }
                        }
                    }
                }
            }
            27 -> {
                val job = target as RunnableSlot
                val runnable = job.pending
                if (runnable != null) {
                    // The slot is cleared only after the runnable returns; if it throws, pending
                    // keeps its value.
                    runnable.run()
                    job.pending = null
                }
            }
            // Dispatcher.dispatch is given the target itself as its argument.
            28 -> Dispatcher.dispatch(target as Dispatcher)
            else -> (target as DeviceAuthDialog).poll()
        }
    }
}
