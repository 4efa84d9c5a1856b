/*
 * Observes a count and shows it on a tab. Kind 0 stores it in prodCount and shows "Products(n)",
 * and other kinds use supplierCount and "Suppliers(n)". A value of 3 gives "Products(3)".
 */
package app.wishlist.ui

import androidx.lifecycle.Observer

class CountObserver(val owner: MyWishListProdsSuppFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val count = t as Int?
        when (kind) {
            0 -> {
                owner.prodCount = count!!
                owner.binding.tvProducts.text = "Products(${owner.prodCount})"
            }
            else -> {
                owner.supplierCount = count!!
                owner.binding.tvSuppliers.text = "Suppliers(${owner.supplierCount})"
            }
        }
    }
}
