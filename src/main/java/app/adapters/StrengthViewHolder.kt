package app.adapters

import com.google.firebase.storage.MultiLayoutBinding
import recycler.BaseViewHolder

/**
 * A staff-strength row of MultiModeAdapter (mode 0): binding.f is the staff name, b to e the four
 * options.
 */
class StrengthViewHolder(@JvmField val binding: MultiLayoutBinding) : BaseViewHolder(binding.root)
