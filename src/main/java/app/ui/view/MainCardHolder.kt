package app.ui.view

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryCardBinding

/** One of the home screen's main cards: its container, picture and title. */
class MainCardHolder(@JvmField val binding: CategoryCardBinding) : RecyclerView.ViewHolder(binding.root)
