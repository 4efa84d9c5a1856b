package app.search

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MultiKindCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.ViewModelFactory
import app.bradaren.ui.TextChangeListener
import app.loader.SearchHomeViewModel
import app.logging.ErrorLogger
import app.model.CategoryItem
import app.network.AppPreferences
import app.network.NetworkUtils
import app.supplier.list.ListenerAdapter
import app.ui.adapter.MixedItemAdapter
import app.ui.animation.TargetAnimatorListener
import app.ui.binding.SearchHomeBinding
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse as MainCategoryListResponse
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import com.google.gson.Gson
import data.DataHolder
import search.model.SearchResult

private const val TAG = "SearchHomeFragment_Mvk\$123"

/**
 * The search screen: a search bar with rotating category hints, suggestions for the text typed
 * (SearchResponseHandler kind 1), the user's search history and recommended keywords
 * (SearchResponseHandler kind 0). A search opens the product and supplier listing for the keyword.
 */
class SearchHomeFragment : Fragment() {
    lateinit var binding: SearchHomeBinding
    lateinit var viewModel: SearchHomeViewModel
    lateinit var listingResultLauncher: ActivityResultLauncher<Intent>
    lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>
    /** History rows (MixedItemAdapter mode 2 keeps its list in listener; its items are the MultiKindCallback that searches a tapped entry). */
    lateinit var searchItemAdapter: MixedItemAdapter
    /** Recommended keywords (mode 3, list in listener, this fragment behind items). */
    lateinit var searchRecommendationsAdapter: MixedItemAdapter
    var suggestions: ArrayList<CategoryItem> = ArrayList()
    var recommendations: ArrayList<String> = ArrayList()
    /** First recommendation of the page shown now; pages are six long, as the adapter shows. */
    var recommendationIndex: Int = 0
    val searchHints: ArrayList<String> = ArrayList()
    /** Index into searchHints of the hint shown now. */
    var itemCount: Int = 0
    /** Set while the hint slide runs (TargetAnimatorListener type 9). */
    var hasMoreItems: Boolean = false
    val handler: Handler = Handler(Looper.getMainLooper())

