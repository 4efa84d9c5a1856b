/*
 * Hosts SelectProductsFragment for the company named in the "company_id" extra and registers a
 * back-press handler. The company id reaches the fragment as a "companyId" argument, while
 * OnboardingViewModel is created in the activity's scope so it can be shared with fragments it
 * hosts.
 */
package com.raldarel.melsalia.ui.main.activities.inquiry

import actions.ItemActionListener
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import api.DataRepository
import backpress.BackPressedListener
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.R
import com.raldarel.melsalia.databinding.SelectProductInquiryFragmentBinding
import app.enquiry.SelectProductsFragment
import app.util2.AppUtils
import display.WindowInsetsHelper
import app.enquiry2.OnboardingViewModel

class SelectProductsListActivity : BuyerBaseActivity(), ItemActionListener {
    lateinit var viewModel : OnboardingViewModel
    var currentTag = ""
    var companyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val binding = SelectProductInquiryFragmentBinding
                .inflate(layoutInflater)
            setContentView(binding.root)
            if (Build.VERSION.SDK_INT >= 30) {
                val insetsController = window.insetsController
                if (insetsController != null) {
                    WindowInsetsHelper.setLightStatusBars(insetsController)
                }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Without the extra, toString() produces the text "null", so a non-null string is
            // always passed on.
            companyId = intent.extras?.getString("company_id").toString()
            // The ViewModel is created before the fragment transaction is committed.
            setupViewModel()
            showSelectProductsFragment(companyId)
            onBackPressedDispatcher.addCallback(this, BackPressedListener(this, 0))
        } catch (e: Exception) {
            AppUtils.logError(BuyerBaseActivity, "onCreate", e)
        }
    }

    /**
     * The clear-all action from ItemActionListener has no effect on this screen.
     */
    override fun onClearAll() {}

    fun setupViewModel() {
        val factory = ViewModelFactory(DataRepository(ApiClient.instance))
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(OnboardingViewModel::class.java)
    }

    fun showSelectProductsFragment(companyId: String?) {
        currentTag = "select_products"
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = SelectProductsFragment().apply {
            setArguments(Bundle().apply {
                // The argument is skipped only for a null id. Since onCreate always passes a
                // non-null string, it is always set when called from there.
                companyId?.let { putString("companyId", it) }
            })
        }
        // replace() with the same tag each time keeps a single products fragment in the container,
        // and the tag is also the back-stack name.
        transaction.replace(R.id.frgSelectProdCompanyContain, fragment, currentTag)
        transaction.addToBackStack(currentTag)
        transaction.commit()
    }
}
