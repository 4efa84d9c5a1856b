package app.rfq2

import android.view.View
import app.ui.binding.ItemCardBinding
import recycler.BaseViewHolder

/** A quotation row of an RFQ: logo, company, rating, product, minimum order, price, code, date. */
class RfqQuoteHolder(@JvmField val binding: ItemCardBinding) : BaseViewHolder(binding.root as View)
