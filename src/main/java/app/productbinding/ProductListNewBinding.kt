package app.productbinding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView

/**
 * The "other suppliers" product row of the product list (layout 2131558773), its views looked up by
 * MultiTypeListAdapter: request and contact buttons, picture, company, lead time, quantity, name and price.
 */
class ProductListNewBinding(
    @JvmField val root: LinearLayout,
    @JvmField val requestButton: Button,
    @JvmField val contactButton: Button,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val companyView: TextView,
    @JvmField val leadTimeView: TextView,
    @JvmField val quantityView: TextView,
    @JvmField val nameView: TextView,
    @JvmField val priceView: TextView
)
