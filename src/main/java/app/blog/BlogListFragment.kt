/*
 * Lists blog titles in a ListView built in code. onViewCreated creates the view model, then calls
 * firstLoad, which subclasses override to choose their own category and request. loadBlogs posts
 * the request through the view model and, on success, rebuilds blogs and titles together, so a
 * tapped position is also an index into blogs. The result launcher is registered when the fragment
 * is constructed and asks resultKind() only when a result arrives, so a subclass's override
 * applies.
 */
package app.blog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.ViewModelFactory
import app.listeners2.CallbackDispatcher
import app.loader.BannerViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.Resource
import app.network.Status
import com.raldarel.melsalia.data.model.user.BlogDetails
import com.raldarel.melsalia.data.model.user.UserListResponse
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity

/**
 * The blogs of every category as a plain list of titles; a tap opens the blog. When
 * the opened blog returns RESULT_OK the list is loaded again (CallbackDispatcher kind 25).
 */
open class BlogListFragment : Fragment() {
    lateinit var viewModel: BannerViewModel
    val blogs = ArrayList<BlogDetails>()
    private val titles = ArrayList<String>()
    private var adapter: ArrayAdapter<String>? = null

    /**
     * Registering as a property initializer meets the rule that result launchers be registered
     * before the fragment is created.
     */
    private val detailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { CallbackDispatcher(this, resultKind()).onActivityResult(it) }
    )

    /** The CallbackDispatcher kind that reloads this list. */
    open fun resultKind(): Int = 25

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        // The adapter shows the titles list itself, so loadBlogs only mutates that list and
        // notifies.
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, titles)
        list.adapter = adapter
        list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val intent = Intent(requireContext(), BlogDetailsActivity::class.java)
            // position matches blogs because titles holds one entry per blog, in the same order.
            intent.putExtra("BLOG_SLAG_URL", blogs[position].url_slug)
            detailsLauncher.launch(intent)
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before firstLoad, since loadBlogs calls it.
        viewModel = ViewModelProvider(this, ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance)))[BannerViewModel::class.java]
        firstLoad()
    }

    open fun firstLoad() = loadBlogs(0, null)

    /**
     * Loads the first page of a category (0: every category); a null request asks with the
     * default page size and no search text.
     */
    fun loadBlogs(categoryId: Int, request: HashMap<String, String>?) {
        // Without an access token nothing is requested and the list keeps its current rows.
        val token = AppPreferences.getAccessToken(requireContext()) ?: return
        // A passed request map is changed in place. For a null request and category 0 the body
        // becomes category "0", skip "0", limit "10", search "".
        val body = request ?: HashMap()
        body["category"] = categoryId.toString()
        // Keys the caller already set are kept, so only missing paging or search values get
        // defaults.
        if (!body.containsKey("skip")) body["skip"] = "0"
        if (!body.containsKey("limit")) body["limit"] = "10"
        if (!body.containsKey("search")) body["search"] = ""
        // Observed on the view's lifecycle, so answers stop being delivered once the view is
        // destroyed.
        androidx.lifecycle.liveData { emit(viewModel.getCommonsUsingPost(token, body)) }.observe(viewLifecycleOwner) { resource: Resource<Any?>? ->
            if (resource?.status == Status.SUCCESS) {
                try {
                    val response = resource.data as UserListResponse
                    // Clearing first makes each answer replace the list rather than append to it;
                    // a null data list leaves it empty.
                    blogs.clear()
                    titles.clear()
                    response.data?.let { blogs.addAll(it) }
                    // A null title becomes an empty string so every blog still gets a row.
                    blogs.forEach { titles.add(it.blog_title ?: "") }
                    adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "BlogList_Mvk\$123", "loadBlogs")
                }
            } else if (resource?.status == Status.ERROR) {
                // Failures are only logged; loading or null states change nothing.
                Log.d("BlogList_Mvk\$123", "loadBlogs: " + resource.message)
            }
        }
    }
}
