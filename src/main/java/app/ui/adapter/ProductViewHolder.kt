package app.ui.adapter

import android.view.View
import app.binding.VerificationBinding
import app.listeners.ActionClickListener2
import app.logging.ErrorLogger
import app.model.ProductItem
import recycler.BaseViewHolder
import java.util.ArrayList

/**
 * Row positions index productBasedOnCatNew, which the save listener reads through position(), so
 * it must match the adapter's list order.
 */
class ProductViewHolder(owner: MultiTypeListAdapter, val binding:VerificationBinding, val productBasedOnCatNew:ArrayList<ProductItem>, val adapter: MultiTypeListAdapter) : BaseViewHolder(binding.rootView as View) {

    init {
        try {
            (binding.client as View).setOnClickListener(ActionClickListener2(14, this, owner))
            (binding.callback as View).setOnClickListener(SaveProductClickListener(owner,this))
        } catch (e: Exception) {
            // A failure while wiring the listeners is logged, and the holder is left without click
            // handling.
            ErrorLogger.log(e,"HybInAllProAdpPgr_Mvk\$123","init")
        }

    }

    /** The list screen hosting the rows (the adapter's callback); the save answer (MultiHandler kind 17) reports to it. */
    val listener: com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
        get() = adapter.callback as com.raldarel.melsalia.ui.main.activities.products.ProductListActivity

    /** The rows, as the save answer reads them. */
    val items: ArrayList<ProductItem>
        get() = productBasedOnCatNew

    /** The row position the save listener sent the request for. */
    fun itemPosition(): Int = position
}
