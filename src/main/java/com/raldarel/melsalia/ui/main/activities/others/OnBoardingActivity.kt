/*
 * Runs an onboarding pager with a row of dot indicators and a next button. If AppPreferences holds
 * a cached onboarding response, onCreate builds the pager at once. Otherwise it requests the pages
 * through HistoryViewModel with the stored access token and observes the result with
 * ApiResponseHandler. showOnBoardingData builds the pager from a given page list. The next button
 * and setUpViewPager share position and pageCount. initViewModel must run before
 * loadOnBoardingData, which reads the view model.
 */
package com.raldarel.melsalia.ui.main.activities.others

import app.ui.adapter.FragmentPagerAdapterImpl
import app.ui.adapter.OnBoardingAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.data.model.newsignup.OnBoardingResponse.OnBoardingData
import com.google.firebase.storage.MultiLayoutBinding
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
import app.feedback.OnBoardingPageListener
import app.account.ui.OnBoardingFragment
import display.WindowInsetsHelper
import app.logging.ErrorLogger.logError
import model.OnBoardingResponse
import app.network.AppPreferences
import app.logging.ErrorLogger
import app.repository.flow.HistoryViewModel

class OnBoardingActivity : BuyerBaseActivity() {
    /**
     * Set in initViewModel. loadOnBoardingData needs it to exist first.
     */
    private lateinit var viewModel: HistoryViewModel
    lateinit var binding: MultiLayoutBinding
    /**
     * Null until showDotsAdapter runs. It is sized to pageCount.
     */
    var dotsAdapter: OnBoardingAdapter? = null
    private var onBoardingResponse: OnBoardingResponse? = null
    private lateinit var viewAdapter: FragmentPagerAdapterImpl
    /**
     * Stays 0 until pages arrive. With 0, the next-button test (position < -1) fails, so a tap
     * closes the screen.
     */
    var pageCount = DEFAULT_INDEX
    /**
     * Index of the shown page. It starts at 0 and is advanced only by the next button here.
     */
    var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Log.d(TAG, "onCreate()")
            binding = MultiLayoutBinding.q(layoutInflater)
            // The cast throws ClassCastException if the type differs, and the catch below logs it.
            setContentView(binding.a as ConstraintLayout)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.configure(it) }
            } else {
                //For Below Android 11 Version
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            initViewModel()
            setUpUi2()
            onBoardingResponse = AppPreferences.getOnBoardingResponse(this)
            if (onBoardingResponse == null) {
                Log.d(TAG, "onBoardingResponse is null")
                loadOnBoardingData()
            } else {
                Log.d(TAG, "onBoardingResponse is not null")
                // A cached response whose page list is null throws at !!, and the catch below logs
                // it, so no pager is built.
                setUpViewPager(ArrayList(onBoardingResponse?.onBoardingData!!))
            }
        } catch (e: Exception) {
            logError("onCreate",e)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume()")
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart()")
    }

    private fun setUpUi2() {
        Log.d(TAG, "setUpUi()")
        (binding.b as TextView).setOnClickListener { finish() }
        (binding.c as Button).setOnClickListener {
            // move to the next page, or leave after the last one
            if (position < pageCount - 1) {
                position += 1
                (binding.f as ViewPager2).setCurrentItem(position, true)
            } else {
                // Worked example: with pageCount 3, taps move the position 0→1→2, and at position
                // 2 the test 2 < 2 fails, so the next tap finishes.
                finish()
            }
        }
    }

    private fun setUpViewPager(pages: ArrayList<OnBoardingData>) {
        try {
            (binding.f as ViewPager2).visibility = View.VISIBLE
            (binding.d as RecyclerView).visibility = View.GONE
            (binding.e as RecyclerView).visibility = View.GONE
            // A new adapter is made on each call, so a second page list replaces the first rather
            // than adding to it.
            viewAdapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, 0)

            // Set before showDotsAdapter, so the dot count and the next-button limit both match
            // the number of pages.
            pageCount = pages.size
            for (index in pages.indices) {
                val values = pages[index]
                val bundle = Bundle()
                // Each fragment gets its page under "model" and its index under "position".
                bundle.putParcelable("model", values)
                bundle.putInt("position", index)
                val onBoardingFragment = OnBoardingFragment()
                onBoardingFragment.arguments = bundle
                // A null title throws here. The outer catch logs it, which skips assigning the
                // adapter and the dots.
                val title = pages[index].title!!
                // A failed add is logged and the loop goes on to the next page.
                try {
                    viewAdapter.fragments.add(onBoardingFragment)
                    viewAdapter.fragmentTitles.add(title)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "OnBoardVPAdpt_Mvk$123", "")
                }
            }
            (binding.f as ViewPager2).adapter = viewAdapter
            (binding.f as ViewPager2).registerOnPageChangeCallback(OnBoardingPageListener(this, pages))
            showDotsAdapter(pageCount)
        } catch (e: java.lang.Exception) {
            logError("Exception", e)
        }
    }

    private fun showDotsAdapter(viewCount: Int) {
        Log.d(TAG, "showRcvDotsAdapter()")
        // Horizontal and not reversed, so dot 0 sits at the start.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (binding.d as RecyclerView).layoutManager = layoutManager
        (binding.d as RecyclerView).setHasFixedSize(true)
        dotsAdapter =
            OnBoardingAdapter(this, viewCount, 0)
        (binding.d as RecyclerView).adapter = dotsAdapter
        Log.d(TAG, "showRcvDotsAdapter()-end")
    }

    private fun initViewModel() {
        val factory = ViewModelFactory(
            ViewModelInitializer(ViewModelInitializers)
        )
        val s = ViewModelProvider(
            this.viewModelStore,
            factory,
            this.defaultViewModelCreationExtras
        )
        // Taken from this activity's viewModelStore, so the same instance is returned for this
        // store across configuration changes.
        viewModel = s[HistoryViewModel::class]
    }

    private fun loadOnBoardingData() {
        try {
            Log.d(TAG, "callOnBoardingData")
            // With no stored token, nothing is requested, pageCount stays 0 and the next button
            // just finishes.
            val token = AppPreferences.getAccessToken(this)
            token?.let {
                Log.d(TAG, "callOnBoardingData Req")
                val result = viewModel.GetOnBoardingData(token)
                // Observation is tied to this activity as the lifecycle owner.
                result.observe(this, FunctionObserver(ApiResponseHandler(this, 1), 1))
            }
        } catch (e: java.lang.Exception) {
            logError("getOnBoardingData",e)
        }
    }

    companion object {
        /**
         * Starting value of pageCount.
         */
        const val DEFAULT_INDEX = 0
    }

    /** The onboarding screens arrived from the server: one pager page each. */
    fun showOnBoardingData(pages: List<OnBoardingData>) = setUpViewPager(ArrayList(pages))
}
