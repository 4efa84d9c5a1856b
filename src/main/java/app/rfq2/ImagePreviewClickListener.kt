/*
 * Handles a tap on a quote attachment row of MixedItemAdapter, using a row position and a mode
 * that are fixed when the listener is built. Mode 0 opens a full-screen zoom dialog and loads the
 * attachment's file into its zoomable image with Glide. Any other mode passes the position to the
 * adapter's callback, cast to AttachmentActionListener.
 */
package app.rfq2

import com.bumptech.glide.Glide
import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.adapters3.MixedItemAdapter
import app.auth.BuyerBaseActivity
import app.inquiry.model.QuoteAttachment
import app.logging.ErrorLogger
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.widgets.TouchImageView
import enquiry.adapter.DialogDismissClickListener
import app.attachments.AttachmentActionListener
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ImagePreviewClickListener(
    private val adapter: MixedItemAdapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity = adapter.activity as BuyerBaseActivity?
                val file = ((adapter.items as ArrayList<*>)[position] as QuoteAttachment).file
                val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
                try {
                    val dialog = Dialog(activity!!, 2132017167)
                    dialog.setContentView(R.layout.layout_image_zoom)
                    val imageView = dialog.findViewById<ImageView>(R.id.btn_zoom_close)
                    imageView.visibility = View.VISIBLE
                    imageView.setOnClickListener(DialogDismissClickListener(dialog,
                        9))
                    // A null, blank or literal "null" file skips the image load, but the dialog is
                    // still shown with an empty image.
                    if (
                    !(file == null || TextUtils.isEmpty(file.trim())
                            || TextUtils.equals(file.trim(), "null"))
                    ) {
                        ((Glide.with(activity).load(file).diskCacheStrategy(diskCacheStrategy)
                                as RequestBuilder<*>).placeholder(R.drawable.img_side_menu_logo))
                            .into(dialog.findViewById<View>(R.id.iv_zoom) as TouchImageView)
                    } else {
                        Log.d("Mvk", "Both are empty")
                    }
                    dialog.show()
                } catch (e2: Exception) {
                    // Any failure before show is logged here and no dialog appears, including a
                    // null activity at the !! above.
                    ErrorLogger.logException(e2, "IDAdapter_Mvk$123", "onBindViewHolder")
                }
            }
            else -> (adapter.callback as AttachmentActionListener).onAttachmentClick(position)
        }
    }
}
