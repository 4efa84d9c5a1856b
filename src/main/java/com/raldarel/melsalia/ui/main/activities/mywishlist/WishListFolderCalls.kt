package com.raldarel.melsalia.ui.main.activities.mywishlist

import androidx.lifecycle.liveData
import app.listeners.ObserverWrapper
import app.listeners.WishListActionHandler
import app.loader3.WishListViewModel
import app.loader3.loadList
import app.loader3.loadSummary
import app.models.ProductGroup
import app.network.AppPreferences
import app.network.Resource
import kotlinx.coroutines.Dispatchers

// The wishlist screen's folder calls on its view model; they observe with the screen's handlers, so they stand
// beside the screen rather than in the view model.

/**
 * POST api/v2/add-wishlist-folder from the new/rename list dialog: the name, and for a rename
 * the folder's id. The reply goes to the screen's handler 0 (list created or renamed).
 */
fun WishListViewModel.createWishListFolder(activity: MyWishListActivity, name: String?, groupId: String, group: ProductGroup?) {
    val token = AppPreferences.getAccessToken(activity) ?: return
    val params = HashMap<String, Any>()
    params["folder_name"] = name ?: ""
    params["type"] = groupId
    group?.groupId?.let { params["folder_id"] = it.toString() }
    liveData<Resource<Any>>(Dispatchers.IO) { loadList(this@createWishListFolder, token, params) }
        .observe(activity, ObserverWrapper<Any?>(0, WishListActionHandler(activity, 0)))
}

/** POST api/v2/delete-wishlist-folder for the group of the rename dialog; the reply goes to the screen's handler 1. */
fun WishListViewModel.removeWishListFolder(activity: MyWishListActivity, group: ProductGroup?) {
    val token = AppPreferences.getAccessToken(activity) ?: return
    val params = HashMap<String, Any>()
    params["folder_id"] = group?.groupId.toString()
    liveData<Resource<Any>>(Dispatchers.IO) { loadSummary(this@removeWishListFolder, token, params) }
        .observe(activity, ObserverWrapper<Any?>(1, WishListActionHandler(activity, 1)))
}
