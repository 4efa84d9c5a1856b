package com.raldarel.melsalia.ui.main.activities.products

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.company.contacts.CompanyHomeFragment
import app.company.contacts.CompanyProductListFragment
import app.company.contacts.CompanyProfileFragment
import app.loader.CompanyViewModel
import app.logging.ErrorLogger
import app.model.EnquiryDetail
import app.model.SellerProfile
import app.productdetails.callbacks.TabPageListener
import app.ui.adapter.FragmentPagerAdapterImpl
import com.google.android.material.tabs.TabLayoutMediator
import com.raldarel.melsalia.databinding.ActivityCompanyDetailsOldBinding
import data.DataHolder
import dialogs.ActivityUtils

/**
 * The older company page: Home (CompanyHomeFragment), Products (CompanyProductListFragment) and
 * Profile (CompanyProfileFragment) tabs of the company in the "company_id" extra. The fragments
 * load the company; this screen keeps what they share (companyData, companyDetails, the view model)
 * and the progress.
 */
class CompanyDetailsActivityOld : BuyerBaseActivity() {
    lateinit var binding: ActivityCompanyDetailsOldBinding

    // getViewModel() is also called by name, so the property's own getter gets another JVM name.
    @get:JvmName("viewModelProperty")
    lateinit var viewModel: CompanyViewModel
    private lateinit var pagerAdapter: FragmentPagerAdapterImpl

    /** The company's groups and categories, as the Home tab loaded them. */
    var companyData: SellerProfile? = null

    /** The company details data of the last company details answer. */
    var companyDetails: Any? = null
    var buyerSellerStatus: String? = null
    val headerView: View?
        get() = if (::binding.isInitialized) binding.headerView else null

    fun getViewModel(): CompanyViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityCompanyDetailsOldBinding.inflate(layoutInflater)
            setContentView(binding.root)
            companyId = intent.extras?.getString("company_id", "") ?: ""
            intent.extras?.getString("share")?.let { shareText = it }
            binding.companyNameText.text = companyName
            binding.toolbar.setNavigationOnClickListener { finish() }
            val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
            viewModel = ViewModelProvider(this, factory)[CompanyViewModel::class.java]

            pagerAdapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, 3)
            pagerAdapter.addFragment(CompanyHomeFragment(0), "Home")
            pagerAdapter.addFragment(CompanyProductListFragment(), "Products")
            pagerAdapter.addFragment(CompanyProfileFragment(0), "Profile")
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.registerOnPageChangeCallback(TabPageListener(this, 0))
            val titles = arrayOf("Home", "Products", "Profile")
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i -> tab.text = titles[i] }.attach()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    /** A tab was shown again: its data is reloaded by the fragment through the view model. */
    fun refresh() {
        Log.d(TAG, "refresh:$companyId")
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /** "1" means the buyer is already connected to this seller. */
    fun updateBuyerSellerStatus(status: String) {
        buyerSellerStatus = status
    }

    /** Call or chat with the company: an enquiry to it, as the contact block offers. */
    fun showCallChatAlert(item: Any?, basicDetails: Any?) {
        try {
            val enquiry = EnquiryDetail()
            enquiry.companyId = companyId
            enquiry.companyName = sellerCompanyName.ifEmpty { companyName }
            enquiry.enqueryType = "company"
            enquiry.buyerId = DataHolder.user?.pkMobileUserID
            enquiry.buyerCompanyId = DataHolder.user?.companyId
            showContactSupplierDialog(enquiry, this)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showCallChatAlert")
        }
    }

    companion object {
        const val TAG = "CompanyActivity_Mvk\$123"
        var companyId: String = ""
        var companyName: String = ""
        var sellerCompanyName: String = ""
        var shareText: String = ""
    }

    /**
     * True while no quick-details or report sheet is up: opening one clears it, and the sheet's
     * close button sets it again, so sheets never stack.
     */
    var isDialogClosed = true

    /** The progress dialog shown while the call request runs. */
    val dialog: Dialog by lazy { ActivityUtils.createProgressDialog(this) }

    /** The company page's view model, as the home tab asks for it. */
    fun provideViewModel(): CompanyViewModel = viewModel
}