    val hintRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (searchHints.isNotEmpty() && !hasMoreItems && binding.searchInput.text.isEmpty()) {
                    itemCount = (itemCount + 1) % searchHints.size
                    val slide = ObjectAnimator.ofFloat(binding.hintText, "translationY", 0f, -binding.hintText.height.toFloat())
                    slide.duration = 300
                    slide.addListener(TargetAnimatorListener(this@SearchHomeFragment, 9))
                    slide.start()
                }
                handler.postDelayed(this, 3000)
            } catch (e: Exception) {
                ErrorLogger.logException(e, TAG, "hintRunnable")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        someActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), SearchResultCallback(this, 0)
        )
        listingResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), SearchResultCallback(this, 1)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val activity = requireActivity() as SearchHomeActivity
            viewModel = ViewModelProvider(
                this, ViewModelFactory(ViewModelInitializer(ViewModelInitializers.apiService))
            )[SearchHomeViewModel::class.java]

            searchItemAdapter = MixedItemAdapter(2, ArrayList<SearchResult>(), MultiKindCallback(this, 0))
            binding.searchHistoryRecycler.layoutManager = LinearLayoutManager(activity)
            binding.searchHistoryRecycler.adapter = searchItemAdapter
            searchRecommendationsAdapter = MixedItemAdapter(3, ArrayList<String>(), ListenerAdapter(this, 0))
            binding.recommendationsRecycler.layoutManager = LinearLayoutManager(activity)
            binding.recommendationsRecycler.adapter = searchRecommendationsAdapter
            binding.suggestionsRecycler.layoutManager = LinearLayoutManager(activity)
            initSearchResultsList()

            binding.searchIcon.setOnClickListener(SearchClickListener(this, 0))
            binding.backButton.setOnClickListener(SearchClickListener(this, 1))
            binding.clearIcon.setOnClickListener(SearchClickListener(this, 2))
            binding.micButton.setOnClickListener(SearchClickListener(this, 3))
            binding.allCategories.setOnClickListener(SearchClickListener(this, 4))
            binding.clearHistory.setOnClickListener(SearchClickListener(this, 5))
            binding.moreRecommendations.setOnClickListener(SearchClickListener(this, 6))
            binding.searchInput.setOnEditorActionListener(EditorActionListener(0, this))
            binding.searchInput.addTextChangedListener(TextChangeListener(this, 3))

            loadSearchHints()
            // Opened from the home mic: the recognised text arrives as the first query.
            val intent = activity.intent
            if (intent?.getStringExtra("type") == "mic") {
                val spoken = intent.getStringExtra("text") ?: ""
                binding.searchInput.setText(spoken)
                binding.searchInput.setSelection(spoken.length)
            }
            callSearchHistoryApi()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(hintRunnable)
        super.onDestroyView()
    }

    /** Category names stored by the home screen become the rotating hints. */
    private fun loadSearchHints() {
        val json = AppPreferences.getPref(requireActivity() as SearchHomeActivity, "MAIN_CATEGORIES")
        if (json.isNullOrEmpty()) return
        val stored = Gson().fromJson(json, MainCategoryListResponse::class.java)
        searchHints.clear()
        stored?.data?.forEach { category -> category?.catName?.let { searchHints.add(it) } }
        if (searchHints.isNotEmpty()) {
            binding.hintText.text = "\"" + searchHints[0] + "\""
            handler.postDelayed(hintRunnable, 3000)
        }
    }

    fun callSearchHistoryApi() {
        try {
            val token = AppPreferences.getAccessToken(requireActivity()) ?: return
            viewModel.getSearchHistory(token).observe(viewLifecycleOwner) { SearchResponseHandler(this, 0).invoke(it) }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "callSearchHistoryApi")
        }
    }

    /** Suggestions for the text typed so far; SearchResponseHandler kind 1 shows them. */
    fun callSearchApis(text: String) {
        loadSearchSuggestions(text)
    }

    fun loadSearchSuggestions(text: String) {
        try {
            if (text.isEmpty()) return
            val activity = requireActivity() as SearchHomeActivity
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                someActivityResultLauncher.launch(Intent(activity, com.raldarel.melsalia.ui.base.NoInternetActivity::class.java))
                return
            }
            val token = AppPreferences.getAccessToken(activity) ?: return
            viewModel.fetchSuggestions(token, text).observe(viewLifecycleOwner) { SearchResponseHandler(this, 1).invoke(it) }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "loadSearchSuggestions")
        }
    }

    /** Empties the suggestion list, as when the text is cleared. */
    fun initSearchResultsList() {
        suggestions = ArrayList()
        binding.suggestionsRecycler.adapter = MixedItemAdapter(0, requireActivity(), suggestions)
    }

    fun showSuggestions() {
        binding.suggestionsContainer.visibility = View.VISIBLE
        binding.suggestionsRecycler.adapter = MixedItemAdapter(0, requireActivity(), suggestions)
    }

    fun showEmptyHistory() {
        binding.searchHistoryHeader.visibility = View.GONE
        binding.searchHistoryRecycler.visibility = View.GONE
        binding.emptyHistory.visibility = View.VISIBLE
    }

    fun showRecommendations() {
        binding.moreRecommendations.visibility = if (recommendations.size > 6) View.VISIBLE else View.GONE
    }

    /** The next six recommendations, wrapping to the first page after the last. */
    fun nextItemPage(): ArrayList<String> {
        if (recommendations.isEmpty()) return ArrayList()
        recommendationIndex += 6
        if (recommendationIndex >= recommendations.size) recommendationIndex = 0
        return ArrayList(recommendations.subList(recommendationIndex, minOf(recommendationIndex + 6, recommendations.size)))
    }

    /** Deletes one history entry, or the whole history when item is null. */
    fun deleteSearchHistory(item: SearchResult?) {
        try {
            val token = AppPreferences.getAccessToken(requireActivity()) ?: return
            val body = HashMap<String, String>()
            if (item != null) body["id"] = item.id.toString()
            viewModel.deleteSearchHistory(token, body).observe(viewLifecycleOwner) {
                Log.d(TAG, "deleteSearchHistory:Res:" + Gson().toJson(it))
                callSearchHistoryApi()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "deleteSearchHistory")
        }
    }

    /** A history row: its key becomes the query. */
    fun searchFor(searchKey: String) {
        binding.searchInput.setText(searchKey)
        performSearch(searchKey)
    }

    /**
     * Opens the product and supplier listing for the keyword. An empty keyword or a single letter
     * only shows a message, as the voice result does.
     */
    fun performSearch(query: String) {
        try {
            val activity = requireActivity() as SearchHomeActivity
            if (query.isEmpty()) {
                Toast.makeText(activity, "Please enter a keyword to search", Toast.LENGTH_SHORT).show()
                return
            }
            if (query.length == 1) {
                Toast.makeText(activity, "Search can not be performed for single letter", Toast.LENGTH_SHORT).show()
                return
            }
            activity.hideKeyBoard()
            DataHolder.searchQuery = query
            // As the suggestion taps do: a "filters" state left by an earlier listing would make
            // the new listing's onResume load its first page a second time.
            AppPreferences.currentState = "searchresults"
            val intent = Intent(activity, ProductListingActivity::class.java)
            intent.putExtra("searchedString", query)
            intent.putExtra("search_type", "product")
            startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "performSearch")
        }
    }
}
