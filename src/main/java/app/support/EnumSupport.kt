package app.support

/**
 * Enum values are carried as numbers counted from 1 (0 meaning none); ordinal gives the position
 * counted from 0 that a when over the enum switches on.
 */
object EnumSupport {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
