/*
 * Handles taps on a product row for a ProductListAdapter, and mode chooses the action. Mode 0
 * copies fields of the ProductListNewModel into a new ProductDetails and SellerSummary and opens
 * the enquiry form. Modes 1 and 2 open contact options with "contactsupplier" or "callchat". Mode
 * 3 and any other mode start the adapter's details intent with the product id as a string extra.
 * For modes 0 to 2 the adapter's activity must be a ProductListingActivity, or the cast throws.
 */
package app.listing.adapter

import android.util.Log
import android.view.View
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.google.gson.Gson
import app.model.product.SellerSummary

class ProductClickListener(private val adapter: ProductListAdapter, private val model: ProductListNewModel, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                //Open Inquiry Dialog
                (adapter.activity as ProductListingActivity).apply {
                    Log.d("PrdLingAct_Mvk\$123", "sendInquiry:ProductListNewModel::${Gson().toJson(model)}")
                    var pData = ProductDetails()
                    var sData = SellerSummary()
                    // sellerId fills the company and seller ids here, and the seller and account
                    // ids of pData below.
                    sData.companyId = model.sellerId
                    sData.sellerId = model.sellerId

                    pData.id = model.productId
                    pData.sellerId = model.sellerId
                    pData.accountId = model.sellerId
                    pData.categoryId = model.categoryId
                    pData.name = model.productName
                    pData.price = model.productPrice
                    pData.discount = model.prodDiscount
                    pData.quantity = model.productQuantity
                    pData.unitType = model.productUnits
                    pData.image = model.productImage
                    pData.experience = model.experience
                    pData.flag = model.flag
                    pData.isChecked = model.isChecked
                    pData.listItemType = model.listItemType
                    pData.id = model.productId
                    showEnquiryFormDialog(pData, sData)
                }
            }
            1 -> {
                (adapter.activity as ProductListingActivity).showContactOptions("contactsupplier", model)
            }
            2 -> {
                (adapter.activity as ProductListingActivity).showContactOptions("callchat", model)
            }
            3 -> {
                // The extra is added only when detailsIntent is not null.
                val intent = adapter.detailsIntent
                // The id is sent in string form, so 42 becomes "42".
                intent?.putExtra("product_id", model.productId.toString())
                adapter.activity.startActivity(intent)
            }
            else->{
                // Any mode without its own branch opens the details screen the same way as mode 3.
                val intent = adapter.detailsIntent
                intent?.putExtra("product_id", model.productId.toString())
                adapter.activity.startActivity(intent)
            }
        }
    }
}
