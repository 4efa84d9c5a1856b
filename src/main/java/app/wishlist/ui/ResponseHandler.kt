/*
 * Receives each Resource update from the add-comment-and-quantity request and updates
 * WishlistCommentFragment. whichAPI 0 is the product request and any other value is the supplier
 * request. On success, it closes the fragment, shows the server message and sets the matching
 * updated flag on WishListViewModel. Errors hide the progress bar and show a generic toast.
 */
package app.wishlist.ui

import app.loader3.WishListViewModel
import android.util.Log
import android.view.View
import android.widget.Toast
import app.network.Resource
import app.network.Status
import app.supplier.list.WishlistCommentFragment
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.google.gson.Gson
import app.logging.ErrorLogger

class ResponseHandler(val v: WishlistCommentFragment, val whichAPI: Int) :
    Function1<Resource<Any?>?, Unit> {

    override fun invoke(resource: Resource<Any?>?) {
        try {
            // 0: product entry, otherwise: supplier entry
            val apiName = if (whichAPI == 0) "callAddCommentQuantityWishlistProduct" else "callAddCommentQuantityWishlistSupplier"
            Log.d(
                "MyWishListAddCommentQuanFrag_Demo\$123",
                apiName + ":Res:" + Gson().toJson(resource)
            )
            // A null resource throws here; the catch hides the progress bar and logs.
            when (resource!!.status) {
                Status.SUCCESS -> {
                    v.hideProgressBar()
                    val responseData = resource.data as CommonResponse?
                    if (responseData != null && responseData.status == "200") {
                        // Pops the fragment before the toast and the flag update, which reach the
                        // activity and the shared view model.
                        v.parentFragmentManager.popBackStack()
                        Toast.makeText(
                            v.requireActivity(),
                            responseData.message, Toast.LENGTH_SHORT
                        ).show()
                        // The flag that is set matches the request sent, so observers can refresh
                        // the right list.
                        if (whichAPI == 0) {
                            (v.viewModel as WishListViewModel).productCommentUpdated.setValue(true)
                        } else {
                            (v.viewModel as WishListViewModel).supplierCommentUpdated.setValue(true)
                        }
                    } else {
                        Toast.makeText(
                            v.requireActivity(),
                            responseData?.message, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Status.ERROR -> {
                    v.hideProgressBar()
                    Toast.makeText(v.requireActivity(), "Something went wrong", Toast.LENGTH_SHORT).show()
                }
                // Only this branch shows the bar; success and error hide it again.
                Status.LOADING -> {
                    (v.commentBinding.progressBar as View).visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // Parsing or cast failures, such as data that is not a CommonResponse, end here
            // without a toast.
            v.hideProgressBar()
            ErrorLogger.logException(e, "MyWishListAddCommentQuanFrag_Demo\$123", "callWishListProductsListApi:Exception1")
        }
    }
}
