/*
 * Toggles a product's saved state from its list row. On click, it reads the row's product at the
 * holder's current position. It sends action 0, which unsaves, when isSavedProduct is 1, and
 * action 1 otherwise, asking the ProductListActivity's view model to call the save endpoint. The
 * returned LiveData is observed with the activity as owner, and the answer goes through
 * ApiResultHandler to a MultiHandler of kind 17 aimed at the holder.
 */
package app.ui.adapter

import android.util.Log
import android.view.View
import app.model.ProductRef
import app.network.AppPreferences
import app.network.NetworkUtils
import app.logging.ErrorLogger
import app.productdetails.callbacks.ApiResultHandler
import app.listeners.ObserverWrapper
import app.bridge.MultiHandler
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity

class SaveProductClickListener(val adapter: MultiTypeListAdapter, val holder: ProductViewHolder) : View.OnClickListener {

  override fun onClick(it: View) {
      val productRequestView: ProductViewHolder = holder
      val productListActivity = adapter.callback as ProductListActivity?
      var action = 1

      // Nothing happens when the adapter has no callback or the product has no id.
      if (productListActivity != null) {
          val savedProduct = productRequestView.productBasedOnCatNew[productRequestView.position].isSavedProduct
          if (savedProduct != null && savedProduct == 1) action = 0
          val productID = productRequestView.productBasedOnCatNew[productRequestView.position].pkProdID
          if (productID != null) {
              val handler = MultiHandler(target = productRequestView, kind = 17)
              try {
                  // Offline, the no-network dialog is shown; online without an access token,
                  // nothing is sent.
                  if (NetworkUtils.isConnected(productListActivity)) {
                      val authToken = AppPreferences.getAccessToken(productListActivity)
                      val requestObject = ProductRef().apply {
                          this.productId = productID
                          this.type = action
                      }
                      Log.d("ProListActivity_Mvk\$123", "getProductHomeApi: ${requestObject.productId}")
                      if (authToken != null) {
                          productListActivity.viewModel!!.getSaveProductApi(authToken, requestObject)
                              .observe(productListActivity, ObserverWrapper(7, ApiResultHandler(productListActivity, handler, action, 2)))
                      }
                  } else productListActivity.showNoNetworkDialog(false)
              } catch (e: Exception) {
                  ErrorLogger.log(e, "ProListActivity_Mvk\$123", "saveProductApi")
              }
          }
      }
    }

}
