/*
 * Carries a pattern's text and flags through Java serialization, and readResolve recompiles them
 * into a RegexPattern when read back.
 */
package app.regex

import java.io.Serializable
import java.util.regex.Pattern

class SerializedRegex(
    val pattern: String,
    val flags: Int
) : Serializable {
    private companion object {
        const val serialVersionUID: Long = 0
    }

    private fun readResolve(): Any = RegexPattern(Pattern.compile(pattern, flags))
}
