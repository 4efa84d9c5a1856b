package com.raldarel.melsalia.ui.main.activities.search

import android.os.Bundle
import app.auth.BuyerBaseActivity
import app.listeners.ActivityBackCallback
import app.logging.ErrorLogger
import app.search.SearchHomeFragment
import com.raldarel.melsalia.R
import data.DataHolder

/**
 * Hosts SearchHomeFragment. Opened from the home search bar, its mic (extras "type" = "mic" and
 * "text"), the listing screen and product details. Back pops the fragment stack, or finishes
 * (ActivityBackCallback type 14).
 */
class SearchHomeActivity : BuyerBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_home)
        try {
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.search_container, SearchHomeFragment(), "search_home")
                    .addToBackStack("search_home")
                    .commit()
            }
            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 14))
        } catch (e: Exception) {
            ErrorLogger.logException(e, "SearchHomeActivity_Mvk\$123", "onCreate")
        }
    }

    override fun onResume() {
        super.onResume()
        DataHolder.productSearchText = "SearchHomeActivity"
    }
}
