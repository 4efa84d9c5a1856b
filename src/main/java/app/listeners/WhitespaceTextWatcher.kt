/*
 * Watches text edits and acts only after each change completes. The before and on callbacks send
 * modes 0 to 3 to empty helpers and ignore every other mode. In mode 0, afterTextChanged collapses
 * whitespace and writes the result back to headerBinding. In any other mode, it empties
 * subtitleText on every edit.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import app.ui.binding.ItemCardBinding

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Mode 0 normalizes whitespace in the name field (headerBinding). Every other mode clears subtitleText after each
 * edit.
 */
class WhitespaceTextWatcher(
    val binding: ItemCardBinding,
    val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> ignoreBeforeChange(start, count, after, charSequence)
            1 -> ignoreBeforeChange(start, count, after, charSequence)
            2 -> ignoreBeforeChange(start, count, after, charSequence)
            3 -> ignoreBeforeChange(start, count, after, charSequence)
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> ignoreChange(start, count, after, charSequence)
            1 -> ignoreChange(start, count, after, charSequence)
            2 -> ignoreChange(start, count, after, charSequence)
            3 -> ignoreChange(start, count, after, charSequence)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                editable?.let {
                    val original = it.toString()
                    // Each run of spaces, tabs or line breaks becomes a single space. For example,
                    // "a \n\t b" turns into "a b", and leading or trailing runs stay as one space.
                    val pattern: Pattern = Pattern.compile("\\s+")
                    val matcher: Matcher = pattern.matcher(original)
                    val normalized = matcher.replaceAll(" ")

                    // Writing back only on a change stops endless recursion: setText fires this
                    // watcher again, and the second pass finds nothing to replace. The cursor is
                    // then moved to the end of the new text.
                    if (normalized != it.toString()) {
                        (binding.headerBinding as EditText).setText(normalized)
                        (binding.headerBinding as EditText).setSelection(normalized.length)
                    }
                }
            }
            else ->
                (binding.subtitleText as TextView).text = ""
        }
    }

    /**
     * Takes the callback's arguments and does nothing with them.
     */
    private fun ignoreBeforeChange(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun ignoreChange(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun ignoreAfterChange(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun ignoreOnChange(start: Int, before: Int, count: Int, sequence: CharSequence?) {}
}
