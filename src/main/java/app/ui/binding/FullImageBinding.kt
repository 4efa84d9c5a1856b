/*
 * Inflates the full image layout without a parent and wraps its root and three child views, so
 * callers can read them as fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.widgets.TouchImageView

/** The views of the full image screen (activity_full_image), for FullImageActivity. */
class FullImageBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val image: TouchImageView,
    @JvmField val thumbnails: RecyclerView,
    @JvmField val closeButton: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FullImageBinding {
            // With a null parent, the root's own layout attributes have no parent to resolve
            // against.
            val v = inflater.inflate(R.layout.activity_full_image, null, false)
            // An id that is absent yields null, and the non-null constructor parameters reject it
            // at runtime.
            return FullImageBinding(
                v as RelativeLayout,
                v.findViewById(R.id.fullImageView),
                v.findViewById(R.id.fullImageThumbnails),
                v.findViewById(R.id.fullImageClose),
            )
        }
    }
}
