package app.adapters

import com.google.firebase.storage.e_2
import recycler.BaseViewHolder

/**
 * A staff-strength row of MultiModeAdapter (mode 0): binding.f is the staff name, b to e the four
 * options.
 */
class StrengthViewHolder(@JvmField val binding: e_2) : BaseViewHolder(binding.root)
