package app.selection

import android.view.View
import android.widget.AdapterView
import app.rfq3.PostRfqStep2Fragment

/**
 * A value picked in one of the RFQ's dropdowns (step 2): the field's earlier error is cleared.
 * The kind is the field; 2 is the required frequency.
 */
class DropdownSelectedListener(private val fragment: PostRfqStep2Fragment, private val kind: Int) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            2 -> fragment.binding.tilFrequency.error = null
            else -> {}
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
