package R

/**
 * A metadata value and whether the user set it (b): m gives a default that is not sent, o a
 * value the user set.
 */
class MetadataValue(@JvmField val b: Boolean, @JvmField val c_3: Any?) {
    companion object {
        @JvmStatic
        fun m(value: Any?): MetadataValue = MetadataValue(false, value)

        @JvmStatic
        fun o(value: Any?): MetadataValue = MetadataValue(true, value)
    }
}
