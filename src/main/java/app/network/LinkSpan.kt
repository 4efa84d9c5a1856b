/*
 * Clickable text span whose click action and look depend on kind, with target cast to the type
 * that kind expects; a target of the wrong type makes the cast throw ClassCastException. Kinds 0,
 * 2 and 6 invoke a LazyActionInvoker, 3 and 4 invoke an OpenTermsAction, and 1 opens
 * LegalInformationActivity from a sign-up fragment. Kind 5 and every other kind show the RFQ terms
 * page in a bottom sheet, from a post or an update RFQ fragment respectively. updateDrawState
 * underlines kinds 1, 5 and 7 and leaves the others with the default link styling.
 */
package app.network

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import app.enquiry.send2.OpenTermsAction
import app.expand.ArticleWebViewClient
import app.rfq3.PostRfqFragment
import app.rfq3.UpdateRfqFragment
import app.signin.DismissClickListener
import app.signin.LazyActionInvoker
import app.signup.SignupMobileFragment
import app.logging.ErrorLogger
import android.content.Intent
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class LinkSpan(val target: Any,
               val kind: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> (target as LazyActionInvoker).invoke()
            1 -> {
                // This branch has no try, so a detached fragment or a host that is not a
                // SignupNewDesignActivity makes the cast throw out of onClick.
                val fragment = target as SignupMobileFragment
                val activity = fragment.activity as SignupNewDesignActivity
                val intent = Intent(activity, LegalInformationActivity::class.java)
                intent.putExtra("title", "Terms of Use and Privacy Policy")
                fragment.startActivity(intent)
            }
            2 -> (target as LazyActionInvoker).invoke()
            3 -> (target as OpenTermsAction).invoke()
            4 -> (target as OpenTermsAction).invoke()
            5 -> {
                val fragment = target as PostRfqFragment
                // Any failure while building the sheet is logged and the sheet is not shown. Such
                // failures include a missing view making progressBar!! or the ImageView cast
                // throw, or a host that is not a PostRfqActivity.
                try {
                    // Shows the RFQ terms page in a bottom sheet
                    val activity = fragment.activity as PostRfqActivity
                    val dialog = BottomSheetDialog(activity, 2132017456)
                    dialog.setContentView(2131558555)
                    val closeButton = dialog.findViewById<View>(2131362086) as ImageView
                    val webView = dialog.findViewById<WebView>(2131364257)
                    val progressBar = dialog.findViewById<ProgressBar>(2131363060)
                    webView?.settings?.javaScriptEnabled = true
                    webView?.loadUrl("https://seller.marketplace.example/html/v2/rfq-terms-condition")
                    // Here the client gets the same URL as loadUrl; the update branch below passes
                    // an empty string instead.
                    webView?.webViewClient = ArticleWebViewClient(
                        progressBar!!,
                        "https://seller.marketplace.example/html/v2/rfq-terms-condition"
                    )
                    webView?.settings?.loadsImagesAutomatically = true
                    webView?.scrollBarStyle = 0
                    webView?.scrollTo(0, 0)
                    closeButton.setOnClickListener(DismissClickListener(dialog, 20))
                    dialog.show()
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "PostRfqFrag_Mvk\$123", "showRFQTermsBottomDialog")
                }
            }
            6 -> (target as LazyActionInvoker).invoke()
            else -> {
                // Shows the same sheet as kind 5, but from an UpdateRfqFragment, whose host must
                // also be a PostRfqActivity; only the client URL, the log tag and the listener's
                // number differ.
                val fragment = target as UpdateRfqFragment
                try {
                    // Shows the RFQ terms page in a bottom sheet
                    val activity = fragment.activity as PostRfqActivity
                    val dialog = BottomSheetDialog(activity, 2132017456)
                    dialog.setContentView(2131558555)
                    val closeButton = dialog.findViewById<View>(2131362086) as ImageView
                    val webView = dialog.findViewById<WebView>(2131364257)
                    val progressBar = dialog.findViewById<ProgressBar>(2131363060)
                    webView?.settings?.javaScriptEnabled = true
                    webView?.loadUrl("https://seller.marketplace.example/html/v2/rfq-terms-condition")
                    webView?.webViewClient = ArticleWebViewClient(progressBar!!, "")
                    webView?.settings?.loadsImagesAutomatically = true
                    webView?.scrollBarStyle = 0
                    webView?.scrollTo(0, 0)
                    closeButton.setOnClickListener(DismissClickListener(dialog, 29))
                    dialog.show()
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "UpdateRfqFrag_Mvk\$123", "showRFQTermsBottomDialog")
                }
            }
        }
    }

    /**
     * Only the underline differs between kinds; colour and the other defaults come from
     * ClickableSpan.updateDrawState, which every branch calls first.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            1 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
            5 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
            7 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
            else -> super.updateDrawState(ds)
        }
    }
}
