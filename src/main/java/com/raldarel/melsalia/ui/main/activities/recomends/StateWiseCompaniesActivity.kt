/*
 * Shows a toolbar with the incoming title and state name and hosts a MainCategoriesFragment, which
 * gets the state name as its "stateName" argument. All setup runs once in onCreate inside a try
 * whose exceptions go to ErrorLogger.
 */
package com.raldarel.melsalia.ui.main.activities.recomends

import android.os.Build
import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import android.widget.TextView
import android.view.View
import app.auth.BuyerBaseActivity
import app.binding.VerificationBinding
import display.WindowInsetsHelper
import app.listeners.ActionClickListener
import app.logging.ErrorLogger
import app.supplier.list.MainCategoriesFragment

class StateWiseCompaniesActivity : BuyerBaseActivity() {
    companion object {
        private const val TAG = "StateWCA"
    }

    private lateinit var binding: VerificationBinding
    private var stateName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = VerificationBinding.inflateSplash(layoutInflater)
            setContentView(binding.rootView as View)

            // API 30 and later set dark status bar icons through the insets controller; older
            // versions use the deprecated flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let {
                    WindowInsetsHelper.setLightStatusBar(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Missing extras fall back to "", so the fragment and the label get an empty string,
            // not null.
            stateName = intent.extras?.getString("state_name", "") ?: ""
            // Assigns the Activity's own title property, which is then reused as the handler
            // label's text.
            title = intent.extras?.getString("title", "") ?: ""
            (binding.listener as MaterialToolbar).setNavigationOnClickListener(
                ActionClickListener(
                    this,
                    9
                )
            )
            (binding.handler as TextView).text = title
            (binding.callback as TextView).text = stateName

            val fragment = MainCategoriesFragment()
            val args = Bundle()
            args.putString("stateName", stateName)
            fragment.setArguments(args)
            val transaction = supportFragmentManager.beginTransaction()
            // replace removes any fragment already in that container, so a recreated activity ends
            // up with a fresh fragment; commit runs asynchronously.
            transaction.replace(2131362354, fragment, null)
            transaction.commit()
        } catch (ex: Exception) {
            ErrorLogger.log(ex, TAG, "onCreate")
        }
    }
}
