/*
 * Finds a not-responding process with this app's uid among ActivityManager's error entries,
 * captures the main thread's current stack as a JSON array of frame strings, and saves it with the
 * entry's short message as an InstrumentData record, unless lastStackTrace shows the same stack
 * was the last one saved.
 */
package app.anr

import filters.FragmentClickListener
import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import org.json.JSONArray
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object AnrReporter {

    @JvmField
    val myUid = Process.myUid();

    @JvmField
    val scheduler = Executors.newSingleThreadScheduledExecutor();

    @JvmField
    var lastStackTrace = "";

    @JvmField
    val stackCache = FragmentClickListener(16);


    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        // Skip all work when CrashShieldHandler has disabled this reporter.
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) return;

        try {
            // processesInErrorState returns null when no process is in an error state, so the let
            // block then does nothing.
            val processErrState = run { activityManager.processesInErrorState }
            processErrState?.let { list ->
                list.forEach {
                    if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && it.uid == myUid) {
                        val mainThread = Looper.getMainLooper().thread;
                        val stackTrace = mainThread.stackTrace;

                        val arr = JSONArray()
                        // One string per frame: a 3-frame stack gives a JSON array of 3 strings,
                        // whose text is both the saved payload and the repeat key.
                        stackTrace.forEach { arr.put(it.toString()) }

                        val stackString = arr.toString();

                        // report only a new stack trace, and only while the main thread is stuck
                        if (stackString != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                            lastStackTrace = stackString;

                            // lastStackTrace is set before saving, so if build or save throws, the
                            // same stack is still skipped on the next call.
                            InstrumentData.Builder.build(it.shortMsg, stackString).save();
                        }
                    }
                }
            }
        } catch (exc: Throwable) {
            // Any failure is handed to CrashShieldHandler and never propagates to the caller.
            CrashShieldHandler.handleThrowable(exc, AnrReporter::class.java);
        }
    }
}
