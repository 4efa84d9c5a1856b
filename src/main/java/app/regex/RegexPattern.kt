/*
 * Wraps a compiled java.util.regex Pattern and, when serialized, writes a SerializedRegex carrying
 * its text and flags instead.
 */
package app.regex

import java.io.Serializable
import java.util.regex.Pattern

class RegexPattern(val nativePattern: Pattern) : Serializable {
    constructor(pattern: String) : this(Pattern.compile(pattern))

    /**
     * True only when the whole input matches, not just a part of it.
     */
    fun matches(input: String): Boolean = nativePattern.matcher(input).matches()
    override fun toString(): String = nativePattern.toString()

    private fun writeReplace(): Any = SerializedRegex(nativePattern.pattern(), nativePattern.flags())
}
