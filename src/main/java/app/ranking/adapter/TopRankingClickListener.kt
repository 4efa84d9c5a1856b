/*
 * Opens TopRankingCatActivity for one HomeCategoryDetail. The extras are taken from the
 * TopRankingAdapter's position, mainFilterName, banner and desc, plus this listener's subPosition
 * and the category key. The Intent is stored in the adapter's detailIntent, and adapter.items go
 * into DataHolder.categoryList before the activity starts. The branch for type other than 0
 * differs only by adding a cat_id extra.
 */
package app.ranking.adapter

import android.content.Intent
import android.view.View
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail as TypeItem
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import data.DataHolder

class TopRankingClickListener(
    private val subPosition: Int,
    private val type: Int,
    private val mainFliterListAdatpter: TopRankingAdapter,
    private val category: TypeItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val mainList = mainFliterListAdatpter
                // Every click replaces the adapter's detailIntent, so the adapter holds the Intent
                // from the most recent click.
                mainList.detailIntent = Intent(
                    mainList.activity,
                    TopRankingCatActivity::class.java
                ).apply {
                    putExtra("position", mainList.position)
                }
                mainList.detailIntent?.putExtra(
                    "sub_position", subPosition
                )
                // String concatenation sends the key as a string, so key 7 becomes "7".
                mainList.detailIntent?.putExtra("main_filter_id", "" + category.key)
                // The whole item list, not just this category, is placed in DataHolder before
                // startActivity.
                DataHolder.categoryList = mainList.items
                mainList.detailIntent?.putExtra(
                    "main_filter_name", mainList.mainFilterName
                )
                mainList.detailIntent?.putExtra("banner", mainList.banner)
                mainList.detailIntent?.putExtra("desc", mainList.desc)

                mainList.activity.startActivity(mainList.detailIntent)


            }
            else -> {
                val mainList = mainFliterListAdatpter

                mainList.detailIntent = Intent(
                    mainList.activity,
                    TopRankingCatActivity::class.java
                ).apply {
                    putExtra("position", mainList.position)
                }
                mainList.detailIntent?.putExtra(
                    "sub_position", subPosition
                )
                mainList.detailIntent?.putExtra("main_filter_id", "" + category.key)
                DataHolder.categoryList = mainList.items
                mainList.detailIntent?.putExtra(
                    "main_filter_name", mainList.mainFilterName
                )
                mainList.detailIntent?.putExtra("banner", mainList.banner)
                // Only this branch sends cat_id, taken from category.parentCategoryId.
                mainList.detailIntent?.putExtra(
                    "cat_id", category.parentCategoryId
                )
                mainList.detailIntent?.putExtra("desc", mainList.desc)

                mainList.activity.startActivity(mainList.detailIntent)


            }
        }

    }


}
