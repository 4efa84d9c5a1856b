package app.adapters2

import android.view.View
import app.listing.adapter.ProductListAdapter
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel

class ProductClickListener(private val context: ProductListAdapter, private val productJson: ProductListNewModel, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when(type){
            0 ->{
                val model = context
                // The same intent is reused on every click. putExtra replaces the previous
                // "product_id", which is always passed as a String.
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

}
