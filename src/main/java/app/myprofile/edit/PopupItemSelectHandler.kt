package app.myprofile.edit

import android.widget.PopupWindow
import android.widget.TextView
import app.adapters.ItemSelectionListener
import com.raldarel.melsalia.data.myprofile.IdNameSelected

/**
 * The row picked in the profile edit form's type popups (MyProfileClickListener 2 and 3). kind 1:
 * the respondent type, whose choice also shows or hides the head-of-school type; kind 0: the
 * head-of-school type. The field shows the name and keeps the id as its tag, as
 * setExistingDataToViews fills them, the choice is kept for the popups, and the popup closes.
 */
class PopupItemSelectHandler(
    private val fragment: MyProfileEditFragment,
    private val popupWindow: PopupWindow,
    private val kind: Int
) : ItemSelectionListener {
    override fun onItemSelected(selectedItem: IdNameSelected) {
        when (kind) {
            1 -> {
                val field = fragment.binding.extraBinding as TextView
                field.text = selectedItem.name ?: ""
                field.tag = selectedItem.id ?: ""
                fragment.respondentTypeSelected = selectedItem
                fragment.toggleRespondentFields(selectedItem.id ?: "")
            }
            else -> {
                fragment.binding.subtitleText.text = selectedItem.name ?: ""
                fragment.binding.subtitleText.tag = selectedItem.id ?: ""
                fragment.hosTypeSelected = selectedItem
            }
        }
        popupWindow.dismiss()
    }
}
