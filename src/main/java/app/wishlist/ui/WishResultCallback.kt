package app.wishlist.ui

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The result of a supplier's details opened from a wishlist folder (kind 0): the supplier may
 * have been taken off the folder there, so RESULT_OK reloads the folder's supplier list.
 */
class WishResultCallback(private val owner: MyWishListFragment, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Log.d("MyWishSupp_Mvk\$123", "result.resultCode:" + result.resultCode)
        if (kind == 0 && result.resultCode == Activity.RESULT_OK) {
            owner.viewModel.supplierRefreshLiveData.setValue(true)
        }
    }
}
