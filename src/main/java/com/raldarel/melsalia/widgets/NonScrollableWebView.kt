package com.raldarel.melsalia.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that takes the full height of its content instead of scrolling itself, so the blog
 * article scrolls with the page around it (the table of contents jumps by evaluating JavaScript for
 * an element's offset and scrolling the outer container).
 */
class NonScrollableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest height a MeasureSpec can carry, so the content is never cut to a viewport.
        val expanded = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expanded)
    }
}
