/*
 * Handles taps on product rows coming from one of two adapters. A ProductListAdapter path starts
 * that adapter's prepared details intent. A MultiTypeListAdapter path lets the type code choose
 * between the company page, removing the row and the product page. The primary constructor is
 * private, and each public constructor fills exactly one of the two adapter references, which
 * onClick uses to pick the path.
 */
package app.adapters2

import android.content.Intent
import android.view.View
import app.listing.adapter.ProductListAdapter
import app.ui.adapter.MultiTypeListAdapter
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel

class ProductClickListener private constructor(private val context: ProductListAdapter?, private val productJson: ProductListNewModel, private val type: Int, private val listAdapter: MultiTypeListAdapter?) :
    View.OnClickListener {

    constructor(context: ProductListAdapter, productJson: ProductListNewModel, type: Int) : this(context, productJson, type, null)

    // MultiTypeListAdapter rows: company 2 opens the company, remove 6 drops the row, and the
    // images (0, 1, 5), contact 4 and the request button (3) open the product.
    constructor(listAdapter: MultiTypeListAdapter, productJson: ProductListNewModel, type: Int) : this(null, productJson, type, listAdapter)

    /**
     * Type 3 falls into the product-details branch of onListAdapterClick.
     */
    constructor(productJson: ProductListNewModel, listAdapter: MultiTypeListAdapter) : this(null, productJson, 3, listAdapter)

    override fun onClick(v: View) {
        if (listAdapter != null) {
            onListAdapterClick()
            return
        }
        // Both type branches reuse the adapter's single detailsIntent, so each click overwrites
        // the "product_id" extra from the previous click. A product id of 42 is sent as the string
        // "42".
        val context = context!!
        when(type){
            0 ->{
                val model = context
                model.detailsIntent?.putExtra("product_id","${productJson.productId}")
                model.activity.startActivity(model.detailsIntent)

            }
            else ->{
                val model = context
                model.detailsIntent?.putExtra("product_id","${productJson.productId}")
                model.activity.startActivity(model.detailsIntent)
            }
        }

    }

    private fun onListAdapterClick() {
        val adapter = listAdapter!!
        val activity = adapter.activity
        when (type) {
            2 -> {
                val intent = Intent(activity, CompanyDetailsActivity::class.java)
                // Uses sellerId only when companyId is null.
                intent.putExtra("company_id", productJson.companyId ?: productJson.sellerId)
                activity.startActivity(intent)
            }
            6 -> {
                // indexOf compares with equals, so the first equal entry is the one removed. If no
                // entry matches, the result is -1 and the list stays unchanged.
                val position = adapter.items.indexOf(productJson)
                if (position >= 0) adapter.removeItem(position)
            }
            else -> {
                val intent = Intent(activity, ProductDetailsNewActivity::class.java)
                intent.putExtra("product_id", "" + productJson.productId)
                activity.startActivity(intent)
            }
        }
    }
}
