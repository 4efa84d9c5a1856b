/*
 * Shows four legal pages as tabs over a pager that cannot be swiped, each tab backed by a UiState
 * that holds that page's address. onCreate inflates the layout, sets the status-bar look for the
 * API level, makes back finish the activity and reads the "title" and "tab" extras. It then calls
 * initUi, which builds the title-to-state map, gives it to DataViewAdapter, labels the tabs and
 * selects the starting one. The extras must be read before initUi, because initUi uses both
 * toolbarTitle and initialTab.
 */
package com.raldarel.melsalia.ui.main.activities.others

import com.google.android.material.tabs.TabLayoutMediator
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.auth.BuyerBaseActivity
import com.raldarel.melsalia.R
import com.google.android.material.tabs.TabLayout
import app.binding2.ViewBindingHolder
import app.feedback.PageSelectedListener
import display.WindowInsetsHelper
import app.logging.ErrorLogger.logError
import app.model.UiState
import tabs.DataViewAdapter

class LegalInformationActivity : BuyerBaseActivity() {
    /**
     * Assigned in onCreate before initUi runs. Any earlier access throws, and the surrounding try
     * logs the exception.
     */
    private lateinit var binding: ViewBindingHolder


    val termsTitle = "Terms & Conditions"
    val privacyTitle = "Privacy policy"
    val cancellationTitle = "Cancellation & Refund"
    val shippingTitle = "Shipping & Exchange"
    /**
     * The order of this list fixes the tab positions: cancellation 0, shipping 1, terms 2, privacy
     * 3. The "tab" extra mapping in initUi depends on this order.
     */
    val tabTitles = arrayListOf(cancellationTitle,
        shippingTitle,
        termsTitle,
        privacyTitle)

    private var toolbarTitle  = "Legal Information"
    /**
     * Stays empty when no "tab" extra is given, so initUi falls to DEFAULT_TAB_INDEX.
     */
    private var initialTab = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ViewBindingHolder.inflateToolbar(layoutInflater)
            setContentView(binding.root)
            // Android 11 and later go through the window's insets controller. Older versions use
            // the legacy light-status-bar flag, which gives dark status-bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.configure(it) }
            } else {
                //For Below Android 11 Version
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Back always closes the screen, whatever tab is shown. The toolbar's navigation click
            // in initUi also goes through this dispatcher.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })

            // A missing extras bundle or key keeps the defaults, "Legal Information" and "".
            intent?.extras?.let {
                it.getString("title")?.let { it1 ->
                    toolbarTitle = it1
                }
                it.getString("tab")?.let { it1 ->
                    initialTab = it1
                }
            }

            initUi()
        } catch (e: Exception) {
            logError("onCreate",e)
        }
    }
fun initUi() {
    try {
        binding.titleView.text = toolbarTitle
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }


        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)

        // mapOf keeps insertion order, so iterating the keys gives the tab titles in positions 0
        // to 3.
        val list = mapOf(
            tabTitles[0] to UiState().apply { setData("https://seller.melsalia.com/html/v2/cancellation-and-refund") },
            tabTitles[1] to UiState().apply { setData("https://seller.melsalia.com/html/v2/shipping-and-exchange") },
            tabTitles[2] to UiState().apply { setData("https://seller.melsalia.com/html/v2/get-tc-info") },
            tabTitles[3] to UiState().apply { setData("https://seller.melsalia.com/html/v2/get-privacy-policy") }

        )

        // Holds the four titles in map order, so index i names the page at pager position i.
        val uiState = list.keys.toTypedArray()

        // setup the view pager
        binding.viewPager.adapter = DataViewAdapter(list, uiState, this)
        // With swiping off, the page changes only through the tabs or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false


        // Positions 0 to 3 take their text from tabTitles. Any other position would get no label.
        TabLayoutMediator(tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = tabTitles[0]
                }
                1 -> {
                    tab.text = tabTitles[1]
                }
                2 -> {
                    tab.text = tabTitles[2]
                }
                3 -> {
                    tab.text = tabTitles[3]
                }
            }

        }.attach()
        // open the tab requested through the "tab" extra
        when (initialTab) {
            "cancel" -> {
                binding.viewPager.setCurrentItem(0)
            }
            "shipping" -> {
                binding.viewPager.setCurrentItem(1)
            }
            "terms" -> {
                binding.viewPager.setCurrentItem(2)
            }
            "privacy" -> {
                binding.viewPager.setCurrentItem(3)
            }
            else -> {
                // Matching is exact. For example "privacy" opens item 3, while "Privacy" or an
                // empty value opens DEFAULT_TAB_INDEX, the cancellation tab.
                binding.viewPager.setCurrentItem(DEFAULT_TAB_INDEX)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(PageSelectedListener(1))
    } catch (e: Exception) {
        logError("initUi",e)
    }

    }

    companion object {
        /**
         * Index 0 is the cancellation tab in tabTitles.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
