/*
 * Holds the footer row, which shows either a progress bar or an error text with a retry area. The
 * retry button and the retry layout each get an AdapterClickListener over the same callback and
 * adapter, so tapping either one clears the error and restarts loading. The adapter's
 * onBindViewHolder chooses which half is visible.
 */
package app.notifications.list

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing.ItemActionListener
import com.raldarel.melsalia.R

class LoadingViewHolder(
    view: View,
    callback: ItemActionListener?,
    pagerAdapter: NotificationsAdapter
) : RecyclerView.ViewHolder(view) {
    val progressBar: ProgressBar
    val statusText: TextView
    val retryLayout: LinearLayout

    init {
        progressBar = itemView.findViewById(R.id.progressBar)
        val retryImageButton: ImageButton = itemView.findViewById(R.id.retry_img_btn)
        statusText = itemView.findViewById(R.id.txt_error)
        retryLayout = itemView.findViewById(R.id.layout_retry)

        retryImageButton.setOnClickListener(
            AdapterClickListener(
                callback,
                pagerAdapter,
                0
            )
        )
        retryLayout.setOnClickListener(AdapterClickListener(callback, pagerAdapter, 1))
    }


}
