/*
 * Holds a content row's image view, found once by its ID when the holder is created.
 */
package app.ui.view

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import android.widget.ImageView
import com.raldarel.melsalia.R

class ImageViewHolder constructor(itemView: View) : ViewHolder(itemView) {

    val icon: ImageView = itemView.findViewById(R.id.icon)
}
