/*
 * Binds each dropdown row: it reuses or inflates single_choice_list, shows the item's name and
 * checks the box when the row's position is in selectedPositions. It then attaches a
 * FilterCheckListener for that position and makes a tap anywhere on the row go through
 * CheckBoxToggleListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import app.listing.adapter.FilterCheckListener
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

class DropDownAdapter(
    activity: MyProfileActivity,
    val items: List<IdNameSelected>,
    val listener: ItemSelectionListener?
) : ArrayAdapter<IdNameSelected>(activity, R.layout.single_choice_list, items) {

    private val layout = R.layout.single_choice_list

    private val filterText: String = ""
    /**
     * Holds list positions, not item ids, in insertion order; it starts empty and is public, so
     * other code can read or change it.
     */
    val selectedPositions: MutableSet<Int> = LinkedHashSet()

    override fun getView( position: Int, convertView: View?, parent: ViewGroup, ): View {
        val view =convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val checkBox: CheckBox = view?.findViewById(R.id.checkbox)!!
        val textView: TextView = view.findViewById(R.id.text1)
        textView.text = items[position].name

        if (filterText != "") {
            checkBox.visibility = View.INVISIBLE
        }
        checkBox.isChecked = selectedPositions.contains(position)

        // Listeners are replaced on each bind, so a recycled row acts on its current position.
        checkBox.setOnCheckedChangeListener(FilterCheckListener(this, position, 1))
        view?.setOnClickListener(CheckBoxToggleListener(checkBox, 1))

        return view
    }

}
