/*
 * Handles home-screen clicks, with the integer action fixed at construction selecting what a click
 * does. Actions 0 and 6 open search and support chat only when the network is reachable, and 1 to
 * 3 forward the click to the panel view. Action 4 starts speech recognition through the fragment's
 * launcher, and 5 opens the RFQ screen. Action 7 and any other value restyle the spinner and
 * caption views and swap which of footer and overlay is shown. The fragment's activity and binding
 * are read at click time, so the fragment must be attached to a HomeActivity and bound.
 */
package app.supplier.list

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.logging.ErrorLogger
import app.network.NetworkUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import java.util.Locale

class HomeClickListener(private val fragment: HomeFragment,private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With no network the click does nothing, and no message is shown here.
                if(NetworkUtils.isNetworkAvailable(fragment.activity as HomeActivity)) {
                    val intent = Intent(
                        fragment.activity as HomeActivity,
                        SearchHomeActivity::class.java
                    )
                    // overridePendingTransition(0, 0) must follow startActivity directly to
                    // replace the default transition with none.
                    fragment.startActivity(intent)
                    (fragment.activity as HomeActivity).overridePendingTransition(
                        0,
                        0
                    )
                }
            }
            // Actions 1 to 3 all replay a click on the panel, so whatever listener the panel has
            // runs instead. The cast throws if panel is not a LinearLayout.
            1 -> (fragment.binding.panel as LinearLayout).performClick()
            2 -> (fragment.binding.panel as LinearLayout).performClick()
            3 -> (fragment.binding.panel as LinearLayout).performClick()
            4 -> {
                try {
                    val speechRecognizerIntent =
                        Intent("android.speech.action.RECOGNIZE_SPEECH")
                    speechRecognizerIntent.putExtra(
                        "android.speech.extra.LANGUAGE_MODEL", "free_form"
                    )
                    speechRecognizerIntent.putExtra(
                        "android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag()
                    )
                    speechRecognizerIntent.putExtra(
                        "android.speech.extra.PROMPT", "Need to speak"
                    )
                    // The recognised speech comes back through the fragment's launcher callback,
                    // not here. Any exception from building or launching the intent is caught, and
                    // only its message, or an empty string, is logged.
                    fragment.launcher.launch(speechRecognizerIntent)
                } catch (e: Exception) {
                    ErrorLogger.log(
                        null, "NewHome_Mvk\$123", e.message ?: ""
                    )
                }
            }
            5 -> {
                try {
                    // The request type goes on a static field rather than in the intent, so it has
                    // to be set before startActivity.
                    PostRfqActivity.requestType = "post_rfq_request"
                    fragment.startActivity(Intent(fragment.activity as HomeActivity,
                        PostRfqActivity::class.java))
                } catch (e: Exception) {
                    ErrorLogger.log(e, "NewHome_Mvk\$123", "")
                }
            }
            // This uses the same network check as action 0, but the chat screen opens with the
            // enter_rtl and exit_rtl animations instead of none.
            6 -> if (NetworkUtils.isNetworkAvailable(fragment.activity as HomeActivity)) {
                val intent = Intent(
                    fragment.activity as HomeActivity,
                    SupportChatActivity::class.java
                )
                fragment.startActivity(intent)
                (fragment.activity as HomeActivity).overridePendingTransition(
                    R.anim.enter_rtl,
                    R.anim.exit_rtl
                )
            }
            // Action 7 and the else branch mirror each other, giving spinner and caption opposite
            // styles and colours and showing exactly one of footer and overlay. A change to one
            // needs the matching change in the other.
            7 -> try {
                (fragment.binding.spinner as TextView).setBackgroundResource(R.drawable.layer_activated)
                (fragment.binding.spinner as TextView).setTextColor(Color.parseColor("#017DB9"))
                fragment.binding.caption.setTextColor(Color.parseColor("#606060"))
                fragment.binding.caption.setBackgroundResource(R.drawable.layer_normal)
                (fragment.binding.footer as FrameLayout).visibility = View.GONE
                (fragment.binding.overlay as FrameLayout).visibility =
                    View.VISIBLE
            } catch (e: java.lang.Exception) {
                ErrorLogger.log(
                    e, "NewHome_Mvk\$123",
                    "tvProducts.setOnClickListener"
                )
            }
            else -> try {
                (fragment.binding.spinner as TextView).setBackgroundResource(R.drawable.layer_normal)
                (fragment.binding.spinner as TextView).setTextColor(Color.parseColor("#606060"))
                // Any action not matched above, including negative values, lands in this branch.
                fragment.binding.caption.setTextColor(Color.parseColor("#017DB9"))
                fragment.binding.caption.setBackgroundResource(R.drawable.layer_activated)
                (fragment.binding.footer as FrameLayout).visibility = View.VISIBLE
                (fragment.binding.overlay as FrameLayout).visibility = View.GONE
            } catch (e: java.lang.Exception) {
                ErrorLogger.log(
                    e, "NewHome_Mvk\$123",
                    "tvSuppliers.setOnClickListener"
                )
            }
        }
    }

}
