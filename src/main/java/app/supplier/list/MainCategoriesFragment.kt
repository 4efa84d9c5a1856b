/*
 * Turns the main categories returned for the state named in the arguments into tabs, and puts the
 * chosen category's companies in a child SupplierListFragment2. The view model's categories call
 * is wrapped in an IO liveData, and its results reach onCategories, which rebuilds the tabs and
 * shows the first one. Tab selections go to TabSelectListener kind 5, and loadState repeats the
 * request for another state name.
 */
package app.supplier.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.loader2.SupListViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.Resource
import app.network.ResourceStatus
import app.network.callbacks.TabSelectListener
import com.google.gson.Gson
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse
import com.raldarel.melsalia.databinding.FragmentMainCategoriesBinding
import kotlinx.coroutines.Dispatchers
import app.logging.ErrorLogger

/**
 * The main categories that have companies in one state, as tabs; the chosen tab shows that state's
 * companies of the category (SupplierListFragment2).
 */
class MainCategoriesFragment : Fragment() {
    lateinit var binding: FragmentMainCategoriesBinding
    lateinit var viewModel: SupListViewModel
    var stateName: String = ""
    var categories: ArrayList<CategoryItem> = ArrayList()
    /**
     * Reset to 0 each time a successful category list arrives.
     */
    var selectedTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or null value becomes the empty string, which is then sent as the
        // state name.
        stateName = arguments?.getString("stateName", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
            viewModel = ViewModelProvider(this, factory)[SupListViewModel::class.java]
            // Registered before the tabs exist, so later tab selections reach TabSelectListener
            // kind 5.
            binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this, 5))
            val activity = activity as BuyerBaseActivity
            // Offline, a dialog is shown and no categories are requested.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.showNoNetworkDialog(false)
                return
            }
            val token = AppPreferences.getAccessToken(activity) ?: return
            Log.d(TAG, "getMainCategoriesV2 Req:$stateName")
            // emitSource forwards every value of the view model's LiveData into this one, which
            // the view lifecycle observes.
            liveData(Dispatchers.IO) { emitSource(viewModel.getMainCategoriesV2(token, stateName)) }
                .observe(viewLifecycleOwner) { onCategories(it) }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    private fun onCategories(res: Resource<*>?) {
        try {
            // Loading and error results are ignored, so the tabs from any earlier answer stay.
            if (res == null || res.status != ResourceStatus.SUCCESS) return
            val response = res.data as CategoryListResponse? ?: return
            Log.d(TAG, "getMainCategoriesV2 Res:" + Gson().toJson(response))
            // A null list becomes empty, which clears every tab and shows no category fragment.
            categories = response.data ?: ArrayList()
            binding.tabLayout.removeAllTabs()
            for (category in categories) {
                // Adding with false selects nothing while the tabs are built; the first tab is
                // selected below.
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(category.catName), false)
            }
            if (categories.isNotEmpty()) {
                selectedTab = 0
                binding.tabLayout.getTabAt(0)?.select()
                showCategoryFragment(0)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "getMainCategoriesV2")
        }
    }

    /** Shows the companies of the state in the category at position. */
    fun showCategoryFragment(position: Int) {
        val fragment = SupplierListFragment2()
        fragment.arguments = Bundle().apply {
            putString("type", "States")
            putString("stateName", stateName)
            // A position past the list end gives a null catId.
            putString("catId", categories.getOrNull(position)?.catId)
        }
        // Replaces the container's previous fragment, so only one category list exists at a time.
        childFragmentManager.beginTransaction()
            .replace(R.id.categoryContainer, fragment, null)
            .commit()
    }

    companion object {
        const val TAG = "MainCatFrag_Mvk\$123"
    }

    /** Loads the main categories of the named state again (after a launched screen returned RESULT_OK). */
    fun loadState(name: String?) {
        // The cast needs BuyerBaseActivity as host, and unlike onViewCreated there is no catch
        // around it.
        val activity = activity as BuyerBaseActivity
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNoNetworkDialog(false)
            return
        }
        val token = AppPreferences.getAccessToken(activity) ?: return
        Log.d(TAG, "getMainCategoriesV2 Req:$name")
        // A null name is sent as the empty string; results go through the same onCategories path.
        liveData(Dispatchers.IO) { emitSource(viewModel.getMainCategoriesV2(token, name ?: "")) }
            .observe(viewLifecycleOwner) { onCategories(it) }
    }

    /** No usable state name: the categories load with the name as it was given, which filters by no state. */
    fun loadAllStates(name: String?) {
        // Passes the name through unchanged, so it behaves exactly as loadState.
        loadState(name)
    }
}
