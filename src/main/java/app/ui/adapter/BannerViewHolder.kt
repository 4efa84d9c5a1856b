/*
 * Holds a banner row's image, whose mode-0 TouchHandler logs every touch and consumes it.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import recycler.BaseViewHolder
import com.raldarel.melsalia.R

class BannerViewHolder( view: View?) : BaseViewHolder(view) {
    val image: ImageView = itemView.findViewById<View>(R.id.imageMain) as ImageView

    init {
        image.setOnTouchListener(TouchHandler(0))
    }

}
