package app.imagelist

import app.bindings.TwoViewBinding
import recycler.BaseViewHolder

/** A product media thumbnail: the picture and the play icon shown on videos. */
class ImageHolder(@JvmField val binding: TwoViewBinding) : BaseViewHolder(binding.root)
