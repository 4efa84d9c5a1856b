/*
 * Runs a WebView in one of two modes fixed by the constructor used. Mode 0 shows a progress bar
 * while loading, limits navigation to its starting URL and hides the bar when loading ends. Mode 1
 * keeps default navigation. When a page finishes, mode 1 asks the page for an element's vertical
 * offset and passes the result to BlogTopOffsetCallback.
 */
package app.expand

import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.inquiry.callback.BlogTopOffsetCallback
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.widgets.NonScrollableWebView

private const val TAG = "AWVC_Mvk\$123"

/**
 * target is the ProgressBar in mode 0 and the BlogDetailsActivity in mode 1. onPageFinished casts
 * it by mode, so only the two public constructors keep mode and target matched.
 */
class ArticleWebViewClient private constructor(private val target: Any, private val mode: Int) : WebViewClient() {

    private var url:String?=""

    constructor(progressBar: ProgressBar, urlInit: String?) : this(progressBar, 0){
        progressBar.visibility=View.VISIBLE
        url = urlInit
        Log.d(TAG,"init:$url")
    }

    // In this mode the field holds the id of the element to scroll to
    constructor(activity: BlogDetailsActivity, elementId: String?) : this(activity, 1) {
        url = elementId
    }


    /**
     * Mode 0 always returns true, so the WebView never navigates on its own. The page is loaded
     * here only when no URL was set (null, blank or the text null) or when the request equals the
     * stored URL exactly; any other link is dropped.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        when (mode) {
            0 -> request.url.toString().run {
                Log.d(TAG,"url:$url,url$this")
                if (url.isNullOrBlank() || url.equals("null", ignoreCase = true)) {
                    Log.d(TAG,"cUrl1:$url,url${this}")
                    view.loadUrl(this)
                }else{
                    if (this == url){
                        Log.d(TAG,"cUrl2:${url}url,${this}")
                        view.loadUrl(this)
                    }
                }
                true
            }

            else -> super.shouldOverrideUrlLoading(view, request)
        }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, urls: String?): Boolean = when (mode) {
        0 ->  urls.toString().run {
            Log.d(TAG,"url:$url,url$this")
            super.shouldOverrideUrlLoading(view, urls)
        }

        else -> super.shouldOverrideUrlLoading(view, urls)
    }

    override fun onPageFinished(view: WebView?, loadedUrl: String?) = when (mode) {
        0 -> {
            (target as ProgressBar).run {
                super.onPageFinished(view, loadedUrl)
                visibility = View.GONE
            }
        }

        else -> {
            // Gives the element's document top, which is its viewport top plus the current scroll:
            // a top of 120 while scrolled 300 gives 420. The script returns null when no element
            // has that id.
            val script = """
                (function() {
                    var element = document.getElementById('$url');
                    if (element) {
                        var rect = element.getBoundingClientRect();
                        var scrollTop = window.pageYOffset || document.documentElement.scrollTop;
                        return rect.top + scrollTop;
                    }
                    return null;
                })();
                """
            ((target as BlogDetailsActivity).binding.pageContainer as NonScrollableWebView).evaluateJavascript(script, BlogTopOffsetCallback(this,target))

        }
    }
}
