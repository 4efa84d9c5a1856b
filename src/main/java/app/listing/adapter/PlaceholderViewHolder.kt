package app.listing.adapter

import android.view.View
import recycler.BaseViewHolder

/** A company-list row of an unknown type, or one whose layout failed to inflate; it binds nothing. */
class PlaceholderViewHolder(view: View) : BaseViewHolder(view)
