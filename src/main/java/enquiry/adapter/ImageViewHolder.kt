package enquiry.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.raldarel.melsalia.R
import recycler.BaseViewHolder

/**
 * An enquiry attachment row (layout adapter_download_images): the preview image and the text
 * under it that opens the attachment.
 */
class ImageViewHolder(view: View) : BaseViewHolder(view) {
    @JvmField
    val imgPreview: ImageView = view.findViewById(R.id.image_view_upload_image)
    @JvmField
    val textViewImgViewMain: TextView = view.findViewById(R.id.text_view_img_view_main)
}
