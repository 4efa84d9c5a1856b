package app.rfq2

import android.view.View
import app.adapters3.MixedItemAdapter
import app.inquiry.model.ProductModel
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

/**
 * Click listener that posts the product to the host activity's view model; every mode does the same.
 */
class PostRfqClickListener(
    private val adapter: MixedItemAdapter,
    private val item: ProductModel,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The host must be a PostRfqActivity, or the cast throws. setValue needs the main thread,
     * which click callbacks run on.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (adapter.activity as PostRfqActivity)
                    .inboxViewModel.selectedProduct.setValue(item)
            }
            else -> {
                (adapter.activity as PostRfqActivity)
                    .inboxViewModel.selectedProduct.setValue(item)
            }
        }
    }
}
