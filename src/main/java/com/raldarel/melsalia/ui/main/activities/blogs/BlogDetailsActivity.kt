package com.raldarel.melsalia.ui.main.activities.blogs

import api.ViewModelInitializer
import api.ViewModelInitializers
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.callbacks.ApiResponseHandler
import app.feedback.FunctionObserver
import app.inquiry.callback.BlogDetailsClickListener
import display.WindowInsetsHelper
import app.listeners4.ViewModelProviderImpl
import app.loader.BannerViewModel
import app.loader.TokenLoadFlow
import app.network.NetworkUtils
import app.ui.adapter.MixedItemAdapter
import app.ui.adapter.MultiTypeAdapter
import app.ui.adapter.TouchHandler
import app.ui.binding.LayoutBinding
import app.ui.binding.ProfileBinding
import app.ui.view.ContentAdapter
import app.ui.view.HtmlImageGetter
import dialogs.ActivityUtils
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.raldarel.melsalia.data.model.user.BlogResponse
import com.google.gson.Gson
import content.ContentItem
import app.coroutines.IoDispatchers
import data.DataHolder
import app.signup.ResponseHandler
import app.logging.ErrorLogger
import org.jsoup.Jsoup
import resolver.ViewTypeResolver
import app.productdetails.callbacks2.DetailsTask
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import com.raldarel.melsalia.utils.CustomNestedScrollView
import com.raldarel.melsalia.widgets.NonScrollableWebView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Displays full blog details with HTML content rendering support.
 *
 * Features:
 * - Deep linking support through Intent handling (onCreate + onNewIntent)
 * - Shimmer loading state management
 * - Multiple content rendering strategies (RecyclerView, WebView, TextView)
 * - Recommended blogs and table of contents integration
 */
class BlogDetailsActivity : BuyerBaseActivity() {

    // Data binding
    lateinit var binding: LayoutBinding
    lateinit var bindingShimmer: ProfileBinding

    // State variables
    var shareText: String? = ""
    var slugUrl: String? = ""
    var sharedUrl: String? = ""
    val contentViewType = "recyclerview"// Options: "recyclerview", "webview", "textview"
    /**
     * This value is added to the heading's line top in scrollToHeading; at 0 the heading line
     * lands at the top of the scroll container.
     */
    var headerOffset = 0
    var htmlContentList = ArrayList<ContentItem>()

    // ViewModel
    lateinit var viewModel: BannerViewModel

