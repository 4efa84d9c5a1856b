/*
 * Builds an Intent for TopRankingCatActivity when a ranking item is tapped, stores it in the owner
 * adapter's detailIntent, then starts it from the owner's activity. Both branches put the same
 * extras, differing only in where cat_id comes from.
 */
package app.ranking.adapter

import android.content.Intent
import android.view.View
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity

/**
 * Tap listener that opens [TopRankingCatActivity] for a ranking category.
 * [kind] selects how the extras are filled:
 *
 *   kind 0 → cat_id = the adapter's desc
 *   other  → cat_id = the item's parentCategoryId (only when the adapter's
 *            desc is set)
 */
class TopRankingClickListener2(
    private val position: Int,
    private val kind: Int,
    private val owner: TopRankingAdapter,
    private val item: HomeCategoryDetail,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The intent lives in the adapter's shared detailIntent field and is replaced on
                // every tap; the !! on the next line relies on this assignment.
                owner.detailIntent =
                    Intent(owner.activity, TopRankingCatActivity::class.java)
                // "position" comes from the adapter, while "sub_position" carries this listener's
                // own position.
                owner.detailIntent!!.putExtra("position", owner.position)
                owner.detailIntent?.putExtra("from", "TopRankingCompany")
                // String concatenation sends the key as a String extra, so key 12 arrives as "12".
                owner.detailIntent?.putExtra("main_filter_id", "" + item.key)
                owner.detailIntent?.putExtra("sub_position", position)
                owner.detailIntent?.putExtra("main_filter_name", owner.mainFilterName)
                owner.detailIntent?.putExtra("banner", owner.banner)
                // With desc null, no cat_id extra is put at all.
                if (owner.desc != null) {
                    owner.detailIntent?.putExtra("cat_id", owner.desc)
                }
                owner.activity.startActivity(owner.detailIntent)
            }
            else -> {
                owner.detailIntent =
                    Intent(owner.activity, TopRankingCatActivity::class.java)
                owner.detailIntent!!.putExtra("position", owner.position)
                owner.detailIntent?.putExtra("main_filter_id", "" + item.key)
                owner.detailIntent?.putExtra("sub_position", position)
                owner.detailIntent?.putExtra("main_filter_name", owner.mainFilterName)
                owner.detailIntent?.putExtra("banner", owner.banner)
                owner.detailIntent?.putExtra("from", "TopRankingCompany")
                // Desc only gates the extra here; the value sent is the item's parentCategoryId.
                if (owner.desc != null) {
                    owner.detailIntent?.putExtra("cat_id", item.parentCategoryId)
                }
                owner.activity.startActivity(owner.detailIntent)
            }
        }
    }
}
