package app.binding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of a product card of a company's product list (app.adapter.ProductListAdapter): the
 * enquiry button, the image, the card's clickable layout, the minimum order, name and price.
 */
class BannerSingleBinding(
    @JvmField val root: LinearLayout,
    @JvmField val button: Button,
    @JvmField val image: ShapeableImageView,
    @JvmField val layout: LinearLayout,
    @JvmField val minQuantity: TextView,
    @JvmField val name: TextView,
    @JvmField val price: TextView,
)
