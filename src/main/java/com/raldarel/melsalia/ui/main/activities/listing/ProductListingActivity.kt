/*
 * Shows search results for a category or keyword in two tabs, products and suppliers, each hosted
 * as a fragment in a ViewPager2 with a TabLayout header. onCreate reads the launching extras,
 * resets shared DataHolder values, observes the activity-scoped AccountViewModel's product and
 * company results to drive a progress view, and then builds the pager. When the activity resumes
 * with AppPreferences.currentState set to "filters", onResume copies the filters held in
 * DataHolder into that view model's LiveData for the active search type, together with a filter
 * count. Helper methods open FiltersActivity, request a company profile, and show either a
 * call/chat bottom sheet or an enquiry dialog for a product's seller.
 */
package com.raldarel.melsalia.ui.main.activities.listing

import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.listing.ui.ContactDialogClickListener
import app.loader2.AccountViewModel
import app.logging.ErrorLogger
import app.message.ChatRoomDto
import app.model.EnquiryDetail
import app.model.ProductSearchRequest2
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.presenter.Presenter
import app.productdetails.callbacks.TabPageListener
import app.request.CompanyRequest
import app.suppliers.ProductListFragment
import app.suppliers.SupplierListFragment
import app.ui.adapter.FragmentPagerAdapterImpl
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.RelativeLayout
import android.widget.TextView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.databinding.ContactDialogBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.raldarel.melsalia.databinding.ActivityProductListingBinding
import com.google.gson.Gson
import data.DataHolder

/**
 * Implements Presenter through onRefresh, which flags the view model as refreshing, and
 * onTabPositionChanged, which does nothing.
 */
class ProductListingActivity : BuyerBaseActivity(), Presenter {

    /**
     * Set in initViewModel. Every use goes through a safe call, so any use before initialization
     * does nothing rather than crashing.
     */
    var viewModel: AccountViewModel? = null
    /**
     * Starts from the "category_id" extra and may be replaced in onResume by a DataHolder value.
     * It is passed to both fragments as "catId" and to the filters screen.
     */
    private var categoryId: String? = null
    private var findSupplierKeyword: String = ""
    private var categoryName: String = ""
    private var keyword: String = ""
    /**
     * Either "product" or "company". It picks the onResume filter branch, the DataHolder filter
     * sets cleared in onCreate, and whether the pager opens on the second tab.
     */
    var searchType = "product"

    lateinit var binding: ActivityProductListingBinding
    private lateinit var pagerAdapter: FragmentPagerAdapterImpl
    /**
     * Each search type keeps its own request object. The same instance is mutated and assigned
     * again to the view model's LiveData on each qualifying resume.
     */
    private val productFilters = ProductSearchRequest2()
    private val companyFilters = ProductSearchRequest2()
    var bottomSheetDialog: BottomSheetDialog? = null


