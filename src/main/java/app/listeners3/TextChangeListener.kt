/*
 * One TextWatcher shared by several screens, where kind decides how owner and payload are cast and
 * what happens after each edit. Kinds 0 and 1 copy a card's header text into an
 * ActivityWishListBinding and validate it. Kinds 2 and 4, and any kind above 4, show the payload
 * drawable in a fragment's search field only while the field holds text. Kind 3 toggles an add
 * button and refreshes autocomplete suggestions. Owner and payload must match the kind, or the
 * casts throw.
 */
package app.listeners3

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import app.listeners4.ActivityWishListBinding
import app.rfq3.PostRfqFragment
import app.rfq3.PostRfqStep2Fragment
import app.rfq3.RequestPageFragment
import app.rfq3.UpdateRfqFragment
import app.ui.binding.ItemCardBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

class TextChangeListener(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val payloadOb = payload as ItemCardBinding
                // Kind 0 trims before storing, so "  pump " is saved and validated as "pump",
                // while kind 1 below keeps the surrounding spaces.
                val data2: String =
                    (payloadOb.headerBinding as EditText).text.toString().trim()
                val binding = owner as ActivityWishListBinding
                binding.userInput = data2
                // Validation is passed false here, unlike the click in EditToggleClickListener,
                // which passes true.
                binding.validateInput(binding.userInput, false)
            }

            1 -> {
                val payloadOb = payload as ItemCardBinding
                val data2: String =
                    (payloadOb.headerBinding as EditText).text.toString()
                val binding = owner as ActivityWishListBinding
                binding.userInput = data2
                binding.validateInput(binding.userInput, false)
            }

            2 -> {
                val fragment = owner as PostRfqFragment
                // Any text puts the payload drawable in the right-hand slot, with null for left,
                // top and bottom, and an empty or null field clears all four slots.
                if (editable != null && editable.isNotEmpty()) {
                    (fragment.binding.searchInput as EditText).setCompoundDrawablesWithIntrinsicBounds(null, null, payload as Drawable, null)
                } else {
                    (fragment.binding.searchInput as EditText).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }

            3 -> {
                val fragment = owner as PostRfqStep2Fragment
                // Adding the keyword stays enabled only while the field holds text.
                if (editable.toString().isNotEmpty()) {
                    fragment.binding.btnAddKeyword.isEnabled = true
                } else {
                    fragment.binding.btnAddKeyword.isEnabled = false
                }
                // The payload list is reused across edits: it is emptied and refilled with only
                // the current text, so typing "val" offers just "val" as the single suggestion.
                @Suppress("UNCHECKED_CAST")
                val items = payload as ArrayList<String>
                items.apply {
                    clear()
                    add(editable.toString())
                }
                val rfqPostAct = fragment.activity as PostRfqActivity
                // A new adapter is built on every edit and replaces the previous one on the chip
                // input.
                val adapter = ArrayAdapter(rfqPostAct, R.layout.item_autocomplete, items)
                fragment.binding.chipInput.setAdapter(adapter)
            }

            4 -> {
                val fragment = owner as RequestPageFragment
                // Every edit hides the error view before the icon is updated, and the new text is
                // logged.
                fragment.binding.errorView.visibility = View.GONE
                Log.d("FragReqPage_Mvk$123", "afterTextChanged:$editable")
                if (editable != null && editable.isNotEmpty()) {
                    fragment.binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, payload as Drawable, null)
                } else {
                    fragment.binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }

            else -> {
                // Same rule as kind 2, applied to an UpdateRfqFragment search field.
                val fragment = owner as UpdateRfqFragment
                if (editable != null && editable.isNotEmpty()) {
                    (fragment.binding.searchInput as EditText).setCompoundDrawablesWithIntrinsicBounds(null, null, payload as Drawable, null)
                } else {
                    (fragment.binding.searchInput as EditText).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }
}