    /**
     * Initializes the activity and reads the blog slug from the launching Intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // ==================== BINDING INITIALIZATION ====================
            binding = LayoutBinding.inflate(layoutInflater)
            // The shimmer binding wraps the same root view, so hideShimmer can stop the animation
            // on the inflated layout.
            bindingShimmer = ProfileBinding.bind(binding.headerLayout)
            Log.d(TAG, "onCreate")

            // ==================== INTENT EXTRAS EXTRACTION ====================
            // Extract share flag from Intent
            val bundle = intent.extras
            // A missing share extra leaves an empty string rather than null.
            shareText = bundle?.getString("share") ?: ""

            // ==================== VIEW SETUP ====================
            setContentView(binding.headerLayout)
            setClickListeners()

            // ==================== WEBVIEW CONFIGURATION ====================
            (binding.pageContainer as NonScrollableWebView).webViewClient = WebViewClient()
            (binding.pageContainer as NonScrollableWebView).settings.javaScriptEnabled = true
            // insetsController exists from API 30 onward; older versions set the light status bar
            // through the system UI visibility flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController = window.insetsController
                if (windowInsetsController != null) {
                    WindowInsetsHelper.setLightStatusBars(windowInsetsController)
                }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // ==================== VIEWMODEL & DATA LOADING ====================
            setUpViewModel()

            // ==================== DEEP LINKING (onCreate) ====================
            // Intent extras are already available at onCreate(), so read directly
            val extras = intent?.extras
            slugUrl = extras?.getString("BLOG_SLAG_URL")
            binding.headerLayout.post(DetailsTask(this, 4))
            // Remember a valid slug, otherwise fall back to the last stored one
            val slug = slugUrl
            // A slug counts as valid only when it is non-null, not blank after trimming and not
            // the literal text "null". A valid slug is stored in DataHolder.fcmToken; otherwise
            // the last stored value is reused, so a launch without the extra still shows the
            // previous blog.
            if (slug != null && !TextUtils.isEmpty(slug.trim()) && !TextUtils.equals(slug.trim(), "null")) {
                DataHolder.fcmToken = slug
            } else {
                slugUrl = DataHolder.fcmToken
            }

            // ==================== SHARE BUTTON INITIALIZATION ====================
            binding.toolbarView.setOnClickListener(BlogDetailsClickListener(this, 0))

            // ==================== BACK PRESSED CONFIG ====================
            // Override default back press to close activity
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
            // Registering with this activity as lifecycle owner removes the callback when the
            // activity is destroyed.
            this.onBackPressedDispatcher.addCallback(this@BlogDetailsActivity, onBackPressedCallback)


        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onCreate")
        }
    }

    /**
     * Handles a new Intent delivered to the running activity and updates the blog slug from it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            Log.d(TAG, "onNewIntent")

            // ==================== DEEP LINK HANDLING ====================
            // Populate slugUrl from the new intent so UI actions use the latest slug
            val bundle = intent.extras
            slugUrl = bundle?.getString("BLOG_SLAG_URL")

            // Handle system back press to finish the blog details for proper back navigation
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
            // Each new intent registers another callback. Every one of them only calls finish(),
            // so back press behaves the same whichever callback runs.
            this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
            val slug = slugUrl
            // This is the same slug rule as onCreate. DataHolder.fcmToken and slugUrl agree
            // afterwards, which onSaveInstanceState relies on.
            if (slug != null && !TextUtils.isEmpty(slug.trim()) && !TextUtils.equals(slug.trim(), "null")) {
                DataHolder.fcmToken = slug
            } else {
                slugUrl = DataHolder.fcmToken
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onNewIntent")
        }
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // This is read back before super so that slugUrl is set before restored views are handled.
        // A missing key gives "" instead of null.
        slugUrl = savedInstanceState.getString("BLOG_SLAG_URL") ?: ""
        super.onRestoreInstanceState(savedInstanceState)

    }

    /**
     * Fetches the blog details whenever the activity returns to the foreground.
     */
    override fun onResume() {
        // onResume also runs after onNewIntent, so the fetch below uses the slug that onNewIntent
        // just replaced. onNewIntent does not fetch by itself.
        super.onResume()
        try {
            ActivityUtils.setCurrentActivity(this@BlogDetailsActivity)

            // ==================== NETWORK CHECK & API CALL ====================
            if (NetworkUtils.isNetworkAvailable(this@BlogDetailsActivity)) {
                fetchBlogDetails()
            } else {
                showNoNetworkDialog(false)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "callApis")
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // This saves DataHolder.fcmToken rather than slugUrl. After onCreate or onNewIntent the
        // two hold the same value, or the fallback when the slug was rejected.
        outState.putString("BLOG_SLAG_URL", DataHolder.fcmToken)
        super.onSaveInstanceState(outState)
    }


    fun setClickListeners() {
        binding.tabsView.setOnClickListener(BlogDetailsClickListener(this, 1))
        binding.iconView.setOnClickListener(BlogDetailsClickListener(this, 2))
        binding.captionView.setOnClickListener(BlogDetailsClickListener(this, 3))
        binding.markerView.setOnClickListener(BlogDetailsClickListener(this, 4))
        binding.accentView.setOnClickListener(BlogDetailsClickListener(this, 5))
        binding.badgeView.setOnClickListener(BlogDetailsClickListener(this, 6))
        binding.labelView.setOnClickListener(BlogDetailsClickListener(this, 7))

        (binding.pageContainer as NonScrollableWebView).setOnTouchListener(TouchHandler(3))
    }

    /**
     * Renders HTML content in WebView.
     *
     * @param htmlContent Raw HTML string from the blog description
     */
    fun loadHtmlContentWebView(htmlContent: String) {
        Log.d(TAG, "loadHtmlContentWebView")
        binding.listView.visibility = View.GONE
        (binding.pageContainer as NonScrollableWebView).visibility = View.VISIBLE
        (binding.pageContainer as NonScrollableWebView).settings.javaScriptEnabled = true
        (binding.pageContainer as NonScrollableWebView).settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        (binding.pageContainer as NonScrollableWebView).loadDataWithBaseURL(htmlContent, htmlContent, "text/html", "UTF-8", null)
    }

    /**
     * Scrolls to a specific heading in the blog content.
     * Used when user navigates to a section from the table of contents.
     *
     * @param headingText Heading text to scroll to
     */
    fun scrollToHeading(headingText: String) {
        Log.d(TAG, "scrollToHeading:" + headingText)

        val view = binding.priceText
        // Calculate character index of the heading in the text
        val startIndex = view.text.toString().indexOf(headingText)
        if (startIndex != -1) {
            // Get TextView layout to calculate scroll Y position
            val layout = view.layout
            // Calculate line Y position, then offset by header height
            val y = layout.getLineTop(layout.getLineForOffset(startIndex)) + this@BlogDetailsActivity.headerOffset
            (binding.scrollContainer as CustomNestedScrollView).scrollToY(y)
        }
    }

    /**
     * Creates the BannerViewModel through the view model provider with the default key.
     */
    fun setUpViewModel() {
        val delegate = ViewModelInitializer(ViewModelInitializers)
        val viewModelFactory =
            ViewModelFactory(delegate)
        // Create ViewModelProvider with custom factory and extras
        val provider = ViewModelProviderImpl(
            this.viewModelStore,
            viewModelFactory,
            this.defaultViewModelCreationExtras
        )
        val modelClass = BannerViewModel::class
        val canonicalName = modelClass.qualifiedName

        // Local and anonymous classes have no canonical name and cannot be ViewModels. The key
        // follows the androidx default-key format, so this instance is the one a plain provider
        // lookup by class would return.
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        viewModel = provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * Processes API response and populates all blog detail views.
     * Handles:
     * - Blog image loading with Glide
     * - HTML content parsing or WebView loading
     * - Recommended blogs display
     * - Table of contents rendering
     * - Share URL storage
     *
     * @param blogDetailsRes Blog response from API
     */
    fun setBlogDetailsData(blogDetailsRes: BlogResponse) {
        try {
            // Remove shimmer loading state
            hideShimmer()
            blogDetailsRes.blog?.pk_blog_id

            // Load blog image with Glide
            Glide.with(this).load(blogDetailsRes.blog?.blogImage).placeholder(2131231521).into(binding.placeholderView as ImageView)

            // A null title is shown as empty text; the
            // subtitle on the next line behaves the same way.
            binding.subtitleText.text = "" + (blogDetailsRes.blog?.blog_title ?: "")

            binding.detailText.text = "" + (blogDetailsRes.blog?.blog_sub_title ?: "")
            val objectJson = Gson().toJson(blogDetailsRes.blog)
            Log.d(TAG, "Blog Details:$objectJson")
            // This replaces the two-character sequences backslash-n and backslash-r, not real line
            // breaks. For example, the text a\nb\r becomes a<br>b.
            val htmlContent = blogDetailsRes.blog?.description?.replace("\\n", "<br>")?.replace("\\r", "")
            htmlContent?.let {
                // contentViewType is a fixed val set to "recyclerview", so the else branch is the
                // one taken.
                when (contentViewType) {
                    "textview" -> {
                        showTextViewContent(it)
                    }
                    "webview" -> {
                        loadHtmlContentWebView(it)
                    }
                    else -> {
                        // RecyclerView with ContentItem list (default)
                        parseHtmlContent(it)
                    }
                }
            }

            // Format the creation date for display
            // The fractional seconds and the trailing Z are not read; the time is taken as UTC.
            val formatApi = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            formatApi.timeZone = TimeZone.getTimeZone("UTC")
            val format = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            format.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            try {
                val myDate = blogDetailsRes.blog?.created_at
                // A null created_at throws NullPointerException, which the handler below catches
                // like a parse failure, so the shared URL, recommended blogs and table of contents
                // below are still set.
                val formattedDateMin = format.format(formatApi.parse(myDate!!)!!)
                println("Input Date: $myDate")
                println("Output Date: $formattedDateMin")
                val inputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("dd.MM.yy", Locale.ENGLISH)
                binding.titleText.text = try {
                    // If the second parse fails, the dd-MMM-yyyy text is shown; if it returns
                    // null, the literal "Invalid date" is shown.
                    inputFormat.parse(formattedDateMin)?.let { outputFormat.format(it) } ?: "Invalid date"
                } catch (e: Exception) {
                    formattedDateMin
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An unparsable timestamp is shown exactly as the API sent it.
                binding.titleText.text = blogDetailsRes.blog?.created_at
            }
            sharedUrl = blogDetailsRes.blog?.shared_url ?:""

            // Display recommended blogs if available
            if (!blogDetailsRes.blog?.recomended_blogs.isNullOrEmpty()) {
                blogDetailsRes.blog?.recomended_blogs?.let { recommendedBlogList ->
                    val recommendedBlogAdapter = MultiTypeAdapter(recommendedBlogList, this, ViewTypeResolver(3))
                    (binding.thirdList as RecyclerView).adapter = recommendedBlogAdapter
                }
            }

            // Configure table of contents list
            (binding.secondList as RecyclerView).layoutManager = LinearLayoutManager(this)

            // Populate table of contents from blog response
            if (!blogDetailsRes.blog?.tableOfContent.isNullOrEmpty()) {
                blogDetailsRes.blog?.tableOfContent?.let { tableOfContentList ->
                    val tableOfContentAdapter = MixedItemAdapter(tableOfContentList, ResponseHandler(this, 5))
                    (binding.secondList as RecyclerView).adapter = tableOfContentAdapter
                    binding.frameContainer.visibility = View.VISIBLE
                }
            } else {
                binding.frameContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "setBlogDetailsData")
        }
    }

    /**
     * Displays blog content in RecyclerView using ContentItem list.
     * This is the current default strategy for content rendering.
     * Preserves mixed content types: headings, paragraphs, and images.
     *
     * @param htmlContent HTML string from blog response
     */
    fun parseHtmlContent(htmlContent: String) {
        val contentList = ArrayList<ContentItem>()
        // Parse the HTML using Jsoup
        val document = Jsoup.parse(htmlContent)

        // All elements of the body in document order
        val allElements = document.body().allElements

        // Loop through the elements and categorize them as images, headings, or paragraphs
        allElements.forEach { element ->
            when (element.tagName()) {
                "h1", "h2", "h3", "h4", "h5", "h6" -> {
                    // Handle heading tags
                    val headingText = element.text()
                    // The level is taken from the tag name: "h3" minus its first character gives
                    // 3.
                    val headingLevel = element.tagName().substring(1).toInt()  // Get the level of heading (1-6)
                    contentList.add(ContentItem(type = "heading", text = headingText, headingLevel = headingLevel))
                }
                "p" -> {
                    // Check if the paragraph contains an image
                    val paragraphImage = element.select("img")
                    // A paragraph that holds any image yields one image item per img, and its text
                    // is dropped.
                    if (paragraphImage.isNotEmpty()) {
                        val imageUrls = paragraphImage.map { it.attr("src") }
                        imageUrls.forEach { imageUrl ->
                            contentList.add(ContentItem("image", imageUrl = imageUrl))
                        }
                    } else {
                        // Add the paragraph text
                        val paragraphText = element.text()
                        contentList.add(ContentItem("paragraph", paragraphText))
                    }
                }
                "img" -> {
                    // Handle the image tag; images inside a paragraph are added by the paragraph branch
                    if (element.parents().none { it.tagName() == "p" }) {
                        val imageUrl = element.attr("src")
                        contentList.add(ContentItem("image", imageUrl = imageUrl))
                    }
                }
            }
        }

        htmlContentList = contentList
        Log.d(TAG, "htmlContentList::" + Gson().toJson(htmlContentList))
        binding.listView.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(this)
        (binding.listView as RecyclerView).layoutManager = layoutManager
        val adapter = ContentAdapter(0, htmlContentList)
        (binding.listView as RecyclerView).adapter = adapter
    }

    /**
     * Display content as HTML-formatted text in a TextView.
     * Uses HtmlImageGetter to display images if present.
     */
    fun showTextViewContent(htmlContent: String) {
        binding.listView.visibility = View.GONE
        binding.priceText.visibility = View.VISIBLE
        val cleanedHtml = htmlContent.trimIndent()

        val imageGetter = HtmlImageGetter(binding.priceText)

        val spannedText = HtmlCompat.fromHtml(cleanedHtml, 0, imageGetter, null)

        binding.priceText.text = spannedText
    }

    /**
     * Shows error placeholder icons when API call fails or no data available.
     */
    fun showErrorState() {
        (binding.tabsView as ImageView).setImageResource(2131231296)
        binding.bottomContainer.visibility = View.VISIBLE
        binding.iconView.setImageResource(2131231296)
    }
    fun displayPlaceholderImages() {
        (binding.tabsView as ImageView).setImageResource(2131231323)
        binding.iconView.setImageResource(2131231323)
        binding.bottomContainer.visibility = View.GONE
    }

    /**
     * Removes shimmer loading animation and shows actual content layout.
     */
    fun hideShimmer() {
        bindingShimmer.shimmerLayout.stopShimmer()
        // The content becomes visible and the footer is hidden at the point where the shimmer
        // stops.
        binding.rootView.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.GONE
    }

    // Blog details retrieval API
    fun fetchBlogDetails() {
        try {
            // Nothing is fetched when slugUrl is null, which can happen when both the extra and
            // DataHolder.fcmToken are null. Each onResume adds a new observation tied to this
            // activity's lifecycle.
            slugUrl?.let { sl ->
                Log.d(TAG, "callBlogFullView slugUrl:$sl")
                var tag = TokenLoadFlow(viewModel, slugUrl!!, null)
                var dispatcher = IoDispatchers.io
                // The request block runs on the IO dispatcher. Results are delivered to the
                // observer only while this activity is at least started.
                liveData(dispatcher, block = tag).observe(
                    this,
                    FunctionObserver(ApiResponseHandler(20, this, sl), 28))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "callBlogFullView")
        }
    }

    companion object {
        private const val TAG = "BlogDetails_Mvk\$123"
        // Read by the blog text's touch handler.
        const val START_INDEX = 0
    }
}
