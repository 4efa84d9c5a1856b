package app.imagelist

import android.view.View
import app.filters.MultiTypeAdapter
import app.model.product.ProductMedia
import app.productdetails.callbacks2.ProductOverviewFragment
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues

/**
 * A click on a video thumbnail of the product overview (kind 0 the play icon, kind 1 the
 * picture): both open the full player on that video from its start.
 */
class ImageClickListener(
    private val media: ProductMedia?,
    private val adapter: MultiTypeAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Mode 8 keeps the overview fragment in secondary.
        val fragment = adapter.secondary as ProductOverviewFragment
        fragment.scrollPosition = position
        val values = LiveDataKeyValues()
        values.url = media?.url
        values.isPlaying = true
        values.position = 0
        fragment.showFullVideoPlayerDialog(values)
    }
}