    companion object {

        private const val TAG = "PrdLingAct_Mvk\$123"

        /**
         * The indices match the positions built in setupViewPager, where 0 is products and 1 is
         * suppliers. The tab mediator reads titles by the same position.
         */
        private val tabTitles = arrayListOf(
            "Products ", "Suppliers"
        )

    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All setup runs in one try block. An exception is only logged, so any step after the
        // failing one is skipped and the screen stays partly initialized.
        try {
            binding = ActivityProductListingBinding.inflate(layoutInflater)
            setContentView(binding.a as ConstraintLayout)


            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            // Requests dark status bar icons: through insetsController on API 30 and above,
            // otherwise through the deprecated system UI flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let {
                    it.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )

                }
            }
            else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // This must run before the observers below are registered. Otherwise viewModel is
            // still null and both let blocks are silently skipped.
            initViewModel()

            // Clears the temporary filter selections for "all", then blanks the DataHolder fields
            // that onResume later reads as category values.
            DataHolder.clearTempSelectedFilterIds("all")

            DataHolder.userName = ""
            DataHolder.userEmail = ""

            DataHolder.userToken = ""
            DataHolder.userId = ""

            var filterDrawable: Drawable? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filterDrawable = resources.getDrawable(R.drawable.ic_filter, null)
            } else {
                filterDrawable = ContextCompat.getDrawable(this, R.drawable.ic_filter)
            }
            var sortDrawable: Drawable? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sortDrawable = resources.getDrawable(R.drawable.ic_sort, null)
            } else {
                sortDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sort)
            }
            var notiDrawable: Drawable? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notiDrawable = resources.getDrawable(R.drawable.ic_notification, null)
            } else {
                notiDrawable = ContextCompat.getDrawable(this, R.drawable.ic_notification)
            }
            var cartDrawable: Drawable? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cartDrawable = resources.getDrawable(R.drawable.ic_cart, null)
            } else {
                cartDrawable = ContextCompat.getDrawable(this, R.drawable.ic_cart)
            }
            (binding.e as MaterialToolbar).setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            // With no extras, categoryId stays null, the name and keyword become empty, and
            // searchType falls back to "product".
            categoryId = intent.extras?.getString("category_id", null)
            categoryName = intent.extras?.getString("category_name","") ?: ""
            findSupplierKeyword = intent.extras?.getString("searchedString","") ?: ""
            searchType = intent.extras?.getString("search_type","product") ?: "product"
          // A keyword that is blank, or that is the literal text "null", shows the category name
          // instead. For example, an extra of "  " trims to empty, so categoryName is shown.
          if(TextUtils.isEmpty(findSupplierKeyword.trim().toString()) || TextUtils.equals(findSupplierKeyword.trim().toString(),"null")) {
              (binding.b as TextView).setText(categoryName)
          }
            else{
              (binding.b as TextView).setText(findSupplierKeyword)
          }


            // Kept separately so openFilters can forward the search keyword.
            keyword = findSupplierKeyword

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                 resources.getFont(R.font.poppins_regular)
            } else {
                 Typeface.DEFAULT
            }

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                 Typeface.create(resources.getFont(R.font.poppins_regular), Typeface.BOLD)
            } else {
                 Typeface.DEFAULT_BOLD
            }



            (binding.b as TextView).setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }



            // Successful data is ignored here; only the loading code reaches
            // updateProgressVisibility, and any error is mapped to code 2.
            viewModel?.let { vm ->
                vm.productResult?.observe(
                    this,
                    CallbackWrapper(object : CallbackWrapper.CallbackListener<Any?> {
                        override fun success(data: Any?) {
                        }

                        override fun onLoading(loadingDialog: Int) {
                            updateProgressVisibility(loadingDialog)
                        }

                        override fun onError(result: Any) {
                            updateProgressVisibility(2)
                        }
                    })
                )
            }


            // Same handling for the supplier search results.
            viewModel?.let { vm ->
                vm.companyResult?.observe(
                    this,
                    CallbackWrapper(object : CallbackWrapper.CallbackListener<Any?> {
                        override fun success(data: Any?) {
                        }

                        override fun onLoading(loadingDialog: Int) {
                            updateProgressVisibility(loadingDialog)
                        }

                        override fun onError(result: Any) {
                            updateProgressVisibility(2)
                        }
                    })
                )
            }

            // Clears both the temporary and the applied filter ids for the launching search type
            // before the tabs are created.
            DataHolder.clearTempSelectedFilterIds(searchType)
            DataHolder.clearSelectedFilterIds(searchType)
            setupViewPager()


        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onCreate")
        }
    }

    /**
     * The provider is keyed on this activity's viewModelStore, so a recreated activity gets back
     * the same AccountViewModel. The factory is rebuilt on each call but is only used when no
     * instance exists yet.
     */
    fun initViewModel() {
        val factory = ViewModelFactory(
            ViewModelInitializer(
                ViewModelInitializers
            )
        )
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(AccountViewModel::class)

    }


    override fun onResume() {
        super.onResume()

        try {

            ErrorLogger.debug(TAG,"searchType:onResume:"+searchType)
            // Nothing happens unless the app state is "filters". Any other state leaves the
            // current filters untouched.
            if(AppPreferences.currentState == "filters"){
              if(searchType == "product"){
                  // Product filters are applied only while DataHolder.isLoading is true. Otherwise
                  // the page counter is reset to 0 and the method returns early.
                  if(!DataHolder.isLoading){
                      DataHolder.currentPage = 0
                      return
                  }

                  // A null userName leaves the previous categoryId on the request, while the
                  // categoryId field is still overwritten with it, null included.
                  DataHolder.userName?.let {
                      productFilters.categoryId = it
                  }
                  categoryId = DataHolder.userName
                  ErrorLogger.debug(
                      TAG,
                      "selectedCategoryId:" + productFilters.categoryId
                  )

                  productFilters.filtersList = DataHolder.getSelectedFilterArray(searchType)
                  // The count published is the number of selected filters. For example, three
                  // selected ids give productCount = 3.
                  if((productFilters.filtersList?.size ?: 0) > 0) {
                      ErrorLogger.debug(TAG,"Product Filters:"+ Gson().toJson(productFilters))
                      viewModel?.productFilters?.value = productFilters
                      val filtersCount = productFilters.filtersList?.size ?:0
                      viewModel?.productCount?.value = filtersCount
                  }
                  else{
                      ErrorLogger.debug(TAG, "Product Filters are empty")
                      // An empty list rather than null is published, so observers see "no filters"
                      // and a count of 0.
                      productFilters.filtersList = ArrayList()
                      viewModel?.productFilters?.value = productFilters
                      viewModel?.productCount?.value = 0
                  }

              }else if(searchType == "company"){

                  // Company filters are applied only while DataHolder.isRefreshing is true.
                  // Otherwise totalPages is reset to 0 and the method returns.
                  if(!DataHolder.isRefreshing){
                      DataHolder.totalPages = 0
                      return
                  }

                  // A non-empty userEmail counts as one extra active filter. For example, two
                  // selected filters plus a non-empty value give companyCount = 3, and no filters
                  // plus a value give 1.
                  var searchBySupplierCount = 0
                  DataHolder.userEmail?.let {
                      companyFilters.categoryId = it
                      if(it != "") {
                          searchBySupplierCount = 1
                      }
                  }
                  categoryId = DataHolder.userEmail

                  companyFilters.filtersList = DataHolder.getSelectedFilterArray(searchType)
                  if((companyFilters.filtersList?.size ?: 0) > 0) {
                      ErrorLogger.debug(TAG,"Company Filters:"+ Gson().toJson(companyFilters))
                      viewModel?.companyFilters?.value = companyFilters
                      val filtersCount = companyFilters.filtersList?.size ?:0
                      viewModel?.companyCount?.value = filtersCount + searchBySupplierCount
                  }
                  else{
                      ErrorLogger.debug(TAG, "Company Filters are empty")
                      companyFilters.filtersList = ArrayList()
                      viewModel?.companyFilters?.value = companyFilters
                      viewModel?.companyCount?.value = searchBySupplierCount
                  }

              }


            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onResume")
        }
    }


    /**
     * Code 1 hides the progress view. Code 2 ends with it visible after a brief GONE. Any other
     * value shows it.
     */
    fun updateProgressVisibility(loadingDialog: Int) {
        when (loadingDialog) {
            1 -> {
                (binding.c as RelativeLayout).visibility = View.GONE
            }
            2 -> {
                (binding.c as RelativeLayout).visibility = View.GONE
                (binding.c as RelativeLayout).visibility = View.VISIBLE
            }
            else ->{
                (binding.c as RelativeLayout).visibility = View.VISIBLE
            }
        }
    }

    fun setupViewPager() {
        val titleList = tabTitles
        // Set up the ViewPager with the data adapter
        try {
            // The page count of 2 matches the two titles added in the loop below.
            pagerAdapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, 2)
            for (i in titleList.indices) {
                when (i) {
                    0 -> {
                        // The product tab receives the category id, the keyword and the category
                        // name. The supplier tab below receives only the id and the keyword.
                        val productListFragment = ProductListFragment()
                        val prdArgs = Bundle()
                        prdArgs.putString("catId", categoryId)
                        prdArgs.putString("searchName", findSupplierKeyword)
                        prdArgs.putString("categoryName", categoryName)
                        productListFragment.setArguments(prdArgs)
                        pagerAdapter.addFragment(productListFragment, titleList[i])
                    }
                    1 -> {
                        val fragment2 = SupplierListFragment()
                        val args = Bundle()
                        args.putString("catId", categoryId)
                        args.putString("searchName", findSupplierKeyword)
                        fragment2.setArguments(args)
                        pagerAdapter.addFragment(fragment2, titleList[i])
                    }
                }
            }


            (binding.f as ViewPager2).adapter = pagerAdapter
            (binding.f as ViewPager2).setOffscreenPageLimit(1)
            (binding.f as ViewPager2).setUserInputEnabled(false)
            (binding.f as ViewPager2).registerOnPageChangeCallback(
                TabPageListener(
                    this,
                    4
                )
            )

            // Supplier searches open directly on the second tab. Product searches stay on the
            // default first tab.
            if(searchType == "company"){
                (binding.f as ViewPager2).setCurrentItem(1)
            }

        } catch (e: Exception) {
            // A failure here is logged, and the tab mediator below is still created outside the
            // try block.
            ErrorLogger.logException(e, TAG, "setupViewPager")
        }
        // This is attached only after the pager has an adapter, because TabLayoutMediator.attach
        // fails when ViewPager2 has no adapter.
        val tabLayoutMediator = TabLayoutMediator(
            binding.d as TabLayout, binding.f as ViewPager2
        ) { tab, position ->
            tab.text = tabTitles[position]
        }
        tabLayoutMediator.attach()

    }



    /**
     * Only sets the shared refreshing flag. Whatever observes it in the view model reacts to the
     * change.
     */
    override fun onRefresh() {

        viewModel?.refreshing?.value = true
    }


    override fun onTabPositionChanged(position: Int) {
    }


    /**
     * Forwards the current category, name and keyword, plus the caller's type, to FiltersActivity.
     * Results come back through DataHolder, which onResume reads.
     */
    fun openFilters(type: String) {
        val intent = Intent(this, FiltersActivity::class.java).apply {
            categoryId?.let { putExtra("category_id", it) }
            putExtra("category_id", categoryId)
            putExtra("category_name", categoryName)
            putExtra("keyword", keyword)
            putExtra("type",type)
        }
        startActivity(intent)
    }



    /**
     * Works only when the network is available; otherwise the no-network dialog is shown. Each
     * call creates a new request and attaches a new observer to the LiveData returned for it, and
     * that observer only drives the progress view.
     */
    fun requestCompanyInfo(companyId: Int, companyName: String) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                val accReq = CompanyRequest().apply {
                    this.companyId = companyId
                }
                Log.d(TAG, "Call Req:" + Gson().toJson(accReq))

                viewModel?.let { vm ->
                    val result = vm.getCompanyProfile(companyName, accReq)

                    result.observe(this, CallbackWrapper(object : CallbackWrapper.CallbackListener<Any?> {
                        override fun onLoading(loadingDialog: Int) {
                            updateProgressVisibility(loadingDialog)
                        }

                        override fun success(data: Any?) {
                        }

                        override fun onError(result: Any) {
                            updateProgressVisibility(2)
                        }
                    }))
                }
            } catch (e: Exception) {
                // Exceptions are reduced to their message in the log; no dialog or retry follows.
                Log.e(TAG, "" + e.message)

            }
        } else {
            showNoNetworkDialog(false)
        }
    }

    /**
     * The local binding shadows the activity's binding field. Each call inflates a new sheet that
     * closes when touched outside.
     */
    fun showContactDialog(chat: ChatRoomDto) {
        // Initialize binding using inflate() method
        val binding = ContactDialogBinding.inflate(layoutInflater)

        // Create BottomSheetDialog
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // The last argument tells the listener which of the two buttons it serves
        binding.firstButton.setOnClickListener(
            ContactDialogClickListener(
                dialog,
                this,
                chat,
                0
            )
        )

        binding.secondButton.setOnClickListener(
            ContactDialogClickListener(
                dialog,
                this,
                chat,
                1
            )
        )

        // Show the dialog on a transparent window background
        val dialogWindow = dialog.window!!
        // The dialog window itself is made transparent, so only the inflated sheet layout draws a
        // background.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }




    /**
     * The type "callchat" opens the call/chat sheet for the product's seller. Any other type
     * builds a product enquiry and opens the supplier contact dialog.
     */
    fun showContactOptions(type: String, product: ProductListNewModel) {
        if (type == "callchat") {
            val chat = ChatRoomDto().apply {
                companyId = product.sellerId.toString() // Convert the companyId to String
                userId = product.sellerId
                companyName = product.companyName
                companyLogo = product.sellerAccountLogo
            }

            showContactDialog(chat) // Show the dialog with the populated chat model
        } else {
            Log.d(TAG, "showContactSupplierDialogPLA:" + Gson().toJson(product))

            val eDetail = EnquiryDetail().apply {
                companyName = product.companyName
                companyImage = product.sellerAccountLogo
                companyId = product.sellerId.toString() // Convert the companyId to String
                sellerId = product.sellerId
                productId = product.productId
                productName = product.productName
                productImage = product.productImage
                enqueryType = "product"
                // Both buyer fields are null when no user is stored in DataHolder.
                buyerId = DataHolder.user?.pkMobileUserID
                buyerCompanyId = DataHolder.user?.companyId
            }

            showContactSupplierDialog(eDetail, this)
        }
    }

}
