package app.adapters3

import databinding.UserItemBinding
import recycler.BaseViewHolder

/** A member row of MixedItemAdapter's mode 0; the adapter is kept for its OptionsType. */
class UserViewHolder(
    @JvmField val adapter: MixedItemAdapter,
    @JvmField val binding: UserItemBinding
) : BaseViewHolder(binding.root)
