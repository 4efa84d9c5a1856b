/*
 * Opens a web page chosen by the "WEBVIEW" extra, and also shows that extra as the toolbar title.
 * onCreate inflates the layout and sets the status-bar look for the API level. It then wires
 * toolbar navigation to the back dispatcher and calls setUpWebView, which maps the extra to an
 * address, enables JavaScript and image loading, installs ArticleWebViewClient and loads the page.
 */
package com.raldarel.melsalia.ui.main.activities.others

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.storage.MultiLayoutBinding
import androidx.appcompat.app.AppCompatActivity
import display.WindowInsetsHelper
import app.logging.ErrorLogger.logError
import app.expand.ArticleWebViewClient

class WebViewActivity : AppCompatActivity() {

    /**
     * Stays null unless the extra is exactly one of the two titles handled in setUpWebView.
     */
    private var url: String? = null
    private lateinit var binding: MultiLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            binding = MultiLayoutBinding.u(layoutInflater)
            setContentView(binding.a as LinearLayout)


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.configure(it) }
            } else {
                //For Below Android 11 Version
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }


            // String templating turns a missing extra into the text "null".
            val data = intent.getStringExtra("WEBVIEW")
            (binding.e as AppCompatTextView).text = "$data"
            (binding.d as MaterialToolbar).setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

            // Must run after the binding exists, since it uses the binding's views.
            setUpWebView()
        } catch (e: Exception) {
            logError("onCreate", e)
        }
    }

    private fun setUpWebView() {
        val data = intent.getStringExtra("WEBVIEW")
        // Matching is exact and case-sensitive. Any other value leaves url null, so url!! throws,
        // the catch in onCreate logs it, and no page loads.
        if (data == "About Us") {
            url = "https://seller.melsalia.com/html/v2/get-about-us"
        } else if (data == "Terms & Conditions") {
            url = "https://seller.melsalia.com/html/v2/get-tc-info"
        }

        (binding.f as WebView).settings.javaScriptEnabled = true
        (binding.f as WebView).webViewClient =
                ArticleWebViewClient(binding.c as ProgressBar, url)
        (binding.f as WebView).settings.loadsImagesAutomatically = true
        (binding.f as WebView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        (binding.f as WebView).scrollTo(0, 0)
        (binding.f as WebView).loadUrl(url!!)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
