package app.rfq3

import android.view.View
import android.widget.AdapterView

/**
 * A keyword suggestion tapped under the RFQ's keyword field (step 2): it becomes a chip and the
 * field is emptied for the next keyword. [suggestions] is the list the field's adapter shows.
 */
class ChipSuggestionClickListener(
    private val suggestions: ArrayList<String>,
    private val fragment: PostRfqStep2Fragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val keyword = parent?.getItemAtPosition(position)?.toString() ?: suggestions.getOrNull(position) ?: return
        fragment.addChip(keyword)
        fragment.binding.chipInput.setText("")
    }
}
