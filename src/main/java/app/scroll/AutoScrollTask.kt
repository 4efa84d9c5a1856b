package app.scroll

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productdetails.callbacks2.ProductOverviewFragment
import app.supplier.list.BannerFragment

/**
 * One tick of a carousel's auto-scroll, run by the owner's Timer: on the main thread it moves the
 * carousel to the next item, back to the first after the last. Kind 1 is the home banner strip,
 * kind 2 the pictures and videos of a product's overview.
 */
class AutoScrollTask(private val owner: Fragment, private val kind: Int) : java.util.TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post {
            // The timer outlives the page: nothing to move once its view is gone.
            if (!owner.isAdded || owner.view == null) return@post
            when (kind) {
                2 -> {
                    val fragment = owner as ProductOverviewFragment
                    val list = fragment.binding.thirdList as RecyclerView
                    val count = list.adapter?.itemCount ?: 0
                    if (count > 1) {
                        fragment.scrollPosition = (fragment.scrollPosition + 1) % count
                        list.smoothScrollToPosition(fragment.scrollPosition)
                    }
                }
                else -> {
                    val fragment = owner as BannerFragment
                    val list = fragment.binding.bannerRecycler as RecyclerView
                    val count = list.adapter?.itemCount ?: 0
                    val current = (list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                    if (count > 1) {
                        list.smoothScrollToPosition((current + 1) % count)
                    }
                }
            }
        }
    }
}
