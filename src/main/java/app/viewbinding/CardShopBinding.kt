/*
 * Inflates the shop card layout and attaches it to the parent if asked. It then looks up the six
 * child views by id and casts each into the binding's typed field.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.raldarel.melsalia.R
import views.ViewFinder

/**
 * The shop card of a ranking strip (layout card_shop): the card, its title and parent category,
 * the large picture and the two small ones.
 */
class CardShopBinding(
    @JvmField val root: View,
    @JvmField val main: LinearLayout,
    @JvmField val shopTitle: TextView,
    @JvmField val shopDesc: TextView,
    @JvmField val shopImage: ImageView,
    @JvmField val shopLeftImage: ImageView,
    @JvmField val shopMidImage: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardShopBinding {
            // Inflated unattached and added by hand only when attachToParent is true. With a null
            // parent, nothing is added.
            val root = inflater.inflate(R.layout.card_shop, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            // The order matters: views[i] is cast by its position in the constructor call below,
            // so an id moved here must move there too.
            val ids = intArrayOf(
                R.id.card_shop_main, R.id.card_shop_title, R.id.card_shop_desc, R.id.card_shop_image,
                R.id.card_shop_left_image, R.id.card_shop_mid_image
            )
            // A missing view fails at once with the resource name of its id, rather than failing
            // later in a cast.
            val views = ids.map { id ->
                ViewFinder.findView(root, id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return CardShopBinding(
                root, views[0] as LinearLayout, views[1] as TextView, views[2] as TextView,
                views[3] as ImageView, views[4] as ImageView, views[5] as ImageView
            )
        }
    }
}
