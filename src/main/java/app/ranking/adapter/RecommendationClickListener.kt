/*
 * Opens TopRankingCatActivity for a RecommendationSection. The section's title, banner and desc go
 * in as extras, and the section's recommendationTypes are stored in DataHolder.categoryList. Type
 * 0 opens it with position 1. Any other type first reports action 8 to the adapter's callback and
 * then opens it with position 0.
 */
package app.ranking.adapter

import android.content.Intent
import android.view.View
import com.raldarel.melsalia.data.model.home.RecommendationSection
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import data.DataHolder

class RecommendationClickListener(
    private val homeComponentAdapter: HomeComponentAdapter,
    private val component: RecommendationSection, private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val recommendationList = homeComponentAdapter
                recommendationList.activity.startActivity(
                    Intent(
                        recommendationList.activity, TopRankingCatActivity::class.java
                    ).apply {
                        putExtra("position", 1)
                    }.apply {
                        putExtra("sub_position", 0)
                    }.apply {
                        // Requires recommendationTypes to be non-null and non-empty. A null list
                        // throws at !!, and an empty one throws on get(0). Prefixing "" turns the
                        // key into a string, so a null key becomes "null".
                        putExtra("main_filter_id", "" + this@RecommendationClickListener.component.recommendationTypes?.get(0)!!.key)
                        // This assignment runs inside apply, while the Intent is built, so it is
                        // done before startActivity. It replaces whatever list DataHolder held
                        // before.
                        DataHolder.categoryList = this@RecommendationClickListener.component.recommendationTypes!!
                        putExtra("main_filter_name", this@RecommendationClickListener.component.title)
                        putExtra("banner", this@RecommendationClickListener.component.banner)
                        putExtra("desc", this@RecommendationClickListener.component.desc)
                        putExtra("", recommendationList.source)
                    })

            }
            else -> {
                val recommendationList = homeComponentAdapter
                // The callback hears action 8 before the activity starts. If the callback is null,
                // this step is skipped.
                recommendationList.callback?.onComponentAction(8, 0, 0)
                recommendationList.activity.startActivity(
                    Intent(
                        recommendationList.activity, TopRankingCatActivity::class.java
                    ).apply {
                        putExtra("position", 0)
                    }.apply {
                        putExtra("sub_position", 0)
                    }.apply {
                        putExtra("main_filter_id", "" + this@RecommendationClickListener.component.recommendationTypes?.get(0)!!.key)
                        DataHolder.categoryList = this@RecommendationClickListener.component.recommendationTypes!!
                        putExtra("main_filter_name", this@RecommendationClickListener.component.title)
                        putExtra("banner", this@RecommendationClickListener.component.banner)
                        putExtra("desc", this@RecommendationClickListener.component.desc)
                        putExtra("", recommendationList.source)
                    })
            }
        }

    }


}
