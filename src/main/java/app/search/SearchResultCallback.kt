/*
 * Handles activity results for SearchHomeFragment, with kind choosing the handling. Kind 0 reloads
 * suggestions for the current trimmed input on RESULT_OK; any other kind treats the result as
 * speech recognition output, puts the first recognized phrase into the search field, moves the
 * cursor to its end, focuses the field and asks for the soft keyboard.
 */
package app.search

import android.app.Activity
import android.content.Context
import android.speech.RecognizerIntent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.logging.LogHelper
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity

class SearchResultCallback(
    @JvmField val owner: SearchHomeFragment,
    @JvmField val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // A non-OK result code, such as a cancel, skips the reload.
                if (result.resultCode == Activity.RESULT_OK) {
                    owner.loadSearchSuggestions(
                        (owner.binding.searchInput as EditText).text.toString().trim()
                    )
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // A cancelled result, a missing intent or a missing EXTRA_RESULTS list
                        // leaves the input untouched. Only the first match is used, and an empty
                        // list is skipped as well.
                        val spokenResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        if (!spokenResults.isNullOrEmpty()) {
                            LogHelper.log(StringBuilder("onActivityResult: "), spokenResults[0], "message", "SearchHomeFragment_Mvk\$123")
                            (owner.binding.searchInput as EditText).setText("" + spokenResults[0])
                            (owner.binding.searchInput as EditText).setSelection(("" + spokenResults[0]).length)
                            (owner.binding.searchInput as EditText).requestFocus()
                            // SHOW_IMPLICIT marks the keyboard request as implicit, which the
                            // input method is free to decline.
                            val imm = (owner.activity as SearchHomeActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput((owner.binding.searchInput as EditText), InputMethodManager.SHOW_IMPLICIT)
                            // The text is read back from the field rather than taken from
                            // spokenResults; a one-character result such as "a" shows the toast,
                            // while longer text only fills the field and no search is started
                            // here.
                            val finalText = StringBuilder("").append((owner.binding.searchInput as EditText).text).toString()
                            if (finalText.length == 1) {
                                Toast.makeText(
                                    owner.activity as SearchHomeActivity,
                                    "Search can not be performed for single letter",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
