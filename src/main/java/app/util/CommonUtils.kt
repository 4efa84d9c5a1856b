package app.util

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment as x_2
import binding.EventParameter
import binding.EventRule
import binding.PathStep
import broadcast.LocalBroadcaster
import cache.TokenCache
import checks.TypeChecks
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenManager.CurrentAuthenticationTokenChangedBroadcastReceiver
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import common.SdkUtils
import function.Producer
import lazyload.LazyModel
import mapping.KeyMapping
import metadata.MetadataTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.SdkContext
import sdk.TokenManager
import stream.InputSource
import androidx.core.graphics.drawable.DrawableCompat as DrawableTint
import viewtag.TagHolder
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
                DrawableTint.setTintList(newIcon, ColorStateList.valueOf(color))
            } else {
                DrawableTint.setTintList(newIcon, tintList)
            }
            if (mode != null) {
                DrawableTint.setTintMode(newIcon, mode)
            }
        }
        // The drawable is set again only when mutate() returned a new instance; with no icon
        // nothing changes.
        if (iconView.drawable != newIcon) {
            iconView.setImageDrawable(newIcon)
        }
    }

    fun prepareViewTree(decorView: View) {
        for (subView in decorView.allViews) {
            // Every view in the tree, the root included, gets a TagHolder under this tag if it has
            // none.
            var holder = subView.getTag(2131363031) as TagHolder?
            if (holder == null) {
                holder = TagHolder()
                subView.setTag(2131363031, holder)
            }
            val entries = holder.entries
            val lastIndex = entries.lastIndex
            if (-1 < lastIndex) {
                TypeChecks.checkType(entries[lastIndex])
                throw NullPointerException()
            }
        }
    }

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

    fun registerCodelessMappings(mappingsArray: JSONObject) {
        val keys = mappingsArray.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Non-object entries are skipped. optString returns "" for a missing "k", so those
            // entries are skipped too.
            val mappingJSON = mappingsArray.optJSONObject(key) ?: continue
            val k: String = mappingJSON.optString("k")
            val v: String = mappingJSON.optString("v")
            if (k.isEmpty()) {
                continue
            }
            // "k" holds comma-separated values: "a,b" becomes ["a", "b"].
            KeyMapping.getMappings().add(KeyMapping(key, v, k.split(",")))
        }
    }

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

    fun x_2.createLifecycleScope(
        type: kotlin.reflect.KClass<*>,
        first: Producer,
        second: Producer,
        third: Producer
    ): LazyModel {
        // The producers are passed in the order first, third, second.
        return LazyModel(type, first, third, second)
    }

    /**
     * Parses an event binding from the given JSONObject
     *
     * @param eventBindingJSON the json object to parse
     * @return the event binding
     * @throws JSONException in case of JSON error
     */
    @Throws(JSONException::class)
    fun parseEventBinding(eventBindingJSON: JSONObject): EventRule {
        // event_name, method, event_type, app_version and path are required; a missing one throws
        // JSONException.
        val eventName = eventBindingJSON.getString("event_name")
        val methodString: String =
            eventBindingJSON.getString("method").uppercase(Locale.ENGLISH)
        // Values are upper-cased with a fixed English locale, so matching ignores case and the
        // device locale. Unknown values throw IllegalArgumentException, not JSONException.
        val method: Int = when (methodString) {
            "MANUAL" -> 1
            "INFERENCE" -> 2
            else -> throw IllegalArgumentException(
                "No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.$methodString"
            )
        }
        val typeName: String =
            eventBindingJSON.getString("event_type").uppercase(Locale.ENGLISH)
        val type: Int = when (typeName) {
            "CLICK" -> 1
            "SELECTED" -> 2
            "TEXT_CHANGED" -> 3
            else -> throw IllegalArgumentException(
                "No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.$typeName"
            )
        }
        val appVersion: String = eventBindingJSON.getString("app_version")
        val pathArray: JSONArray = eventBindingJSON.getJSONArray("path")
        val path: MutableList<PathStep> = ArrayList()
        for (i in 0 until pathArray.length()) {
            val pObject: JSONObject = pathArray.getJSONObject(i)
            path.add(PathStep(pObject))
        }
        // Optional fields have defaults: path_type is "absolute", parameters is an empty list, and
        // component_id and activity_name are empty strings.
        val pathType: String = eventBindingJSON.optString("path_type", "absolute")

        val parameterArray: JSONArray? = eventBindingJSON.optJSONArray("parameters")
        val parameters: MutableList<EventParameter> = ArrayList()
        if (null != parameterArray) {
            for (i in 0 until parameterArray.length()) {
                val pObject: JSONObject = parameterArray.getJSONObject(i)
                parameters.add(EventParameter(pObject))
            }
        }
        val componentId: String = eventBindingJSON.optString("component_id")
        val activityName: String = eventBindingJSON.optString("activity_name")


        return EventRule(
            eventName, method, type, appVersion,
            path, parameters, componentId, pathType, activityName
        )
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw PreconditionException("Must be true")
        }
    }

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

    fun checkNotEmpty(string: String?) {
        // Both null and "" fail.
        if (string == null || string.isEmpty()) {
            throw PreconditionException("String must not be empty")
        }
    }

    fun checkNotEmptyWithMessage(string: String?, errorMessage: String) {
        if (string == null || string.isEmpty()) {
            throw PreconditionException(errorMessage)
        }
    }

    fun checkNotNull(value: Any?) {
        if (value == null) {
            throw PreconditionException("Object must not be null")
        }
    }


    /**
     * Finds the emoji entry of the font's 'meta' table and returns a table positioned at its root.
     *
     * @param byteBuffer The font file contents.
     * @return The table at the metadata root.
     * @throws IOException If the font has no readable metadata.
     */
    @Throws(IOException::class)
    fun readMetadata(byteBuffer: MappedByteBuffer): MetadataTable {
        // Works on a duplicate so the caller's position and byte order stay untouched; headers are
        // read big-endian.
        val duplicated: ByteBuffer = byteBuffer.duplicate()
        duplicated.order(ByteOrder.BIG_ENDIAN)
        (duplicated as Buffer).position(duplicated.position() + 4)
        // Skips the 4-byte version and reads the table count as unsigned 16 bits; more than 100
        // tables is treated as unreadable.
        val tableCount = duplicated.short.toInt() and 0xffff
        if (tableCount > 100) {
            throw IOException("Cannot read metadata.")
        }
        (duplicated as Buffer).position(duplicated.position() + 6)
        var metadataOffset = -1L
        var tableIndex = 0
        while (tableIndex < tableCount) {
            // Each 16-byte record holds the tag, a skipped checksum, the offset (read as unsigned
            // 32 bits) and a skipped length.
            val tag = duplicated.int
            (duplicated as Buffer).position(duplicated.position() + 4)
            val offset = duplicated.int.toLong() and 0xffffffffL
            (duplicated as Buffer).position(duplicated.position() + 4)
            // 'meta' table tag
            if (1835365473 == tag) {
                metadataOffset = offset
                break
            }
            tableIndex++
        }
        if (metadataOffset != -1L) {
            // The table offset counts from the buffer start, so the move is made relative to the
            // current position.
            val skip = (metadataOffset - duplicated.position()).toInt()
            (duplicated as Buffer).position(duplicated.position() + skip)
            (duplicated as Buffer).position(duplicated.position() + 12)
            val entryCount = duplicated.int.toLong() and 0xffffffffL
            var entryIndex = 0
            while (entryIndex < entryCount) {
                val entryTag = duplicated.int
                val entryOffset = duplicated.int.toLong() and 0xffffffffL
                // Each map holds a tag, an offset and a length; the length is read only to
                // advance.
                duplicated.int
                // 'Emji' or 'emji' entry tags
                if (1164798569 != entryTag && 1701669481 != entryTag) {
                    entryIndex++
                    continue
                }
                (duplicated as Buffer).position((entryOffset + metadataOffset).toInt())
                val table = MetadataTable()
                // The payload is little-endian; getInt with an index reads without moving the
                // position.
                duplicated.order(ByteOrder.LITTLE_ENDIAN)
                // The first int is an offset from this spot to the root. The int stored at the
                // root, subtracted from the root position, gives the vtable start, and the
                // vtable's first short is its size.
                val rootOffset = duplicated.getInt(duplicated.position())
                val rootPosition = duplicated.position() + rootOffset
                table.buffer = duplicated
                table.rootPosition = rootPosition
                table.vtableStart = rootPosition - duplicated.getInt(rootPosition)
                table.vtableSize = (table.buffer as ByteBuffer).getShort(table.vtableStart).toInt()
                return table
            }
        }
        // Reached both when there is no such table and when it holds no matching entry.
        throw IOException("Cannot read metadata.")
    }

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
                DrawableTint.setTintList(newIcon, ColorStateList.valueOf(color))
                iconView.setImageDrawable(newIcon)
            }
        }
    }

    /**
     * Sets the current `AuthenticationToken` and persists it to the cache.
     *
     * @param authenticationToken The `AuthenticationToken` to set (or null to clear the
     * current `AuthenticationToken`).
     */
    fun setCurrentAuthenticationToken(
        authenticationToken: AuthenticationToken?
    ) {
        val lock = TokenManager.lock
        // Creates the shared manager lazily; the second check inside the lock stops two threads
        // from each creating one.
        val manager: TokenManager = TokenManager.instance ?: synchronized(lock) {
            TokenManager.instance ?: TokenManager(
                LocalBroadcaster.getInstance(SdkContext.getApplicationContext()),
                TokenCache()
            ).also { TokenManager.instance = it }
        }
        val oldAuthenticationToken = manager.currentToken as AuthenticationToken?
        manager.currentToken = authenticationToken
        val tokenCache = manager.tokenCache as TokenCache
        if (authenticationToken != null) {
            try {
                // If serialization throws, the in-memory token stays replaced and the cached entry
                // keeps its earlier value.
                val json = authenticationToken.a()
                tokenCache.preferences.edit()
                    .putString("com.facebook.AuthenticationManager.CachedAuthenticationToken", json.toString())
                    .apply()
            } catch (e: JSONException) {
                // the token is not cached when it cannot be serialized
            }
        } else {
            tokenCache.preferences.edit()
                .remove("com.facebook.AuthenticationManager.CachedAuthenticationToken")
                .apply()
            // Clearing the token also clears stored session data.
            SdkUtils.clearSessionData(SdkContext.getApplicationContext())
        }
        // Listeners are notified only on an actual change, so setting the same token twice sends
        // one broadcast.
        if (!SdkUtils.areEqual(oldAuthenticationToken, authenticationToken)) {
            val intent = Intent(
                SdkContext.getApplicationContext(),
                CurrentAuthenticationTokenChangedBroadcastReceiver::class.java
            )
            intent.action = "com.facebook.sdk.ACTION_CURRENT_AUTHENTICATION_TOKEN_CHANGED"
            intent.putExtra("com.facebook.sdk.EXTRA_OLD_AUTHENTICATION_TOKEN", oldAuthenticationToken)
            intent.putExtra("com.facebook.sdk.EXTRA_NEW_AUTHENTICATION_TOKEN", authenticationToken)
            manager.broadcaster.send(intent)
        }
    }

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

    @Throws(IOException::class)
    fun InputSource.readAllBytes(): ByteArray {
        val buffers: ArrayDeque<ByteArray> = ArrayDeque<ByteArray>(20)
        // highestOneBit(0) is 0, so the first chunk is 128 bytes; DEFAULT_BUFFER_SIZE only caps
        // this starting size.
        var bufferSize = Math.min(
            DEFAULT_BUFFER_SIZE,
            Math.max(INITIAL_BUFFER_SIZE, Integer.highestOneBit(0) * 2)
        )
        var totalLength = 0
        // loop until EOF
        while (totalLength < MAX_BUFFER_SIZE) {
            val bytesToRead = Math.min(bufferSize, MAX_BUFFER_SIZE - totalLength)

            val buffer = ByteArray(bytesToRead)
            buffers.add(buffer)

            // read to fill current buffer
            var nRead = 0
            while (nRead < bytesToRead) {
                val n = read(buffer, nRead, bytesToRead - nRead)
                if (n == -1) {
                    // EOF, done
                    return drainBytes(buffers, totalLength)
                }
                nRead += n
                totalLength += n
            }

            // grow buffer size, saturating at the Int bounds
            val grown = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
            if (grown > Int.MAX_VALUE) {
                bufferSize = Int.MAX_VALUE
            } else {
                if (grown < Int.MIN_VALUE) {
                    bufferSize = Int.MIN_VALUE
                    continue
                }
                bufferSize = grown.toInt()
            }
        }

        // The loop ends here only after exactly MAX_BUFFER_SIZE bytes, and one more byte means the
        // stream cannot fit in an array.
        if (read() != -1) {
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }
        return drainBytes(buffers, MAX_BUFFER_SIZE)
    }

    inline fun createIntRange(start: Int, endExclusive: Int): IntRange {
        // The end is exclusive: createIntRange(2, 5) is 2..4. An end of Int.MIN_VALUE gives an
        // empty range because subtracting 1 would wrap.
        return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(
            start,
            endExclusive - 1
        )
    }

}
