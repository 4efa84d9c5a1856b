/*
 * Runs one action for a click on a SchoolDetailEditFragment view, chosen by the fixed index given
 * at construction. Index 0 validates the inputs, and 1 asks MyProfileActivity to remove the edit
 * fragment. Indexes 2 to 6, and any other value, open a popup menu anchored to the matching text
 * view. Each list is copied into a new ArrayList first, and when a list or its container is null,
 * no menu opens.
 */
package app.myprofile.edit

import android.util.Log
import android.view.View
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

class SchoolDetailClickListener(private val fragment: SchoolDetailEditFragment, private val index : Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(index){
            0-> fragment.validateInputs()
            // The cast throws if the fragment is detached or is hosted by a different activity.
            1-> (fragment.activity as MyProfileActivity).removeSchoolProfileEditFragment(false)
            2 -> {
                fragment.dropDowns?.schoolMedium?.let {
                    fragment.showAllPopupMenu(fragment.binding.tvMedium, ArrayList(it))
                }
            }
            3 -> {
                fragment.dropDowns?.schoolManagement?.let {
                    fragment.showAllPopupMenu(fragment.binding.tvSchoolManagement, ArrayList(it))
                }
            }
            4 -> {
                fragment.dropDowns?.schoolType?.let {
                    fragment.showAllPopupMenu(fragment.binding.tvSchoolType, ArrayList(it))
                }
            }
            5 -> {
                 // Only this case reads stateList instead of dropDowns, and only it logs. It logs
                 // only when stateList is null, so an empty list still opens an empty menu.
                 fragment.stateList?.let {
                    fragment.showAllPopupMenu(fragment.binding.tvSchoolBoard, ArrayList(it))
                } ?: run {
                    Log.d("SDetailEditFrag_Mvk\$123", "schoolBoardsList is empty")
                }
            }
            6 -> {
                fragment.dropDowns?.streams?.let {
                    fragment.showAllPopupMenu(fragment.binding.tvStreamsAvailable, ArrayList(it))
                }
            }
            else -> {
                // Covers every index outside 0 to 6, including negative values.
                fragment.dropDowns?.typeOfSchool?.let {
                    fragment.showAllPopupMenu(fragment.binding.tvTypeOfSchool, ArrayList(it))
                }
            }
        }
    }
}
