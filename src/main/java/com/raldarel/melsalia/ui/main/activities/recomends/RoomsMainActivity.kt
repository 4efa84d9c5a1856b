/*
 * Shows recommendations by room. onCreate gathers the RoomInfo entries of
 * DataHolder.selectedProductIds, shows them as chips around room_pos and fetches the sub-rooms of
 * that room's id. fetchSubRooms sends the RoomSelection request and hands each reply to an
 * ApiResponseHandler. setupPager turns a sub-room list into one RecommendedProductsFragment page
 * each, all sharing selectedCategoryId as the main room. subPosition, read once from the intent,
 * picks the page the pager opens on, and showLoading swaps the shimmer and the content.
 */
package com.raldarel.melsalia.ui.main.activities.recomends

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.adapters.MultiModeAdapter
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.listeners.ActionClickListener
import app.loader2.CategoryViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.callbacks.ApiResponseHandler
import app.network.callbacks.RoomsObserver
import app.network.callbacks.RoomsPageListener
import app.ranking.RecommendedProductsFragment
import app.ui.adapter.FragmentPagerAdapterImpl
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.home.RoomInfo
import com.raldarel.melsalia.data.model.home.RoomSelection
import com.raldarel.melsalia.data.model.home.SubRoom
import com.raldarel.melsalia.databinding.ActivityRoomsMainBinding
import data.DataHolder
import display.WindowInsetsHelper
import app.logging.ErrorLogger

/**
 * Recommendations by room: the rooms the home screen handed over (DataHolder.selectedProductIds) as
 * chips, and one page of recommended products per sub-room of the chosen room.
 */
class RoomsMainActivity : BuyerBaseActivity() {
    lateinit var binding: ActivityRoomsMainBinding
    lateinit var viewModel: CategoryViewModel
    lateinit var adapter: MultiModeAdapter
    private lateinit var pagerAdapter: FragmentPagerAdapterImpl
    var mainRooms: ArrayList<Any?>? = ArrayList()
    var subRooms: ArrayList<SubRoom>? = ArrayList()
    /**
     * Holds the chosen room's pkRoomId, which is sent as the main room and put in each page's
     * mainRoomId argument.
     */
    var selectedCategoryId: Int? = null
    /**
     * From cat_position; used each time setupPager builds the pages.
     */
    var subPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityRoomsMainBinding.inflate(layoutInflater)
            setContentView(binding.root)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.setLightStatusBar(it) }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            binding.titleText.text = intent.extras?.getString("tag", "") ?: ""
            binding.toolbar.title = intent.extras?.getString("title", "") ?: ""
            binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 7))
            val roomPos = intent.extras?.getInt("room_pos", 0) ?: 0
            subPosition = intent.extras?.getInt("cat_position", 0) ?: 0
            // Non-RoomInfo entries are skipped, so every element of mainRooms is a RoomInfo.
            DataHolder.selectedProductIds?.forEach { if (it is RoomInfo) mainRooms?.add(it) }
            Log.d(TAG, "Rooms:" + Gson().toJson(mainRooms))

            val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
            viewModel = ViewModelProvider(this, factory)[CategoryViewModel::class.java]
            viewModel.isLoading.observe(this, RoomsObserver(this, 0))

            binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Registered before the pager has an adapter; pages arrive through setupPager.
            binding.pager.registerOnPageChangeCallback(RoomsPageListener(this, 0))
            // getOrNull gives null for a room_pos outside the list, for example 4 with three
            // rooms, so selectedCategoryId stays null.
            val room = mainRooms?.getOrNull(roomPos) as RoomInfo?
            selectedCategoryId = room?.pkRoomId
            adapter = MultiModeAdapter(this, mainRooms, roomPos, viewModel, null)
            binding.recycler.adapter = adapter
            // With no room id, no request is made.
            selectedCategoryId?.let { fetchSubRooms(it.toString(), true) }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onCreate")
        }
    }

    fun fetchSubRooms(roomId: String, isRetry: Boolean) {
        try {
            // Offline, a dialog is shown instead of sending the request.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showNoNetworkDialog(false)
                return
            }
            val token = AppPreferences.getAccessToken(this) ?: return
            // main_room carries the id as text; for example, room 12 becomes "12".
            val selection = RoomSelection().apply { main_room = roomId }
            Log.d(TAG, "callGetSubRooms:Req:$roomId")
            // A handler per call keeps that call's isRetry with its reply.
            val handler = ApiResponseHandler(this, isRetry, ApiResponseHandler.KIND_ROOMS)
            viewModel.getRecommendedSubRooms(token, selection)
                .observe(this) { handler(it) }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "fetchSubRooms")
        }
    }

    /**
     * Exactly one of the shimmer and the content is visible after each call.
     */
    fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.shimmer.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "RMAct_Mvk\$123"

        /** One page of recommended products per sub-room, labelled with its name. */
        fun setupPager(activity: RoomsMainActivity, subRooms: ArrayList<SubRoom>) {
            activity.apply {
                // Each call makes a new adapter sized to subRooms and replaces the pager's
                // previous one.
                pagerAdapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, subRooms.size)
                for (subRoom in subRooms) {
                    val fragment = RecommendedProductsFragment()
                    fragment.arguments = Bundle().apply {
                        // Every page gets the same main room; a null selectedCategoryId is sent as
                        // "null".
                        putString("mainRoomId", selectedCategoryId.toString())
                        putString("subRoomId", subRoom.pk_sub_id)
                    }
                    // A sub-room without a name gets an empty title in the adapter.
                    pagerAdapter.addFragment(fragment, subRoom.sub_room ?: "")
                }
                binding.pager.adapter = pagerAdapter
                // Swiping is off; pages change through the tabs the mediator links to the pager.
                binding.pager.isUserInputEnabled = false
                TabLayoutMediator(binding.tabLayout, binding.pager) { tab, i ->
                    tab.text = subRooms[i].sub_room
                }.attach()
                // Jumps without animation; an out-of-range subPosition, for example 3 with two
                // sub-rooms, leaves the pager on its first page.
                if (subPosition in subRooms.indices) binding.pager.setCurrentItem(subPosition, false)
            }
        }
    }
}
