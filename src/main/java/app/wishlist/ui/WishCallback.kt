package app.wishlist.ui

import android.graphics.Paint
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.ErrorLogger
import app.models.ProductGroup
import app.network.AppPreferences
import app.network.Resource
import app.network.Status
import app.presenter.MyWishListPresenter
import app.push.payload.NotificationParams
import app.wishlist.WishListAdapter
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import supplierbinding.WishSuppliersBinding
import java.util.HashSet

/**
 * The supplier list's counterpart of WishObserver; kind picks the stream and how the value is
 * cast: 0 the loaded suppliers, 1 a reload request that also clears the selection, 2 the selected
 * supplier ids, 3 an unchecked supplier, 4 whether every supplier is checked, 5 a reload request,
 * and 6 the folder picked in the move dialog.
 */
class WishCallback(val owner: MyWishListFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        val binding = owner.binding as WishSuppliersBinding
        when (kind) {
            0 -> {
                val suppliers = p0 as ArrayList<FavCompanyListData?>?
                binding.actionOneText.text = "Select"
                try {
                    // A new adapter per list, so the select state starts over.
                    val adapter = WishListAdapter(
                        owner.folderId,
                        owner.activity as MyWishListActivity,
                        owner.supplierPermission,
                        NotificationParams(owner, 17),
                        MyWishListPresenter(owner)
                    )
                    suppliers?.forEach { if (it != null) adapter.items.add(it) }
                    owner.callback = adapter
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(owner.activity as MyWishListActivity, RecyclerView.VERTICAL, false)
                    binding.recyclerView.adapter = adapter
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "MyWishSupp_Mvk\$123", "setRecyclerView")
                }
            }
            1 -> {
                Log.d("MyWishSupp_Mvk\$123", "updateWishSupplierData Observed:$p0")
                owner.viewModel.clearSelectedListSupp()
                owner.fetchWishListSuppliersListApi(owner.folderId, false)
            }
            2 -> {
                val selected = p0 as HashSet<*>
                // The ids are joined with ", " into sharedType, which the bulk actions send.
                owner.sharedType = selected.joinToString(", ")
                if (selected.size > 0) {
                    binding.shareText.text = "Delete (" + selected.size + ")"
                    binding.shareText.visibility = View.VISIBLE
                    binding.shareText.isEnabled = true
                } else {
                    binding.shareText.text = "Delete"
                    binding.shareText.visibility = View.GONE
                    binding.shareText.isEnabled = false
                }
                binding.shareText.paintFlags = binding.shareText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            3 -> {
                val unchecked = p0 as Boolean
                if (unchecked) {
                    owner.showSupplierBulkOptions(!unchecked)
                }
            }
            4 -> {
                // isAllSelected marks the change below as made from code, so CheckedChangeListener
                // leaves the rows alone.
                owner.isAllSelected = true
                binding.selectAllCheckBox.isChecked = p0 as Boolean
                owner.isAllSelected = false
            }
            5 -> {
                if (p0 == true) {
                    owner.viewModel.supplierRefreshLiveData.setValue(false)
                    owner.fetchWishListSuppliersListApi(owner.folderId, false)
                }
            }
            else -> {
                val group = p0 as ProductGroup
                val activity = owner.activity as MyWishListActivity
                val params = HashMap<String, String>()
                params["record_id"] = owner.sharedType
                params["from_folder_id"] = owner.folderId
                params["to_folder_id"] = group.groupId.toString()
                Log.d("MyWishSupp_Mvk\$123", "moveSupplierToFolder Req:" + Gson().toJson(params))
                val token = AppPreferences.getAccessToken(activity) ?: return
                // A moved supplier leaves this folder, so the list is reloaded once the move is done.
                owner.viewModel.moveWishListSupplierToFolderApi(token, params).observe(activity) { res: Resource<Any> ->
                    if (res.status == Status.SUCCESS) {
                        owner.viewModel.supplierRefreshLiveData.setValue(true)
                    }
                }
            }
        }
    }

    /** The supplier list this callback reports to, as the seller sheet (ActionClickListener3, action 8) reads it. */
    val fragment: MyWishListFragment get() = owner
}
