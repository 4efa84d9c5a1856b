/*
 * Caches the indicator dot's ImageView and gives the whole item view a DialogDismissClick listener
 * built with 4; TYPE_IMAGE names view type 0.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import android.widget.ImageView
import app.expand.DialogDismissClick
import com.raldarel.melsalia.R

class ImageViewHolder(view: View) : ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)

    companion object {
        const val TYPE_IMAGE = 0
    }

    init {
        view.setOnClickListener(DialogDismissClick(4))
    }
}
