package app.regex

import app.logging.ErrorLogger
/**
 * Null-tolerant string checks used before reading user input and server fields ("null" as text is
 * treated by the callers themselves). A null input reads as empty text.
 */
object StringUtils {

    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: CharSequence?): CharSequence = (text ?: "").trim()

    @JvmStatic
    fun b0(text: CharSequence?): CharSequence = trim(text)

    @JvmStatic
    fun trimValue(text: CharSequence?): CharSequence = trim(text)

    /** The code as shown on the quotation screen: trimmed. */
    @JvmStatic
    fun formatCode(code: CharSequence?): CharSequence = trim(code)

    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence?): Boolean =
        text != null && part != null && text.contains(part)

    @JvmStatic
    fun containsText(text: CharSequence?, part: CharSequence?): Boolean = contains(text, part)

    @JvmStatic
    fun containsValue(text: CharSequence?, part: CharSequence?): Boolean = contains(text, part)

    @JvmStatic
    fun check(text: CharSequence?, part: CharSequence?): Boolean = contains(text, part)

    @JvmStatic
    fun matchesValue(text: CharSequence?, part: CharSequence?): Boolean = contains(text, part)

    @JvmStatic
    fun endsWith(text: CharSequence?, suffix: CharSequence?): Boolean =
        text != null && suffix != null && text.endsWith(suffix)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isBlankTrimmed(text: CharSequence?): Boolean = trim(text).isEmpty()

    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun equals(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun equalsTrimmed(text: CharSequence?, other: String?): Boolean = trim(text).toString() == other

    /** (exception, message, tag, extra): same report as ErrorLogger.logException. */
    @JvmStatic
    fun logError(e: Any?, message: Any?, tag: Any?, extra: Any?) = ErrorLogger.logException(e, message, tag, extra)
}
