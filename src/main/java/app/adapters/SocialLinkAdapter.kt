/*
 * ListView adapter that shows named items, each with a checkbox, and tracks which positions are
 * selected. The initial selection is copied into selectedSet. getView restores each row's checked
 * state and tint from that set. It then attaches a CheckChangeListener that edits the set on user
 * changes, and a click handler that toggles the box when the row itself is tapped.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import app.logging.ErrorLogger
import app.supplier.list.ListenerAdapter
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson

class SocialLinkAdapter(
    context2: MyProfileActivity, val list: List<IdNameSelected>,
    val selectedItems: ArrayList<Int>?,
    val callback: ListenerAdapter?
) : ArrayAdapter<IdNameSelected>(context2, R.layout.social_link, list) {

    /**
     * Raised only while getView sets a checkbox itself, so CheckChangeListener skips those
     * changes.
     */
    var ignoreChecks = false
    /**
     * Holds list positions, not item ids; without selectedItems it starts empty.
     */
    var selectedSet: MutableSet<Int>? = mutableSetOf()
    val itemLayout =R.layout.social_link

    init {
        try {
            if(selectedItems!=null){
                // toMutableSet drops duplicates, so the set can be smaller than the given list.
                selectedSet =   selectedItems.toMutableSet()
            }
            var log1="selectedItems1:"+Gson().toJson(selectedItems)
            Log.d("SocialLinkAdpt_Mvk$123", log1)
        }catch (e: Exception) {
            ErrorLogger.logError(e, "SocialLinkAdpt_Mvk$123", "init")
        }
    }

    override  fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
            itemLayout,
            parent,
            false
        )
        val list = list
        val selectedItems = selectedSet
        val social_link_Text = view.findViewById<TextView>(R.id.social_link_Text)
        val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
        social_link_Text.text = list[position].name
        // The old listener is removed first, because a recycled view still carries its previous
        // position's listener, which would otherwise act when the box is reset.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.visibility = View.VISIBLE
        // The checked state comes from selectedSet, the edited copy of the constructor's
        // selectedItems.
        if (selectedItems != null) {

                if (selectedItems.contains( position)) {
                    // Suppress the listener while restoring the checked state
                    ignoreChecks = true
                        checkbox.isChecked =true
                    ignoreChecks = false
                    view.setBackgroundColor(
                        context.getColor(R.color.teal_100)
                    )
                } else {
                    ignoreChecks = true
                    checkbox.isChecked =false
                    ignoreChecks = false
                    view.setBackgroundColor(
                        context.getColor(android.R.color.transparent)
                    )
                }

        }
        // Attached after the state is restored, with the position passed as maxCount and the row
        // view to tint.
        checkbox.setOnCheckedChangeListener(
            CheckChangeListener(
                this,
                position,
                view
            ))
        // A tap on the row toggles the box, and the change then runs through the listener above.
        view.setOnClickListener(CheckBoxToggleListener(checkbox, 0))
        return view
    }
}
