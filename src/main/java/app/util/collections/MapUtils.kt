package app.util.collections

/**
 * The chat reads a time out of the server-timestamp placeholder with these: the map's first
 * value. That is the placeholder's marker text, not a number, so the callers' toLong() fails and
 * they fall back to the device clock.
 */
object MapUtils {
    @JvmStatic
    fun getValue(map: Map<*, *>): Any? = map.values.firstOrNull()

    @JvmStatic
    fun valueOf(map: Map<*, *>): Any? = getValue(map)

    @JvmStatic
    fun firstValue(map: Map<*, *>): Any? = getValue(map)

    @JvmStatic
    fun extractValue(map: Map<*, *>): Any? = getValue(map)
}
