package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import recycler.BaseViewHolder

/** A company's product-group card: the card, its picture and its name, set by CompanyAdapter. */
class ProductGroupViewHolder(view: View) : BaseViewHolder(view) {
    lateinit var layout: LinearLayout
    lateinit var image: ImageView
    lateinit var title: TextView
}
