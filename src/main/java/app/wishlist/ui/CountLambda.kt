/*
 * Writes a count it receives into a tab label. Kind 0 logs the value and sets the products label,
 * and any other kind does the same for the suppliers label. A null count shows as "null", for
 * example "Products(null)".
 */
package app.wishlist.ui

import android.util.Log

class CountLambda(val owner: MyWishListProdsSuppFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val count = p1 as Int?
                Log.d("MyWishProdSuppMvk$123", "myWishListProductsCountLiveData Observed: $count")
                owner.binding.tvProducts.text = "Products($count)"
            }
            else -> {
                val count = p1 as Int?
                Log.d("MyWishProdSuppMvk$123", "myWishListSuppliersCountLiveData Observed: $count")
                owner.binding.tvSuppliers.text = "Suppliers($count)"
            }
        }
    }
}
