/*
 * Binds a ProductGroup into a group row, and the type string decides which count is shown.
 * "product" and "supplier" use their own counts and also show the member total, while any other
 * type uses groupItemsCount and leaves the member views alone. A zero count greys the name and
 * count text. A missing count keeps the text black but shows no number, which is the same
 * null-as-2 rule WishListGroupClickListener uses to decide whether a tap does anything.
 */
package app.wishlist

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import recycler.BaseViewHolder
import app.models.ProductGroup
import com.google.firebase.storage.MultiLayoutBinding

class WishListGroupViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding.a as LinearLayout) {
    fun bindGroup(group: ProductGroup, type: String) {
        (binding.f as TextView).text = group.groupName
        val membersIcon = binding.c as ImageView
        val nameText = binding.f
        val membersText = binding.e as TextView
        val countText = binding.d as TextView
        // For example, a productItemsCount of 4 gives black text and "(4)", 0 gives grey text and
        // "(0)", and null gives black text and an empty count.
        if (type == "product") {
            val countItems = if (group.productItemsCount != null) {
                group.productItemsCount
            } else {
                2
            }
            if (countItems != 0) {
                nameText.setTextColor(Color.parseColor("#000000"))
                countText.setTextColor(Color.parseColor("#000000"))
            } else {
                nameText.setTextColor(Color.parseColor("#999999"))
                countText.setTextColor(Color.parseColor("#999999"))
            }
            // A null count shows no number; the 2 above is only for the colour.
            countText.text = if (group.productItemsCount != null) "(" + countItems + ")" else ""
            val users = group.users
            // A null or empty users list clears the number, disables the text and removes the icon
            // from the layout with GONE, while a list of 3 shows "3".
            if (users != null && users.size > 0) {
                membersText.text = users.size.toString()
                membersText.isEnabled = true
                membersIcon.visibility = View.VISIBLE
            } else {
                membersText.text = ""
                membersText.isEnabled = false
                membersIcon.visibility = View.GONE
            }
        } else if (type == "supplier") {
            val countItems = if (group.supplierItemsCount != null) {
                group.supplierItemsCount
            } else {
                2
            }
            if (countItems != 0) {
                nameText.setTextColor(Color.parseColor("#000000"))
                countText.setTextColor(Color.parseColor("#000000"))
            } else {
                nameText.setTextColor(Color.parseColor("#999999"))
                countText.setTextColor(Color.parseColor("#999999"))
            }
            countText.text = if (group.supplierItemsCount != null) "(" + countItems + ")" else ""
            val users = group.users
            if (users != null && users.size > 0) {
                membersText.text = users.size.toString()
                membersText.isEnabled = true
                membersIcon.visibility = View.VISIBLE
            } else {
                membersText.text = ""
                membersText.isEnabled = false
                membersIcon.visibility = View.GONE
            }
        } else {
            val countItems = if (group.groupItemsCount != null) {
                group.groupItemsCount
            } else {
                2
            }
            if (countItems != 0) {
                nameText.setTextColor(Color.parseColor("#000000"))
                countText.setTextColor(Color.parseColor("#000000"))
            } else {
                nameText.setTextColor(Color.parseColor("#999999"))
                countText.setTextColor(Color.parseColor("#999999"))
            }
            countText.text = if (group.groupItemsCount != null) "(" + countItems + ")" else ""
        }
    }
}
