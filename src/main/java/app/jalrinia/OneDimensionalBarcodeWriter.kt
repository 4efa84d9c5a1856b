/*
 * Turns a message into a one-dimensional barcode image. A subclass supplies encodeToModules, which
 * returns one boolean per bar module. encode then scales those modules, centres them with a margin
 * and writes them into a BitMatrix that is always 200 pixels tall. The companion holds static
 * helpers: fillPattern for building module arrays, argument checks, drawable loading with an
 * AppCompat fallback controlled by a volatile flag, view resizing from display width, guarded
 * logging, saving Jalrinia settings to shared preferences, and thin wrappers over standard-library
 * coroutine and lazy calls.
 */
package app.jalrinia

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import app.logging.ErrorLogger as ExceptionLogger
import app.ui.binding.GridItemBinding
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as startUnintercepted
import kotlin.coroutines.intrinsics.intercepted as interceptedBy
import java.util.EnumMap
import java.util.HashMap

/*****************************************************************************************
 * OneDimensionalBarcodeWriter
 ****************************************************************************************/

abstract class OneDimensionalBarcodeWriter : B7.BarcodeWriter {

    /**
     * Empty contents throw before any work is done; otherwise the width is at least 200 pixels and
     * each module becomes an equal-width full-height column.
     */
    override fun encode(contents: String, format: Int, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        val defaultMargin = getDefaultMargin()
        // The margin hint is read through toString and parsed, so a non-numeric value throws
        // NumberFormatException.
        val m = if (hints.containsKey(EncodeHintType.MARGIN)) {
            Integer.parseInt(hints[EncodeHintType.MARGIN]!!.toString())
        } else defaultMargin

        val code = encodeToModules(contents)
        val codeWidth = code.size + m

        // Example: 67 modules plus margin 10 gives codeWidth 77, width 200, multiple 200/77 = 2
        // and leftPadding (200 - 134)/2 = 33, which centres the bars. When codeWidth exceeds 200,
        // multiple is 1 and the padding is half the margin.
        val width = Math.max(200, codeWidth)
        val height = Math.max(1, 200)
        val multiple = width / codeWidth
        var leftPadding = (width - code.size * multiple) / 2

        val output = BitMatrix(width, height)
        run {
            var inputX = 0
            // leftPadding advances by one module width on every step, so a false module leaves its
            // column blank.
            while (inputX < code.size) {
                if (code[inputX]) {
                    output.setRegion(leftPadding, 0, multiple, height)
                }
                inputX++
                leftPadding += multiple
            }
        }
        return output
    }

    /**
     * Subclasses can override this to change the quiet zone used when no MARGIN hint is given.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    /**
     * Must return a non-empty array in which true marks a black module; its length sets the scale
     * in encode.
     */
    abstract fun encodeToModules(contents: String): BooleanArray

    abstract fun reportError(e: Throwable)
    abstract fun handleResponse(response: GridItemBinding)

    companion object {

        // Writes alternating runs from start and returns the total width written. Example: pattern
        // [1,2] with startColor true sets target[0] to true and target[1..2] to false, then
        // returns 3. target must have room for the whole pattern, or the write throws
        // ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun fillPattern(target: BooleanArray, start: Int, pattern: IntArray, startColor: Boolean): Int {
            var color = startColor
            var position = start
            var length = 0
            for (width in pattern) {
                var j = 0
                while (j < width) {
                    target[position] = color
                    ++j
                    ++position
                }
                length += width
                color = !color // flip colr
            }
            return length
        }

        @JvmField
        var enabled = false

        // Volatile so that one thread clearing it after NoClassDefFoundError makes every later
        // getDrawableCompat call skip AppCompat and use ResourcesCompat.
        @Volatile
        @JvmField
        var useAppCompatResources = true

