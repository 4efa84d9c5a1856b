package app.adapters2

import app.binding2.ViewBindingHolder
import app.bindings.TwoViewBinding
import app.ui.binding.MediaBinding
import app.ui.binding.SectionItem
import com.google.firebase.storage.MultiLayoutBinding
import recycler.BaseViewHolder

/** A sub-category row: image, arrow, back image, the row itself and its name (b to f). */
class CategoryHolder(@JvmField val binding: MultiLayoutBinding) : BaseViewHolder(binding.root)

/** One page of the category grid: a list of up to 8 categories. */
class CategorySnapHolder(@JvmField val binding: MediaBinding) : BaseViewHolder(binding.root)

/** A product attribute as a name row over a value row. */
class NameOnlyHolder(@JvmField val binding: SectionItem) : BaseViewHolder(binding.root)

/** A product attribute as "name: value" on one line. */
class NameValueHolder(@JvmField val binding: TwoViewBinding) : BaseViewHolder(binding.root)

/** A product card: picture and the three price views (ViewBindingHolder.inflateCard). */
class ProductCardHolder(@JvmField val binding: ViewBindingHolder) : BaseViewHolder(binding.root)

/** An "other suppliers" product row of MultiTypeListAdapter (mode 1). */
class ProductListHolder(@JvmField val binding: app.productbinding.ProductListNewBinding) : BaseViewHolder(binding.root)

/** A product card of MultiTypeListAdapter's grid (mode 1): b picture, c min. order, d name, e badge, f price (MultiLayoutBinding.v). */
class ProductGridHolder(@JvmField val binding: MultiLayoutBinding) : BaseViewHolder(binding.root)

/** A saved-product row of MultiTypeListAdapter (mode 1), with its remove button. */
class SavedProductHolder(@JvmField val binding: app.itembinding.ProductItemBinding) : BaseViewHolder(binding.root)
