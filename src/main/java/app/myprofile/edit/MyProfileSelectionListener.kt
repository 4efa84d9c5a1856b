/*
 * Applies a choice made in a popup list to the edit fragment, using kind to decide which field it
 * fills. Kind 0 stores the item as the hos type and shows it in subtitleText; any other kind
 * stores it as the respondent type and shows it in extraBinding. In both cases the text view shows
 * the item's name and its tag holds the item's id, each falling back to an empty string when null.
 * The popup is then dismissed and validateInputs runs with a key naming the changed field.
 */
package app.myprofile.edit

import android.annotation.SuppressLint
import android.util.Log
import android.widget.PopupWindow
import android.widget.TextView
import app.adapters.ItemSelectionListener
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.google.gson.Gson
import app.logging.ErrorLogger

// Common for HosType and RespondentType
class MyProfileSelectionListener(
    private val fragment: MyProfileEditFragment,
    private val popupWindow: PopupWindow,
    private val kind: Int
) :
    ItemSelectionListener {
    @SuppressLint("SetTextI18n")
    override fun onItemSelected(selectedItem: IdNameSelected) {
        // The hos type branch has no try, so its exceptions reach the caller; the respondent
        // branch catches them, still dismisses the popup and logs.
        when (kind) {
            // HosType
            0 -> {
                Log.d(
                    "MyProfileEditFrag_Mvk\$123",
                    "selectedItems:" + Gson().toJson(selectedItem)
                )
                this.fragment.hosTypeSelected = selectedItem
                this.fragment.binding.subtitleText.setText(selectedItem.name ?: "")
                // Read back from the property just assigned, so the tag equals selectedItem.id, or
                // "" when that id is null.
                this.fragment.binding.subtitleText.tag = fragment.hosTypeSelected?.id ?: ""

                // Dismiss the popup after selection
                this.popupWindow.dismiss()

                // Here validation runs after dismissal, while the other branch validates first and
                // dismisses afterwards.
                this.fragment.validateInputs("hos_type")
            }

            // RespondentType
            else -> {
                try {
                    Log.d("MyProfileEditFrag_Mvk\$123", "selectedItems:" + Gson().toJson(selectedItem))

                    // If extraBinding is not a TextView the cast below throws ClassCastException,
                    // leaving this selection stored but not shown; the catch then closes the
                    // popup.
                    this.fragment.respondentTypeSelected = selectedItem
                    (this.fragment.binding.extraBinding as TextView).setText(
                        selectedItem.name ?: ""
                    )
                    (this.fragment.binding.extraBinding as TextView).tag =
                        fragment.respondentTypeSelected?.id ?: ""

                    this.fragment.validateInputs("respondent_type")

                    // Dismiss the popup after selection
                    this.popupWindow.dismiss()
                } catch (e: Exception) {
                    this.popupWindow.dismiss()
                    ErrorLogger.logException(
                        e,
                        "MyProfileEditFrag_Mvk\$123",
                        "showRespondentTypePopupMenu"
                    )
                }
            }
        }
    }
}
