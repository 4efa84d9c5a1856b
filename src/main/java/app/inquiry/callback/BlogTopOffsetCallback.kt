/*
 * Receives a JavaScript evaluation result from the web view, parses it as a top offset inside the
 * page and schedules a scroll of the details screen to that point. The offset is shifted by
 * pageContainer.top and activity.headerOffset and then handed to BlogScrollRunnable kind 1, which
 * posts once more before scrolling. Null or non-numeric results are only logged.
 */
package app.inquiry.callback

import android.util.Log
import android.webkit.ValueCallback
import app.expand.ArticleWebViewClient
import app.logging.ErrorLogger
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity

class BlogTopOffsetCallback(private val owner: ArticleWebViewClient,private val activity: BlogDetailsActivity): ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value != null) {
            // WebView returns JavaScript strings JSON-quoted, so the surrounding quotes are
            // stripped before parsing; a bare number passes through unchanged.
            val s = value.trim('"')
            val topOffset = s.toFloatOrNull()

            if (topOffset != null) {
                Log.d("BlogDetails_Mvk$123", "topOffset: $topOffset")
                AppUtils.logDebugWithTag(activity.binding.pageContainer.top,"binding.webView.top: ","message", "BlogDetails_Mvk$123")


                // Calculate total position y considering the webView position on the page
                val positionY = activity.binding.pageContainer.top + topOffset.toInt()
                // For example, pageContainer.top 300, an offset of 120.7 truncated to 120 and a
                // headerOffset of 50 give a newPos of 470.
                var newPos = positionY+activity.headerOffset

                Log.d("BlogDetails_Mvk$123", "positionY: $positionY")
                Log.d("BlogDetails_Mvk$123", "newPos: $newPos")

                // Scroll the nestedScrollView to the calculated position+activity.headerOffset
                activity.binding.pageContainer.post(BlogScrollRunnable(activity,newPos,1))
            } else {
                ErrorLogger.logError(null,"BlogDetails_Mvk$123", "Failed to parse topOffset: $value")

            }
        } else {
            ErrorLogger.logError(null,"BlogDetails_Mvk$123", "topOffset is null")
        }
    }
}
