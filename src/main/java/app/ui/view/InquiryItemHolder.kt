package app.ui.view

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionItem

/** Row of an inquiry attribute: its name and value texts. */
class InquiryItemHolder(@JvmField val binding: SectionItem) : RecyclerView.ViewHolder(binding.root)
