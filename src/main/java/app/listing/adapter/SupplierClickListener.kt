/*
 * Handles a click on a supplier row owned by a MixedListAdapter and picks the action from the mode
 * fixed at construction. Mode 0 and any mode other than 1 or 2 open CompanyDetailsActivity with
 * the company id. Mode 1 fills a ChatRoomDto and mode 2 fills a SellerSummary, and each is handed
 * to a dialog on the host activity. The activity is read from the adapter at click time, so modes
 * 1 and 2 need it to be a ProductListingActivity or the cast throws.
 */
package app.listing.adapter

import android.content.Intent
import android.util.Log
import android.view.View
import app.message.ChatRoomDto
import app.model.product.SellerSummary
import app.ui.adapter.MixedListAdapter
import com.raldarel.melsalia.data.model.newdesign.CompanyListItem
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.google.gson.Gson

class SupplierClickListener (val owner: MixedListAdapter, val model: CompanyListItem, val mode: Int) :
    View.OnClickListener {

    /**
     * Same fields as the primary constructor, with the adapter and model arguments taken in the
     * opposite order.
     */
    constructor(model: CompanyListItem, owner: MixedListAdapter, mode: Int) : this(owner, model, mode)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                //view company details page
                Log.d(
                    "SuppListAdpt_Mvk\$123",
                    "opening company details page: : ${Gson().toJson(model.companyDetails)}"
                )
                val intent = Intent(owner.activity, CompanyDetailsActivity::class.java)
                intent.putExtra("company_id", model.companyDetails?.companyId)
                // The `!!` throws if the adapter no longer holds an activity.
                owner.activity!!.startActivity(intent)
            }
            1 -> {
                val intentt = (owner.activity as ProductListingActivity)
                val rmDto = ChatRoomDto()
                // The chat's companyId comes from pkSellerAccountId, and userId takes the
                // companyId. If companyDetails is null, toString() turns the null into the text
                // "null".
                rmDto.companyId = model.companyDetails?.pkSellerAccountId.toString()
                rmDto.userId = model.companyDetails?.companyId
                rmDto.companyName = model.companyDetails?.companyName
                rmDto.companyLogo = model.companyDetails?.companyLogo
                intentt.showContactDialog(rmDto)
            }
            2 -> {
                val intent = (owner.activity as ProductListingActivity)
                Log.d("PrdLingAct_Mvk\$123", "sendInquiry:ProductListNewModel::" + Gson().toJson(model))
                // The product details stay empty, and the company id fills both companyId and
                // sellerId.
                val details = ProductDetails()
                val seller = SellerSummary()
                seller.companyId = model.companyDetails?.companyId
                seller.sellerId = model.companyDetails?.companyId
                seller.companyName = model.companyDetails?.companyName
                seller.sellerCompanyLogo = model.companyDetails?.companyLogo
                intent.showEnquiryFormDialog(details, seller, "company")
            }
            else -> {
                //view company details page
                Log.d(
                    "SuppListAdpt_Mvk\$123",
                    "opening company details page: : ${Gson().toJson(model.companyDetails)}"
                )
                val intent = Intent(owner.activity, CompanyDetailsActivity::class.java)
                intent.putExtra("company_id", model.companyDetails?.companyId)
                owner.activity!!.startActivity(intent)
            }
        }


    }

}
