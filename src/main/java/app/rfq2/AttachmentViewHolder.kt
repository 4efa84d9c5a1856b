package app.rfq2

import recycler.BaseViewHolder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.raldarel.melsalia.R

/**
 * Holds an uploaded image preview and its remove button. A missing view id fails when the holder
 * is constructed.
 */
class AttachmentViewHolder(view: View) : BaseViewHolder(view) {

    val imageView: ImageView = view.findViewById(R.id.image_view_upload_image)
    val removeButton: Button = view.findViewById(R.id.button_remove_image)

    // MixedItemAdapter's quote attachment rows (layout adapter_download_images): the preview is
    // the uploaded image view, and the text under it opens the attachment.
    val imgPreview: ImageView get() = imageView
    val textViewImgViewMain: TextView = view.findViewById(R.id.text_view_img_view_main)
}
