/*
 * Holds the load-more footer row of a ProductListAdapter, with the binding's key view, a
 * LinearLayout, as the item view. showProgress logs the adapter's footerVisible flag, shows the
 * queue ProgressBar and hides the separator and certificates TextViews. A failed cast or other
 * exception goes to ErrorLogger instead of propagating.
 */
package app.listing.adapter

import recycler.BaseViewHolder
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.binding2.ViewBindingHolder
import app.logging.ErrorLogger

class LoadMoreViewHolder(val adapter: ProductListAdapter, val binding: ViewBindingHolder) : BaseViewHolder(binding.key as LinearLayout) {

    // shows the footer progress bar and hides the two text views
    fun showProgress()
    {
        try {
            Log.d("PListAdap_Mvk\$123", "retryPageLoad${adapter.footerVisible}")
            (binding.queue as ProgressBar).visibility = View.VISIBLE
            (binding.separator as TextView).visibility = View.GONE
            (binding.certificates as TextView).visibility = View.GONE
            (binding.queue as ProgressBar).visibility = View.VISIBLE
        } catch (e: Exception) {
            ErrorLogger.logException(e, "PListAdap_Mvk\$123", "bindData")
        }
    }
}
