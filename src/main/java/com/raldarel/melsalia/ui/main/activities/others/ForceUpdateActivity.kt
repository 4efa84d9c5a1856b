/*
 * Shows an app update prompt whose text and button visibility come from intent extras. onCreate
 * inflates the dialog-style binding and sets it as content. It then calls bindExtras, which fills
 * the title and description and decides whether the separator button is shown, and finally
 * registers the back callback. Both buttons get ForceUpdateClickListener kinds 0 and 1, whatever
 * the extras contain.
 */
package com.raldarel.melsalia.ui.main.activities.others

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import app.feedback.ForceUpdateClickListener
import app.listeners.ActivityBackCallback
import app.util2.AppUtils
import display.WindowInsetsHelper

class ForceUpdateActivity : BuyerBaseActivity() {

    lateinit var binding: ViewBindingHolder

    var forceUpdate = 0
    var updateTitle: String? = null
    var updateDescription: String? = null

    var playStoreAppId = ""

    /**
     * binding must already be assigned, because every branch here writes to its views. If the
     * intent has no extras, text and visibility stay as the layout defines them, but both
     * listeners are still attached.
     */
    fun bindExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            forceUpdate = bundle.getInt("force_update")
            updateTitle = bundle.getString("update_title")
            updateDescription = bundle.getString("update_description")
            playStoreAppId = bundle.getString("package_name") as String

            updateTitle?.let { (binding.certificates as TextView).text = it }
            updateDescription?.let { (binding.queue as TextView).text = it }

            // getInt returns 0 for a missing key. So force_update 2 shows the separator button,
            // while 1, 0 or an absent value hides it with GONE.
            if (forceUpdate == 2) {
                (binding.separator as Button).visibility = View.VISIBLE
            } else {
                (binding.separator as Button).visibility = View.GONE
            }
        }

        (binding.separator as Button).setOnClickListener(ForceUpdateClickListener(this, 0))
        (binding.preferences as Button).setOnClickListener(ForceUpdateClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The binding's key field is the root LinearLayout that becomes the content view.
            binding = ViewBindingHolder.inflateDialog(layoutInflater)
            val root = binding.key as LinearLayout
            setContentView(root)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.also {
                    WindowInsetsHelper.applyLightAppearance(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Bind extras
            bindExtras()

            // The back callback is registered last. If anything earlier in the try block throws,
            // it is never added.
            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 5))
        } catch (e: Exception) {
            AppUtils.logError(BuyerBaseActivity.Companion, "onCreate", e)
        }
    }

}
