package app.compat

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The framework members TaskRunnable kind 4 uses to recreate an activity on API 26 and 27
 * without losing its state: looked up once by name, each null where this Android has no such
 * member, so the caller falls back to a plain recreate.
 */
object ActivityRelauncher {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    @JvmField
    val mainThreadField: Field = accessibleField("mMainThread")

    @JvmField
    val tokenField: Field = accessibleField("mToken")

    @JvmField
    val stopMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    @JvmField
    val legacyStopMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    @JvmField
    val relaunchMethod: Method? =
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            method(
                "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
                Class.forName("android.content.res.Configuration"), Class.forName("android.content.res.Configuration"),
                Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
            )
        } else {
            null
        }

    private fun accessibleField(name: String): Field {
        val field = Activity::class.java.getDeclaredField(name)
        field.isAccessible = true
        return field
    }

    private fun method(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.also { it.isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    /**
     * Stops the activity in the thread before it is relaunched, so its state is saved; true when
     * the stop was queued.
     */
    @JvmStatic
    fun queueOnStop(token: Any?, activityThread: Any?): Boolean {
        if (token == null || activityThread == null) {
            return false
        }
        return try {
            mainHandler.postAtFrontOfQueue {
                try {
                    if (stopMethod != null) {
                        stopMethod.invoke(activityThread, token, false, "AppCompat recreation")
                    } else {
                        legacyStopMethod?.invoke(activityThread, token, false)
                    }
                } catch (e: RuntimeException) {
                    // a failed stop is rethrown; other errors of the reflective call are ignored
                    if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                        throw e
                    }
                } catch (t: Throwable) {
                    // the stop is skipped
                }
            }
            true
        } catch (t: Throwable) {
            false
        }
    }
}
