package app.ui.adapter

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import recycler.BaseViewHolder

/** One page of the legal information pager: the web view and its loading bar, set after inflation. */
class WebViewHolder(view: View) : BaseViewHolder(view) {
    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
}
