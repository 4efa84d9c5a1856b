package app.adapters2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder

/**
 * Row of a product review (row_product_review): key holds the row's root, separator the rating
 * bar, and preferences, queue and certificates the rating, comment and user texts.
 */
class PageSourceHolder(@JvmField val binding: ViewBindingHolder) : RecyclerView.ViewHolder(binding.key as View)
