/*
 * InputFilter that accepts an inserted chunk only if every character is a letter, digit, @, dot,
 * underscore or hyphen; a single other character drops the whole chunk.
 */
package app.network

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class EmailCharFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null
        for (i in 0 until source.length) {
            val char = source[i].toString()
            val pattern = Pattern.compile("[a-zA-Z0-9@._-]")
            val matcher = pattern.matcher(char)

            // Returning "" cancels the insertion, while the final null keeps the source text
            // unchanged.
            if (!matcher.matches()) return ""
        }
        return null
    }
}
