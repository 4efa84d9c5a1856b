/*
 * Opens a group row's popup menu. The function receives the tapped ProductGroup and the anchor
 * View. Kind 0 passes list key "1" and any other kind passes "2". The fragment's groupId then
 * picks the menu: "0" opens the share/edit menu, and any other value opens the remove/members
 * menu.
 */
package app.wishlist.ui

import android.util.Log
import android.view.View
import app.models.ProductGroup
import com.google.gson.Gson

private const val TAG = "MyWishLstGrp_Mvk\$123"

class GroupViewClickHandler(
    private val fragment: MyWishListGroupFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // These casts are unchecked, so a null or wrongly typed argument throws here
                // before anything is logged.
                val group = p1 as ProductGroup
                val sender = p2 as View
                Log.d(TAG, "setupRecyclerViewProd: ${Gson().toJson(group)}")

                if (fragment.groupId == "0") {
                    fragment.showShareEditMenu(sender, group, "1")
                } else {
                    fragment.showRemoveOrMembersMenu(sender, group, "1")
                }
            }
            else -> {
                val group = p1 as ProductGroup
                val sender = p2 as View
                Log.d(TAG, "setupRecyclerViewSupp: ${Gson().toJson(group)}")

                if (fragment.groupId == "0") {
                    fragment.showShareEditMenu(sender, group, "2")
                } else {
                    fragment.showRemoveOrMembersMenu(sender, group, "2")
                }
            }
        }
    }
}
