package app.ui.adapter

import android.view.View
import android.widget.ImageView
import recycler.BaseViewHolder

/** A certificate row: its file thumbnail, which opens the document when clicked. */
class CertificateViewHolder(view: View) : BaseViewHolder(view) {
    lateinit var thumbnail: ImageView
}
