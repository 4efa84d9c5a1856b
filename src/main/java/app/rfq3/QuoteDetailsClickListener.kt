/*
 * Handles taps on a quote's details: one kind of instance shows the company logo full-screen in a
 * dialog, the other opens the quotation PDF in another app. The two public constructors take the
 * same arguments in swapped order, and only that order sets the private kind. (fragment, details)
 * gives kind 0, the logo dialog. (details, fragment) gives kind 1, the PDF.
 */
package app.rfq3

import com.bumptech.glide.Glide
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.inquiry.model.RfqQuoteDetails
import app.util2.AppUtils
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.widgets.TouchImageView
import enquiry.adapter.DialogDismissClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy

class QuoteDetailsClickListener private constructor(private val kind: Int, private val quotesDetails: RfqQuoteDetails, private val fragment: RfqQuoteDetailsFragment) : View.OnClickListener {

    constructor(quotesDetails: RfqQuoteDetails, fragment: RfqQuoteDetailsFragment) : this(1, quotesDetails, fragment)
    constructor(fragment: RfqQuoteDetailsFragment, quotesDetails: RfqQuoteDetails) : this(0, quotesDetails, fragment)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = fragment.activity
                val logo = quotesDetails.companyLogo
                // The !! throws if the fragment has no activity.
                val dialog = Dialog(activity!!, R.style.AppThemeDialogFullScreen)
                dialog.setContentView(R.layout.activity_profileview_image)
                val v = dialog.findViewById<ImageView>(R.id.imageViewEdit)
                v.visibility = View.VISIBLE
                // Tapping the visible edit image closes the dialog.
                v.setOnClickListener(DialogDismissClickListener(dialog, 17))
                // Null, blank or the literal text "null" skips the image load, but the dialog is
                // still shown with an empty image view.
                if (logo == null || AppUtils.isBlankTrimmed(logo) || AppUtils.equalsTrimmed(logo, "null")) {
                    Log.d("Mvk", "Both are empty")
                } else {
                    (Glide.with(activity).load(logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) as RequestBuilder<*>).placeholder(R.drawable.image_place_holder).into(dialog.findViewById<View>(R.id.iv_profileImage) as TouchImageView)
                }
                dialog.show()
            }

            else -> {
                val pdfUrl = quotesDetails.quotationPdf
                // The same null, blank or "null" test as for the logo, but here nothing happens at
                // all.
                if (!(pdfUrl != null && !AppUtils.isBlankTrimmed(pdfUrl) && !AppUtils.equalsTrimmed(pdfUrl, "null")))
                    return
                
                // The URL is handed over as an ACTION_VIEW intent, so another app on the device
                // opens it.
                Intent(Intent.ACTION_VIEW).let {
                    it.data = Uri.parse(pdfUrl)
                    fragment.startActivity(it)
                }
            }
        }
    }
}
