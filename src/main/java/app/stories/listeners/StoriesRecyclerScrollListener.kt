/*
 * Scroll listener shared by two screens, with the behaviour chosen by kind. For kind 0, every
 * scroll step reads the first visible row of the stories list, stores it as pageNumber and passes
 * it to setToolbarIconsVisible. For kind 2, once scrolling settles, the first fully visible row
 * becomes the adapter's selected position and the list is redrawn. Any other kind ignores both
 * callbacks.
 */
package app.stories.listeners

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.ErrorLogger
import app.supplier.list.AllCategoriesFragment
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity

/**
 * Kind 0 expects a StoriesListActivity target. Kind 2 expects an
 * AllCategoriesFragment and reacts only to scroll-state changes.
 */
class StoriesRecyclerScrollListener(val target :Any, val kind:Int) : RecyclerView.OnScrollListener() {

  override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
    when (kind) {
      0 -> {
        val activity = target as StoriesListActivity
        try {
          // Any layout manager that is not a LinearLayoutManager fails this cast, and the
          // exception is logged below instead of propagating.
          val layoutManager = (activity.binding.bindingGlobal as RecyclerView).layoutManager as LinearLayoutManager
          val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
          activity.pageNumber = firstVisibleItemPosition
          // Runs on every scroll delta, so the toolbar icons follow the top row while the list is
          // moving.
          activity.setToolbarIconsVisible(firstVisibleItemPosition)
        } catch (e: Exception) {
          ErrorLogger.log(e, "StoriesListAct_Mvk$123", "addOnScrollListener")
        }
      }
      // Kind 1 was androidx RecyclerView's FastScroller scroll callback (library code); nothing in the app builds it.
      else ->{

      }
    }
  }
  override fun onScrollStateChanged(recyclerView:RecyclerView, newState:Int) {
    when (kind) {
      2->{
        val any = target as AllCategoriesFragment
        Log.d("AllCatFrag_Mvk$123", "onScrollStateChanged: $newState")
        // Selection changes only when scrolling stops, not during drags or flings.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Before the fragment has an adapter there is nothing to highlight.
          val adapter = any.listAdapter ?: return
          val linearLayoutManager = any.llManager
          // The layout manager is asserted non-null. When no row is completely visible,
          // RecyclerView returns NO_POSITION (-1), and that value becomes the selected position.
          val findFirstCompletelyVisibleItemPosition = linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
          adapter.selectedPosition = findFirstCompletelyVisibleItemPosition
          adapter.notifyDataSetChanged()
        }
      }else->{

    }
    }


  }

}
