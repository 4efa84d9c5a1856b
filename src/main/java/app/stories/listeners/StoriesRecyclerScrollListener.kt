package app.stories.listeners

import android.util.Log
import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.ErrorLogger
import app.supplier.list.AllCategoriesFragment
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity

/**
 * Kind 0 expects a StoriesListActivity target and kind 1 a FastScroller. Kind 2 expects an
 * AllCategoriesFragment and reacts only to scroll-state changes.
 */
class StoriesRecyclerScrollListener(val target :Any, val kind:Int) : RecyclerView.OnScrollListener() {

  override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
    when (kind) {
      0 -> {
        val activity = target as StoriesListActivity
        try {
          val layoutManager = (activity.binding.bindingGlobal as RecyclerView).layoutManager as LinearLayoutManager
          val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
          // The first visible row doubles as the page number and drives the toolbar icons.
          activity.pageNumber = firstVisibleItemPosition
          activity.setToolbarIconsVisible(firstVisibleItemPosition)
        } catch (e: Exception) {
          ErrorLogger.log(e, "StoriesListAct_Mvk$123", "addOnScrollListener")
        }
      }
      1 -> {
        val right = rv.computeHorizontalScrollOffset()
        val bottom = rv.computeVerticalScrollOffset()
        val fastScroller = target as FastScroller

        val extentY = fastScroller.recyclerView.computeVerticalScrollRange()
        val middleY = fastScroller.viewHeight
        val verticalScrollEnabled = fastScroller.scrollbarMinimum
        // A bar shows only when the content is longer than the view and the view is at least
        // scrollbarMinimum long.
        fastScroller.verticalVisible = extentY - middleY > 0 && middleY >= verticalScrollEnabled

        val extentX = fastScroller.recyclerView.computeHorizontalScrollRange()
        val middleX = fastScroller.viewWidth

        val fastScrollerX = fastScroller.scrollbarMinimum
        fastScroller.horizontalVisible = extentX - middleX > 0 && middleX >= fastScrollerX

        // Update the thumbs and set the scrollbar state depending on whether a scrollbar is needed
        if (fastScroller.verticalVisible || fastScroller.horizontalVisible) {
          if (fastScroller.verticalVisible) {
            val top = middleY.toFloat()
            // Example: view 1000, range 4000, offset 1000. Position is (500 + 1000) * 1000 / 4000
            // = 375. Size is min(1000, 1000 * 1000 / 4000) = 250, using integer division.
            fastScroller.verticalThumbPosition = ((top / 2.0f + bottom.toFloat()) * top / extentY.toFloat()).toInt()
            fastScroller.verticalThumbSize = Math.min(middleY, middleY * middleY / extentY)
          }
          if (fastScroller.horizontalVisible) {
            val left = middleX.toFloat()
            fastScroller.horizontalThumbPosition = ((left / 2.0f + right.toFloat()) * left / extentX.toFloat()).toInt()
            fastScroller.horizontalThumbSize = Math.min(middleX, middleX * middleX / extentX)
          }
          // Only states 0 and 1 move to 1. Any other state is left as it is while a bar is needed.
          if (fastScroller.state == 0 || fastScroller.state == 1) {
            fastScroller.setState(1)
          }
        } else {
          // State is reset to 0 only when neither bar is needed.
          if (fastScroller.state != 0) {
            fastScroller.setState(0)
          }
        }
      }
      else ->{

      }
    }
  }
  override fun onScrollStateChanged(recyclerView:RecyclerView, newState:Int) {
    when (kind) {
      2->{
        val any = target as AllCategoriesFragment
        Log.d("AllCatFrag_Mvk$123", "onScrollStateChanged: $newState")
        // Selection follows the first fully visible item once scrolling stops. It becomes -1 when
        // no item is fully visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val adapter = any.listAdapter ?: return
          val linearLayoutManager = any.layoutManager
          val findFirstCompletelyVisibleItemPosition = linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
          adapter.selectedPosition = findFirstCompletelyVisibleItemPosition
          adapter.notifyDataSetChanged()
        }
      }else->{

    }
    }


  }

}
