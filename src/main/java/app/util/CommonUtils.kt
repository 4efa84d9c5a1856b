package app.util

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.core.graphics.drawable.DrawableCompat
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

object CommonUtils {
    fun applyIconTint(
        textInputLayout: TextInputLayout,
        iconView: CheckableImageButton,
        tintList: ColorStateList?,
        mode: PorterDuff.Mode?
    ) {
        val icon = iconView.drawable
        var newIcon = icon
        if (icon != null) {
            // mutate() keeps the tint from reaching other drawables that share this one's state.
            newIcon = icon.mutate()
            if (tintList != null && tintList.isStateful) {
                val layoutState = textInputLayout.drawableState
                val iconState = iconView.drawableState
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, mergedState, layoutState.size, iconState.size)
                // Layout and icon states are merged so the tint can react to either. For example,
                // 3 layout states and 2 icon states give one array of 5, with the icon states at
                // indices 3 and 4.
                val color = tintList.getColorForState(mergedState, tintList.defaultColor)
                DrawableCompat.setTintList(newIcon, ColorStateList.valueOf(color))
            } else {
                DrawableCompat.setTintList(newIcon, tintList)
            }
            if (mode != null) {
                DrawableCompat.setTintMode(newIcon, mode)
            }
        }
        // The drawable is set again only when mutate() returned a new instance; with no icon
        // nothing changes.
        if (iconView.drawable != newIcon) {
            iconView.setImageDrawable(newIcon)
        }
    }

    // prepareViewTree: a copy of androidx (view-tree tag holders); nothing in the app calls it, so it is left out.

    /**
     * Reads the remaining contents of `deque` into a single `byte[]` array of `totalLength` bytes.
     */
    fun drainBytes(deque: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
        // An empty deque yields an empty array whatever totalLength says.
        if (deque.isEmpty()) {
            return ByteArray(0)
        }

        var buffer: ByteArray? = deque.remove()
        // A single chunk of exactly the right size is returned without copying.
        if (buffer!!.size == totalLength) {
            return buffer
        }

        var remaining = totalLength - buffer.size
        // copyOf pads or truncates the first chunk to totalLength, and that array holds the
        // result. Example: chunks of 128 and 512 bytes with totalLength 300 give a 300-byte array,
        // with 128 bytes from the first chunk and 172 from the second at offset 128.
        buffer = Arrays.copyOf(buffer, totalLength)
        // The deque must hold at least totalLength bytes in all, or remove() throws
        // NoSuchElementException.
        while (remaining > 0) {
            val nextArray = deque.remove()
            val bufferSize = Math.min(remaining, nextArray.size)
            val offset = totalLength - remaining
            System.arraycopy(nextArray, 0, buffer, offset, bufferSize)
            remaining -= bufferSize
        }

        return buffer
    }

    // registerCodelessMappings: a copy of the Facebook SDK (codeless event mappings); nothing in the app calls it, so it is left out.

    /**
     * Any unlisted value, including 4 and negatives, gives CENTER.
     */
    fun toScaleType(scale: Int): ImageView.ScaleType {
        return when (scale) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    // createLifecycleScope: a copy of androidx fragment-ktx (lazy view model creation); nothing in the app calls it, so it is left out.

    // parseEventBinding: a copy of the Facebook SDK (codeless event bindings); nothing in the app calls it, so it is left out.

    // checkArgument: a copy of Firebase (Preconditions); nothing in the app calls it, so it is left out.

    fun lenientFormat(template: String, vararg args: Any?): String {
        var template = template
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>

        // turn every argument into a string, tolerating failing toString() calls
        for (index in args.indices) {
            val arg = args[index]
            // Null arguments print as "null". A throwing toString() is replaced by the class name
            // and identity hash, so no argument can make formatting fail.
            args[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString =
                        arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<$objectToString threw ${e.javaClass.name}>"
                }
            }
        }

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i: Int
        i = 0
        while (i < args.size) {
            // The search resumes after the previous placeholder in the template, so a "%s" inside
            // an argument is never expanded. ("a %s b %s", 1) gives "a 1 b %s", and ("%s", 1, 2)
            // gives "1 [2]".
            val placeholderStart: Int = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        template = builder.toString()
        return template
    }

    // checkNotEmpty: a copy of Firebase (Preconditions); nothing in the app calls it, so it is left out.

    // checkNotEmptyWithMessage: a copy of Firebase (Preconditions); nothing in the app calls it, so it is left out.

    // checkNotNull: a copy of Firebase (Preconditions); nothing in the app calls it, so it is left out.


    // readMetadata: a copy of androidx emoji2 (font metadata reader); nothing in the app calls it, so it is left out.

    fun applyIconTintState(
        textInputLayout: TextInputLayout,
        iconView: CheckableImageButton,
        tintList: ColorStateList?
    ) {
        val icon = iconView.drawable
        // Only a stateful tint is applied; a null or stateless tint leaves the icon as it is.
        if (icon != null && tintList != null) {
            if (tintList.isStateful) {
                val layoutState = textInputLayout.drawableState
                val iconState = iconView.drawableState
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, mergedState, layoutState.size, iconState.size)
                val color = tintList.getColorForState(mergedState, tintList.defaultColor)
                val newIcon = icon.mutate()
                DrawableCompat.setTintList(newIcon, ColorStateList.valueOf(color))
                iconView.setImageDrawable(newIcon)
            }
        }
    }

    // setCurrentAuthenticationToken: a copy of the Facebook SDK (AuthenticationTokenManager); nothing in the app calls it, so it is left out.

    fun updateIconClickability(view: CheckableImageButton,
        onLongClickListener: View.OnLongClickListener?) {
        @Suppress("DEPRECATION")
        val hasOnClickListeners = view.hasOnClickListeners()
        @Suppress("DEPRECATION")
        val globallyFocusable = hasOnClickListeners || onLongClickListener != null
        // The view is focusable when either listener exists, but clickable and pressable only with
        // a click listener; accessibility importance follows focusability.
        view.setFocusable(globallyFocusable)
        view.isClickable = hasOnClickListeners
        view.isPressable = hasOnClickListeners
        view.isLongClickable = onLongClickListener != null
        view.importantForAccessibility =
            if (globallyFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun IntRange.withStep(stepValue: Int): IntProgression {
        if (stepValue <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $stepValue.")
        }
        // fromClosedRange trims the end to the last reachable value, so (0..10).withStep(3) yields
        // 0, 3, 6, 9.
        return IntProgression.fromClosedRange(first, last, if (step <= 0) -stepValue else stepValue)
    }

    private val DEFAULT_BUFFER_SIZE = 8192

    /**
     * Kept below Int.MAX_VALUE because some VMs reject arrays at the very top of the range.
     */
    private val MAX_BUFFER_SIZE: Int = Integer.MAX_VALUE - 8

    private val INITIAL_BUFFER_SIZE: Int = 128

    // readAllBytes: a copy of the JDK's InputStream.readAllBytes; nothing in the app calls it, so it is left out.

    inline fun createIntRange(start: Int, endExclusive: Int): IntRange {
        // The end is exclusive: createIntRange(2, 5) is 2..4. An end of Int.MIN_VALUE gives an
        // empty range because subtracting 1 would wrap.
        return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(
            start,
            endExclusive - 1
        )
    }

}