        // Identity comes first, so two nulls are equal; a null a with a non-null b is unequal.
        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            return a === b || a != null && a == b
        }

        @JvmStatic
        fun checkNotNull(x: Any?, message: String) {
            if (x == null) {
                throw NullPointerException(message)
            }
        }

        // Throws IllegalArgumentException carrying the argument string as its message when the
        // flag is false.
        @JvmStatic
        fun checkArgument(argument: String, width: Boolean) {
            if (!width) {
                throw IllegalArgumentException(argument)
            }
        }

        // Zero passes; only negative values throw.
        @JvmStatic
        fun checkNonNegative(radius: Int) {
            if (radius < 0) {
                throw IllegalArgumentException()
            }
        }

        // The wrapper applies the theme's configuration before its resources are used, so
        // AppCompatResources resolves the drawable under that theme and configuration. With a null
        // theme, the plain context is used.
        @JvmStatic
        fun loadDrawableWithTheme(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            var themedContext = context
            if (theme != null) {
                val wrapper = ContextThemeWrapper(themedContext, theme)
                wrapper.applyOverrideConfiguration(theme.resources.configuration)
                themedContext = wrapper
            }
            return AppCompatResources.getDrawable(themedContext, resId)
        }

        // Both log helpers check isLoggable for the tag first, so output appears only when that
        // tag's level allows it.
        @JvmStatic
        fun logWarning(msg: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", msg)
            }
        }

        @JvmStatic
        fun logVerbose(msg: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", msg)
            }
        }

        // Stores the settings only when all three keys are present, as strings through apply(),
        // which writes asynchronously. If any key is missing, the existing saved values stay. The
        // access key is masked in the log.
        @JvmStatic
        fun saveJalriNiaSettings(jalriniaOptions: HashMap<String, Any?>) {
            val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.sdk.JalriNiaSavedCredentials",
                    Context.MODE_PRIVATE
            ) ?: return
            val datasetID: Any?
            val url: Any?
            val accessKey: Any?
            datasetID = jalriniaOptions.get("dataset_id")
            url = jalriniaOptions.get("endpoint")
            accessKey = jalriniaOptions.get("access_key")
            if (datasetID != null && url != null && accessKey != null) {
                val editor = sharedPreferences.edit()
                editor.putString("dataset_id", datasetID.toString())
                editor.putString("endpoint", url.toString())
                editor.putString("access_key", accessKey.toString())
                editor.apply()
                Logger.log(
                        LoggingBehavior.APP_EVENTS,
                        "K3.c",
                        " \n\nSaving Jalrinia settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        datasetID,
                        url,
                        "******"
                )
            }
        }

        // Usable width is the screen width minus widthPx. Height follows the ratio
        // viewHeight2/viewHeight, or width/viewHeight2 when viewHeight is 0. Example: 1080 - 40 =
        // 1040, then 1040 * 9 / 16 = 585. The same value, less viewResizeParam, goes to the width
        // and/or height as the flags select.
        @JvmStatic
        fun resizeImageView(activity: Context, view: ImageView, viewHeight2: Int, viewHeight: Int?, widthPx: Int?, scaleWidth: Boolean?, scaleHeight: Boolean?, viewResizeParam: Int?) {
            try {
                val outMetrics = DisplayMetrics()
                val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                display.getMetrics(outMetrics)

                var computedHeightPx = 0
                val widthPx = outMetrics.widthPixels - widthPx!!
                computedHeightPx = if (viewHeight != 0) {
                    widthPx * viewHeight2 / viewHeight!!
                } else {
                    widthPx / viewHeight2
                }
                val ivParams = view.layoutParams
                if (scaleWidth!!) {
                    if (viewResizeParam != 0) {
                        ivParams.width = computedHeightPx - viewResizeParam!!
                    } else {
                        ivParams.width = computedHeightPx
                    }
                }

                if (scaleHeight!!) {
                    if (viewResizeParam != 0) {
                        ivParams.height = computedHeightPx - viewResizeParam!!
                    } else {
                        ivParams.height = computedHeightPx
                    }
                }
                view.layoutParams = ivParams
            } catch (e: Exception) {
                // A null argument hit by !!, or division by zero, ends here and is only logged;
                // the layout is left unchanged.
                ExceptionLogger.logException(e, "DisplayUtils_Mvk$123", "")
            }
        }

        // Scales both dimensions to the computed size, with nothing subtracted.
        @JvmStatic
        fun resizeImageViewDefault(activity: Context, view: ImageView, viewHeight2: Int, viewHeight: Int?, widthPx: Int?) {
            resizeImageView(activity, view, viewHeight2, viewHeight, widthPx, true, true, 0)
        }

        // Same computation as resizeImageView, but the width is always set and only the height is
        // optional.
        @JvmStatic
        fun resizeViewGroup(activity: Context, view: ViewGroup, viewHeight2: Int, viewHeight: Int?, widthPx: Int?, scaleHeight: Boolean?, viewResizeParam: Int?) {
            try {
                val outMetrics = DisplayMetrics()
                val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                display.getMetrics(outMetrics)
                val computedHeightPx: Int
                val widthPx = outMetrics.widthPixels - widthPx!!
                computedHeightPx = if (viewHeight != 0) {
                    widthPx * viewHeight2 / viewHeight!!
                } else {
                    widthPx / viewHeight2
                }
                val ivParams = view.layoutParams
                if (viewResizeParam != 0) {
                    ivParams.width = computedHeightPx - viewResizeParam!!
                } else {
                    ivParams.width = computedHeightPx
                }
                if (scaleHeight!!) {
                    if (viewResizeParam != 0) {
                        ivParams.height = computedHeightPx - viewResizeParam!!
                    } else {
                        ivParams.height = computedHeightPx
                    }
                }
                view.layoutParams = ivParams
            } catch (e: Exception) {
                ExceptionLogger.logException(e, "DisplayUtils_Mvk$123", "" )
            }
        }

        // Tries AppCompat first. A missing class turns AppCompat off and falls through.
        // IllegalStateException is recovered, without a theme, only for a drawable from another
        // package and rethrown otherwise. NotFoundException also falls through to the framework
        // loader.
        @JvmStatic
        fun getDrawableCompat(owner: Context, context: Context, id: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (useAppCompatResources) {
                    return loadDrawableWithTheme(context, id, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // Disable future class def check.
                useAppCompatResources = false
            } catch (e: IllegalStateException) {
                // Only recoverable when the drawable comes from another package.
                if (owner.packageName != context.packageName) {
                    return ContextCompat.getDrawable(context, id)
                } else {
                    throw e
                }
            } catch (e: Resources.NotFoundException) {
                // Fall back to the framework loader below.
            }

            // Without an explicit theme, the context's own theme is used.
            val theme2 = theme ?: context.theme
            val resources = context.resources

            return ResourcesCompat.getDrawable(resources, id, theme2)
        }

        // The coroutine and lazy helpers below are the standard library's, called through its
        // public API.
        @JvmStatic
        fun intercepted(continuation: Continuation<*>): Continuation<*> =
                continuation.interceptedBy()

        // The caller picks the thread-safety mode; synchronizedLazy below uses lazy's default
        // synchronized mode, so its initializer runs at most once across threads.
        @JvmStatic
        fun <T> Lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
                lazy(mode, initializer)

        // Builds the coroutine without starting it; it runs when resumed with Unit and delivers
        // its result to completion.
        @JvmStatic
        fun <R, T> createCoroutineUnintercepted(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> =
                block.startUnintercepted(receiver, completion)

        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        // Looks up attr in the platform Activity animation style. It returns -1 when the style
        // does not define it, and the TypedArray is recycled after the value is read.
        @JvmStatic
        fun getActivityAnimationResId(context: Context, attr: Int): Int {
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }
    }
}
