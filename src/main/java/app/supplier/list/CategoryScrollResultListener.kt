package app.supplier.list

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import app.logging.ErrorLogger
import androidx.activity.result.ActivityResultCallback

internal class CategoryScrollResultListener(private val fragment: AllCategoriesFragment) : ActivityResultCallback<ActivityResult>,
  NestedScrollView.OnScrollChangeListener {
  override fun onActivityResult(value: ActivityResult) {
    // A cancelled result leaves the leaf categories as they were.
    if (value.resultCode == Activity.RESULT_OK) {
      fragment.fetchLeafCategories(1, fragment.categoryId)
    }
  }

  // Handles the scroll listener functionality and
  // provides the respective call actions
  // scrollX here holds the vertical offset (the listener's scrollY); the horizontal offset and the
  // old offsets are not used.
  override fun onScrollChange(
    mNestedScrollView: NestedScrollView,
    horizontal: Int,
    scrollX: Int,
    oldHorizontal: Int,
    scrollY: Int,
  ) {
    // Failures such as a missing first child are logged instead of thrown.
    try {
      // Handles the top case of the nested scroll view
      if (scrollX == 0) {
        Log.i("AllCatFrag_Mvk$123", "TOP SCROLL")
      }

      // Handles the bottom case of the nested scroll view
      if (scrollX == mNestedScrollView.measuredHeight - mNestedScrollView.getChildAt(
          0,
        ).measuredHeight
      ) {
        Log.d("AllCatFrag_Mvk$123", "BOTTOM SCROLL")
      }

      // Loads the next page once the end of the content is reached
      if (mNestedScrollView.getChildAt(0)
          .bottom <= fragment.binding.nestedScrollview.height + scrollX
      ) {
        Log.d("AllCatFrag_Mvk$123", "End of NestedScrollView")
        // The isLoading check stops repeated scroll events from issuing duplicate requests.
        if (!fragment.isLoading) {
          if (fragment.currentPage < 20) {
            // The offset is 15 per page, so page 3 requests from 45. Requests stop at page 20.
            fragment.pageCount = fragment.currentPage.times(15)
            fragment.fetchJustForYouProducts(fragment.pageCount)
          }
        }
      }
    } catch (e: Exception) {
      ErrorLogger.logException(e, "AllCatFrag_Mvk$123", "callNestedScrollViewListeners")
    }
  }
}
