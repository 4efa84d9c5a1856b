package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** MultiTypeAdapter's product price/MOQ row (layout product_price_moq_layout): picture, MOQ and price texts. */
class ProductItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val productImage: ImageView,
    @JvmField val moqText: TextView,
    @JvmField val priceText: TextView
)
