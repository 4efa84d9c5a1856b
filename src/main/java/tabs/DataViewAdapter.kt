package tabs

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import app.model.UiState

/**
 * The pages of the legal information screen: one web view per title, showing the page whose
 * address the title's UiState holds. keys gives the page order.
 */
class DataViewAdapter(
    private val pages: Map<String, UiState>,
    private val keys: Array<String>,
    private val activity: Activity
) : RecyclerView.Adapter<DataViewAdapter.PageHolder>() {

    class PageHolder(val webView: WebView) : RecyclerView.ViewHolder(webView)

    override fun getItemCount(): Int = keys.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val webView = WebView(activity)
        // ViewPager2 pages must fill the pager.
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.webViewClient = WebViewClient()
        return PageHolder(webView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val state = pages[keys[position]] ?: return
        val url = state.data as String? ?: return
        holder.webView.loadUrl(url)
        state.setDataLoaded(true)
    }
}
