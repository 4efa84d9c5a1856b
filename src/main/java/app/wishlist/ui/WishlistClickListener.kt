/*
 * Handles two buttons on WishlistCommentFragment, with whichAction choosing the action. Action 0
 * goes back. Any other action reads the trimmed comment and quantity, then builds the request
 * fields. It posts a product entry when model is set, and a supplier entry otherwise. A request is
 * only sent when validateInputs accepts both values, and the keyboard is hidden first.
 */
package app.wishlist.ui

import android.view.View
import android.widget.EditText
import app.supplier.list.WishlistCommentFragment
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import app.logging.ErrorLogger

class WishlistClickListener(val v: WishlistCommentFragment, val whichAction: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (whichAction) {
            // 0: go back; otherwise: submit the comment and quantity
            0 -> v.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                try {
                    val comment = (v.commentBinding.headerBinding as EditText).text.toString().trim()
                    val quantity = (v.commentBinding.cardTwo as EditText).text.toString().trim()
                    val paramsMap = HashMap<String, String>()
                    // Model decides the request type. With no model, the supplier data is used,
                    // and a null companyListData sends the text "null" as seller_id.
                    if (v.model != null) {
                        paramsMap["product_id"] = "${v.model?.productId}"
                        paramsMap["folder_id"] = "${v.folderId}"
                        paramsMap["comment"] = comment
                        paramsMap["quantity"] = quantity
                        paramsMap["shared"] = "${v.isShared}"
                        // The map is built before validation, so a rejected input only skips the
                        // call.
                        if (v.validateInputs(comment, quantity)) {
                            (v.activity as MyWishListActivity).hideKeyBoard()
                            v.callAddCommentQuantityWishlistProduct(paramsMap)
                        }
                    } else {
                        paramsMap["seller_id"] = "${v.companyListData?.sellerId}"
                        paramsMap["folder_id"] = "${v.folderId}"
                        paramsMap["comment"] = comment
                        paramsMap["quantity"] = quantity
                        paramsMap["shared"] = "${v.isShared}"
                        if (v.validateInputs(comment, quantity)) {
                            (v.activity as MyWishListActivity).hideKeyBoard()
                            v.callAddCommentQuantityWishlistSupplier(paramsMap)
                        }
                    }
                } catch (e: Exception) {
                    // Any cast or read failure is logged, and nothing is sent.
                    ErrorLogger.logException(e, "MyWishListAddCommentQuanFrag_Demo\$123", "validateInput")
                }
            }
        }
    }
}
