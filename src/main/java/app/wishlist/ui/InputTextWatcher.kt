/*
 * Keeps two inputs of WishlistCommentFragment tidy, with whichView choosing the behaviour. For 0,
 * after each edit it collapses every run of whitespace into one space and writes the result into
 * cardTwo. For any other value, it shows in titleText how many of 300 characters remain.
 * beforeTextChanged does nothing in either case.
 */
package app.wishlist.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.supplier.list.WishlistCommentFragment
import java.util.regex.Matcher
import java.util.regex.Pattern

class InputTextWatcher(val v: WishlistCommentFragment, val whichView: Int): TextWatcher {

    private fun onBeforeChangeCompat(s: CharSequence?, start: Int, count: Int, after: Int) {}
    private fun onChangeCompat(s: CharSequence?, start: Int, before: Int, count: Int) {}
    private fun onChangeDelegate(s: CharSequence?, start: Int, before: Int, count: Int) {}
    private fun onEditableChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when(whichView) {
            0 -> {
            } else -> {
        }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(whichView) {
            0 -> {
            } else -> {
            // Shows how many of the 300 allowed characters are left
            val maxLength = 300
            // Counts characters, not words; 280 typed characters shows "20". A null s throws here.
            val mCharLeft = maxLength - s!!.length
            (v.commentBinding.titleText as TextView).text = "$mCharLeft"
        }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when(whichView) {
            0 -> {
                if (s != null) {
                    val inputStr = s.toString()
                    // "\\s+" also matches tabs and line breaks, so "a \t\nb" becomes "a b".
                    val pattern: Pattern = Pattern.compile("\\s+")
                    val matcher: Matcher = pattern.matcher(inputStr)
                    val result: String = matcher.replaceAll(" ")
                    // setText fires this watcher again, but the second pass finds no change and
                    // stops; the selection then goes to the end.
                    if (!s.toString().equals(result)) {
                        /*multipleSpacesReplacedWithSingleSpace*/
                        (v.commentBinding.cardTwo as EditText).setText(result)
                        (v.commentBinding.cardTwo as EditText).setSelection(result.length)
                    }
                }
            } else -> {
        }
        }
    }

}
