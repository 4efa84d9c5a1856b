/*
 * Caches a segment's progress bar and two images, and keeps its running timer so OnBoardingAdapter
 * can cancel it when this holder is bound again.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.raldarel.melsalia.R

class ProgressViewHolder(view: View) : ViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    val secondaryImage: ImageView = view.findViewById(R.id.imageView1)
    val primaryImage: ImageView = view.findViewById(R.id.imageView)
    var timer: CountDownTimer? = null
}
