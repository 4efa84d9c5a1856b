/*
 * Handles the keyboard's editor action for six fragments, chosen by kind at construction: kind 0
 * searches with the trimmed input text, kind 1 moves focus to the next field, and kinds 2 to 5
 * simulate a click on an ImageView in their fragment. Each branch returns true only for its
 * expected action id, telling the TextView the action was consumed; otherwise false leaves default
 * handling in place.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.enquiry.EnquiryListFragment
import app.notifications.list.NotificationsListFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import app.signup.NameEmailStepFragment

class EditorActionListener(
    @JvmField val kind: Int,
    @JvmField val owner: Fragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // owner is cast without a check, so pairing a kind with the wrong fragment class throws
        // ClassCastException on the first editor action; any kind outside 0 to 4 is treated as
        // RfqListFragment2.
        return when (kind) {
            0 -> {
                val fragment = owner as SearchHomeFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.performSearch(
                        (fragment.binding.searchInput as EditText).text.toString().trim()
                    )
                    true
                } else false
            }
            1 -> {
                val fragment = owner as NameEmailStepFragment
                // Only IME_ACTION_NEXT is handled here; a search or done action returns false.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    fragment.binding.nextEditText.requestFocus()
                    true
                } else false
            }
            2 -> {
                val fragment = owner as EnquiryListFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (fragment.binding.minPriceView as ImageView).performClick()
                    true
                } else false
            }
            3 -> {
                val fragment = owner as NotificationsListFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (fragment.binding.editTextFive as ImageView).performClick()
                    true
                } else false
            }
            4 -> {
                val fragment = owner as RfqListFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (fragment.binding.maxPriceView as ImageView).performClick()
                    true
                } else false
            }
            else -> {
                val fragment = owner as RfqListFragment2
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (fragment.binding.emptyView as ImageView).performClick()
                    true
                } else false
            }
        }
    }
}
