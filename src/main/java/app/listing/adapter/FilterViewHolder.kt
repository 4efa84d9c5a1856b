package app.listing.adapter

import recycler.BaseViewHolder
import android.widget.LinearLayout
import app.binding2.ViewBindingHolder

/**
 * A value row of the filters screen (item_filter): binding.key is the LinearLayout root, separator
 * the multi-choice box, preferences the count, queue the row and certificates the single-choice box.
 */
class FilterViewHolder(val binding: ViewBindingHolder) : BaseViewHolder(binding.key as LinearLayout)
