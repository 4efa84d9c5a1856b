/*
 * Handles taps on a wish-list group row. Kind 0 picks the item count that matches adapter.extra:
 * the product count for "product", the supplier count for "supplier", and the group count
 * otherwise. It then calls adapter.owner with the group unless that count is exactly 0. Any other
 * kind hands the group to adapter.helper.
 */
package app.wishlist

import android.util.Log
import android.view.View
import app.models.ProductGroup
import app.ui.adapter.MultiTypeAdapter

class WishListGroupClickListener(
    private val adapter: MultiTypeAdapter,
    private val group: ProductGroup,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val pAdapt = adapter
            Log.d("MWLGA_Mvk$123", "WishListGroupViewHolder:onBindViewHolder:onItemClick")
            if (pAdapt.extra == "product") {
                val item = group
                // owner is cast to a nullable function type, so a null owner turns the tap into a
                // no-op, while a non-function value would throw here.
                val callback = pAdapt.owner as ((ProductGroup) -> Unit)?
                val countItems = if (item.productItemsCount != null) {
                    item.productItemsCount
                } else {
                    2
                }
                // A null count becomes 2, so only an explicit 0 blocks the callback: a count of
                // null or 3 invokes it, and 0 does not.
                if (countItems != 0) {
                    callback?.invoke(item)
                }
            } else if (pAdapt.extra == "supplier") {
                val item = group
                val callback = pAdapt.owner as ((ProductGroup) -> Unit)?
                val countItems = if (item.supplierItemsCount != null) {
                    item.supplierItemsCount
                } else {
                    2
                }
                if (countItems != 0) {
                    callback?.invoke(item)
                }
            } else {
                val countItems = if (group.groupItemsCount != null) {
                    group.groupItemsCount
                } else {
                    2
                }
                if (countItems != 0) {
                    val item = group
                    val callback = pAdapt.owner as ((ProductGroup) -> Unit)?
                    callback?.invoke(item)
                }
            }
        } else {
            adapter.helper.invoke(group)
        }
    }
}
