/*
 * Static forwarders for Java callers. The trimmed variants go through StringUtils.trim, and the
 * contains variants all end in contains with its ignoreCase flag.
 */
package app.regex

/**
 * String operations with an explicit ignore-case flag, tolerant of null text (null never matches).
 */
object StringHelper {

    @JvmStatic
    fun replace(text: String?, old: String, new: String): String = (text ?: "").replace(old, new)

    @JvmStatic
    fun concat(prefix: String?, text: String?): String = (prefix ?: "") + (text ?: "")

    @JvmStatic
    @JvmOverloads
    fun isEqual(a: String?, b: String?, ignoreCase: Boolean = false): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun equalsText(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun equalsTrimmed(text: CharSequence?, other: String?): Boolean = StringUtils.trim(text).toString() == other

    @JvmStatic
    fun isBlankTrimmed(text: CharSequence?): Boolean = StringUtils.trim(text).isEmpty()

    @JvmStatic
    fun trimText(text: CharSequence?): CharSequence = StringUtils.trim(text)

    @JvmStatic
    @JvmOverloads
    fun contains(text: CharSequence?, part: CharSequence?, ignoreCase: Boolean = false): Boolean =
        text != null && part != null && text.contains(part, ignoreCase)

    @JvmStatic
    fun containsText(text: CharSequence?, part: CharSequence?): Boolean = contains(text, part)

    @JvmStatic
    fun containsValue(text: CharSequence?, part: CharSequence?, ignoreCase: Boolean): Boolean =
        contains(text, part, ignoreCase)

    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean =
        text != null && text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun startsWithTrimmed(text: CharSequence?, prefix: String, ignoreCase: Boolean): Boolean =
        StringUtils.trim(text).startsWith(prefix, ignoreCase)
}
