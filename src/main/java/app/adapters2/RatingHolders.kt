package app.adapters2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SeekbarIdvalBinding

/** A rating row of RatingPriceAdapter mode 0 ("store_ratings"), keeping its binding. */
class RatingViewHolder(@JvmField val binding: SeekbarIdvalBinding) : RecyclerView.ViewHolder(binding.root)

/** A row of RatingPriceAdapter mode 0 for any other layout switch; it binds nothing. */
class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
