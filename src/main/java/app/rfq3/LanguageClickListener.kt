/*
 * Adds the tapped list entry as a chip unless it is already a key in the fragment's valueMap. In
 * that case, a short toast is shown instead.
 */
package app.rfq3

import android.view.View
import android.widget.AdapterView
import android.widget.Toast

class LanguageClickListener (private val languages: ArrayList<String>, private val fragment: PostRfqStep2Fragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedUnit = "" + languages[position]
        if (!fragment.valueMap.containsKey(selectedUnit)) {
            fragment.valueMap[selectedUnit] = selectedUnit
            fragment.addChip(selectedUnit)
            // After the map is updated, the summary text is rebuilt from the joined selection and
            // the search input is cleared for the next entry.
            fragment.binding.languagesText.setText(fragment.joinSelectedUnits())
            fragment.binding.languageInput.setText("")
        } else {
            Toast.makeText(
                fragment.baseActivity,
                "Already exists",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
