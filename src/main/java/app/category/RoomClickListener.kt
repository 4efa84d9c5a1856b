package app.category

import android.util.Log
import app.company.contacts.CompanyHomeFragment
import app.ranking.adapter.ComponentCallback

/**
 * Taps on the group room chips of the category group page (CompanyHomeFragment variant 1, `kind`
 * 0). The adapter reports the tapped room's id as the action and the chip's row as the position;
 * the sub rooms of that room are then loaded, keyed by the row.
 */
class RoomClickListener(val fragment: CompanyHomeFragment, val kind: Int) : ComponentCallback {

    override fun onComponentAction(section: Int, action: Int, position: Int) {
        Log.d("CatGrpFrag_Mvk\$123", "Pos:$position")
        fragment.loadSubRooms(action, position)
    }
}
