package app.rfq2

import app.ui.binding.ContentItemBinding
import presenter.Presenter
import recycler.BaseViewHolder

/** The form row of the RFQ products list (view type 3); presenter is the list's callback. */
class ProductFormViewHolder(
    @JvmField val binding: ContentItemBinding,
    @JvmField val presenter: Presenter?
) : BaseViewHolder(binding.root)
