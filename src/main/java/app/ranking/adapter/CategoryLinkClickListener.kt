/*
 * Click handler that asks TopRankingAdapter to open a product list for a HomeCategoryDetail. Every
 * value of type sends the same arguments.
 */
package app.ranking.adapter

import android.view.View
import com.raldarel.melsalia.data.model.home.HomeImage
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail as TypeItem

class CategoryLinkClickListener(
    private val categoryLink: HomeImage?,
    private val category: TypeItem,
    private val mainFliterListAdatpter: TopRankingAdapter,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0, 1 -> {
                // The ID falls back in order: categoryLink.linkId as a string if both are
                // non-null, then category.parentCategoryId, then an empty string. For example,
                // linkId 42 gives "42".
                mainFliterListAdatpter.openProductList(
                    categoryLink?.linkId?.toString() ?: category.parentCategoryId ?: "",
                    category.parentCategory, mainFliterListAdatpter.mainFilterName, category.key
                )
            }
            else -> {
                mainFliterListAdatpter.openProductList(
                    categoryLink?.linkId?.toString() ?: category.parentCategoryId ?: "",
                    category.parentCategory, mainFliterListAdatpter.mainFilterName, category.key
                )
            }
        }
    }


}
