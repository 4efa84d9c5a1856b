/*
 * Handles two clicks on the product listing screen. Action id 0 finishes the activity, and any
 * other id calls overridePendingTransition(0, 0) and then starts SearchHomeActivity.
 */
package app.listing.ui

import android.content.Intent
import android.view.View
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity

class ProductListingClickListener(
    private val activity: ProductListingActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                activity.finish()
            }

            else -> {
                val intent = Intent(activity, SearchHomeActivity::class.java)
                activity.overridePendingTransition(0, 0)
                activity.startActivity(intent)
            }
        }
    }
}
