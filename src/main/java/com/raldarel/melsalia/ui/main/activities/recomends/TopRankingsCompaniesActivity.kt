/*
 * Reads a ranking filter's id and name from the starting intent, shows the name as the toolbar
 * title and fills rankingContainer with a TopSupListFragment whose "type" argument is that id. A
 * CategoryViewModel made through the app's ViewModelFactory is scoped to this activity, and its
 * isLoading LiveData is observed for as long as the activity lives. Every setup step sits in one
 * try block, so a failure is logged and the screen stays with whatever was set up before it.
 */
package com.raldarel.melsalia.ui.main.activities.recomends

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.listeners.ActionClickListener
import app.loader2.CategoryViewModel
import app.ranking.TopSupListFragment
import app.signin.LiveDataObserver
import com.raldarel.melsalia.R
import com.raldarel.melsalia.databinding.ActivityTopRankingsCompaniesBinding
import display.WindowInsetsHelper
import app.logging.ErrorLogger

/**
 * Top-ranked companies of a ranking filter when no category is chosen: the company ranking list
 * (TopSupListFragment) without a category.
 */
class TopRankingsCompaniesActivity : BuyerBaseActivity() {
    lateinit var binding: ActivityTopRankingsCompaniesBinding
    lateinit var viewModel: CategoryViewModel
    var mainFilterId: String = ""
    var mainFilterName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityTopRankingsCompaniesBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // API 30 and later ask for the light status bar through the window's insets
            // controller, a step skipped when that controller is null; older versions set the
            // light status bar flag on the decor view instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.setLightStatusBars(it) }
            } else {
                window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            // When the extras or either key are absent, both values stay empty, so the title is
            // blank and the fragment receives an empty type.
            mainFilterId = intent.extras?.getString("main_filter_id", "") ?: ""
            mainFilterName = intent.extras?.getString("main_filter_name", "") ?: ""
            Log.d(TAG, "main_filter_id:$mainFilterId,main_filter_name:$mainFilterName")
            binding.titleText.text = mainFilterName
            binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 11))

            val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
            // Scoped to this activity, so the same CategoryViewModel instance is returned again
            // after a configuration change.
            viewModel = ViewModelProvider(this, factory)[CategoryViewModel::class.java]
            viewModel.isLoading.observe(this, LiveDataObserver(this, 4))

            val fragment = TopSupListFragment()
            fragment.arguments = Bundle().apply {
                putString("type", mainFilterId)
                // TopSupListFragment reads -1 as "no category".
                putInt("catId1", -1)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.rankingContainer, fragment, null)
                .commit()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    companion object {
        private const val TAG = "TopRankCompAct_Mvk\$123"
    }
}
