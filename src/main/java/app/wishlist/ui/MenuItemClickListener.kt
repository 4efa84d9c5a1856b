/*
 * Handles popup menu clicks for three screens, with whichDialog choosing what v and item are and
 * how they are cast. A cast throws ClassCastException if the constructor got types that do not
 * match the mode. In mode 0, a wishlist group folder is deleted or its users dialog is shown. Mode
 * 1 edits or deletes an RFQ. Any other mode copies the chosen unit into the update form.
 */
package app.wishlist.ui

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import app.inquiry.model.RfqModel
import app.inquiry.model.UnitItem
import app.listeners.ObserverWrapper
import app.listeners.WishListActionHandler
import app.models.ProductGroup
import app.network.AppPreferences
import app.network.NetworkUtils
import app.rfq3.RfqDetailsFragment
import app.rfq3.UpdateRfqFragment
import app.viewmodel.DeleteSharedWishlistBlock
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.gson.Gson
import data.DataHolder
import app.logging.ErrorLogger

class MenuItemClickListener : PopupMenu.OnMenuItemClickListener {

    val whichDialog: Int
    val v: Any
    val item: Any

    /**
     * Always builds mode 0; text is not stored.
     */
    constructor(v: MyWishListGroupFragment, item: ProductGroup, text: String) {
        whichDialog = 0
        this.v = v
        this.item = item
    }

    /**
     * The caller must pass the whichDialog that matches v and item.
     */
    constructor(v: Any, item: Fragment, whichDialog: Int) {
        this.whichDialog = whichDialog
        this.v = v
        this.item = item
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        // 0: wishlist group menu, 1: RFQ menu, otherwise: unit picker
        when(whichDialog) {
            0 -> {
                v as MyWishListGroupFragment
                item as ProductGroup
                if (menuItem!!.itemId == 0) {
                    val paramsMap = HashMap<String, String>()
                    paramsMap["folder_id"] = "${item.groupId}"
                    val activity = v.activity as MyWishListActivity
                    try {
                        // With no network or a null viewModel, nothing is sent and the user sees
                        // no message.
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            // A missing token throws here, and the catch below logs it.
                            val token = AppPreferences.getAccessToken(activity)
                            Log.d("MyWisLstAct_Demo\$123", "callUserDeleteSharedWishlist Req: " + Gson().toJson(paramsMap))
                            val viewModel = activity.viewModel
                            if (viewModel != null) {
                                // The block runs on the IO dispatcher only once the LiveData has
                                // an active observer. Observing with the activity as owner starts
                                // it while the activity is started. Results then reach
                                // WishListActionHandler with code 3.
                                val liveData = liveData(Dispatchers.IO, block = DeleteSharedWishlistBlock(viewModel, token!!, paramsMap, null))
                                val handler = WishListActionHandler(activity, 3)
                                liveData.observe(activity, ObserverWrapper<Any?>(1, handler))
                            }
                        }
                    } catch (e: Exception) {
                        // Failures are only logged; the user gets no feedback.
                        ErrorLogger.logException(e, "MyWisLstAct_Demo\$123", "moveWishListSupplierToFolderApi")
                    }
                } else if (menuItem!!.itemId == 1){
                    (v.requireActivity() as MyWishListActivity)
                        .showWishUsersGroupDialog(item)
                }
            }
            1 -> {
                v as RfqModel
                item as RfqDetailsFragment
                if (menuItem!!.itemId == 0) {
                    // The RFQ and requestType are static state that must be set before launch,
                    // since the intent carries no extras.
                    DataHolder.sessionHelper = v
                    val intent = Intent(item.activity as RfqListActivity, PostRfqActivity::class.java)
                    PostRfqActivity.requestType = "update_rfq_request"
                    item.resultLauncher.launch(intent)
                } else if (menuItem!!.itemId == 1) {
                    // Item 1 is the delete option: it asks to confirm deleting the RFQ on show.
                    item.showDeleteDialog("" + item.viewModel.rfqId)
                }
            } else -> {
            v as List<UnitItem>
            item as UpdateRfqFragment
            // The menu item id is an index into the unit list, so items must be added with ids 0
            // to size-1 in list order. For example, id 2 picks v[2], and an id out of range
            // throws.
            val selectedItem = v[menuItem!!.itemId]
            Log.d("UpdateRfqFrag_Demo\$123", "setOnMenuItemClickListener:menuItem:" + menuItem.title)
            Log.d("UpdateRfqFrag_Demo\$123", "handleMenuItemClick:" + Gson().toJson(selectedItem))
            item.binding.titleText.setText(selectedItem.value)
            // The field shows the unit's value, while its id is kept in the tag.
            item.binding.titleText.tag = selectedItem.id
        }
        }
        // Every click is reported as handled, including ids that match no branch.
        return true
    }
}
