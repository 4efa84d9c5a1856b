package app.presenter

import app.wishlist.ui.MyWishListFragment
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity

/**
 * What the supplier rows of a wishlist folder hand back to their fragment: the fragment itself
 * (to launch the company screen) and the favourite heart, which takes the supplier off the folder
 * the same way the bulk remove does (add-remove with action "remove", type "seller").
 */
class MyWishListPresenter(@JvmField val fragment: MyWishListFragment) {

    fun onFavouriteClick(folderId: String, company: FavCompanyListData, permission: String) {
        // A folder shared for viewing only cannot be changed.
        if (permission == "view") {
            return
        }
        val params = HashMap<String, String>()
        params["record_id"] = company.sellerId.toString()
        params["folder_id"] = folderId
        params["type"] = "seller"
        params["action"] = "remove"
        (fragment.activity as MyWishListActivity).callAddRemoveProductSupplier(params)
    }
}
