package app.listing.adapter

import recycler.BaseViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Q_2

/**
 * The binding's root is cast to ConstraintLayout, so that layout must have one at its root.
 */
class LoadingViewHolder(binding: Q_2) : BaseViewHolder(binding.b as ConstraintLayout)
