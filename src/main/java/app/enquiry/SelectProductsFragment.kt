/*
 * Shows a seller's products inside SelectProductsListActivity and reloads the list whenever the
 * filters are reset. The fragment takes the host activity's OnboardingViewModel instead of
 * creating its own, and registers its LiveData observers against the activity. onCreateView binds
 * the required child views and throws with the missing view's resource name if any is absent.
 * onViewCreated wires the observers and click listeners, and setListeners then starts the first
 * load by simulating a click on the reset icon. loadFirstFun builds a first-page
 * ProductSearchRequest2 from the filter maps in DataHolder and a seller id, and passes it to the
 * view model's API call.
 */
package app.enquiry

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.recycler.ProductItemAnimator
import databinding.ContactSupplierDialogBinding
import app.enquiry2.OnboardingViewModel
import app.logging.ErrorLogger
import app.model.ProductSearchRequest2
import app.network.AppPreferences
import app.network.NetworkUtils
import views.ViewFinder as ViewLookup
import com.raldarel.melsalia.ui.main.activities.inquiry.SelectProductsListActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import data.DataHolder

class SelectProductsFragment : Fragment() {
    lateinit var binding: ContactSupplierDialogBinding
    lateinit var activitySPLA: SelectProductsListActivity
    private lateinit var viewModel: OnboardingViewModel

    /**
     * Seller id read from the fragment arguments; it becomes the request's sellerId when
     * DataHolder.currentFilterKey is null or not numeric.
     */
    var companyId: String? = null
    /**
     * Set false when products arrive or a load starts, and set true again when the search result
     * LiveData emits.
     */
    var isLoading = true
    /**
     * Sent as the request limit; skip is fixed at 0, so each load asks for the first 10 products.
     */
    val pageSize = 10
    var pageNumber = 1
    /**
     * Cleared when a load starts and set true together with isLoading when the result emits.
     */
    var canLoadMore = true
    var layoutManager: LinearLayoutManager? = null
    /**
     * Created lazily on the first loadFirstFun call; a non-null value marks the list setup as
     * done.
     */
    var recyclerView: RecyclerView? = null
    var requestCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments companyId stays null, and a request then carries no seller id unless a
        // filter key is set.
        arguments?.let {
            companyId = it.getString("companyId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558653, container, false)
        // id of the view being looked up, reported if it is missing
        var viewId = 2131361896
        // Each lookup first stores its id in viewId, so a null result leaves the run block with
        // viewId naming the missing view and control falls through to the throw below.
        run {
            ViewLookup.findChildViewById(view, viewId) as RelativeLayout? ?: return@run
            viewId = 2131361909
            ViewLookup.findChildViewById(view, viewId) as AppBarLayout? ?: return@run
            viewId = 2131362044
            ViewLookup.findChildViewById(view, viewId) as LinearLayout? ?: return@run
            viewId = 2131362394
            ViewLookup.findChildViewById(view, viewId) as LinearLayout? ?: return@run
            viewId = 2131362397
            val textView1 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@run
            viewId = 2131362404
            val textView2 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@run
            viewId = 2131362411
            val view1 = ViewLookup.findChildViewById(view, viewId) ?: return@run
            viewId = 2131362486
            ViewLookup.findChildViewById(view, viewId) as ImageView? ?: return@run
            viewId = 2131362458
            val imageView1 = ViewLookup.findChildViewById(view, viewId) as ImageView? ?: return@run
            viewId = 2131362460
            val imageView2 = ViewLookup.findChildViewById(view, viewId) as ImageView? ?: return@run
            viewId = 2131362689
            val linearLayout = ViewLookup.findChildViewById(view, viewId) as LinearLayout? ?: return@run
            viewId = 2131362834
            ViewLookup.findChildViewById(view, viewId) as LinearLayout? ?: return@run
            viewId = 2131363045
            val countLayout = ViewLookup.findChildViewById(view, viewId) as LinearLayout? ?: return@run
            viewId = 2131363046
            val countText = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@run
            viewId = 2131363163
            val recyclerView1 = ViewLookup.findChildViewById(view, viewId) as RecyclerView? ?: return@run
            viewId = 2131363164
            val recyclerView2 = ViewLookup.findChildViewById(view, viewId) as RecyclerView? ?: return@run
            viewId = 2131363166
            val recyclerView3 = ViewLookup.findChildViewById(view, viewId) as RecyclerView? ?: return@run
            viewId = 2131363548
            val toolbar = ViewLookup.findChildViewById(view, viewId) as MaterialToolbar? ?: return@run
            viewId = 2131363642
            ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@run
            viewId = 2131364113
            val titleText = ViewLookup.findChildViewById(view, viewId) as AppCompatTextView? ?: return@run
            viewId = 2131364177
            val textView3 = ViewLookup.findChildViewById(view, viewId) as TextView? ?: return@run

            // Reached only when every lookup succeeded; the inflated root is cast to
            // RelativeLayout.
            val root = view as RelativeLayout
            val viewBinding = ContactSupplierDialogBinding(0)
            viewBinding.textView1 = textView1
            viewBinding.textView2 = textView2
            viewBinding.view1 = view1
            viewBinding.imageView1 = imageView1
            viewBinding.imageView2 = imageView2
            viewBinding.linearLayout = linearLayout
            viewBinding.recyclerView1 = recyclerView1
            viewBinding.recyclerView2 = recyclerView2
            viewBinding.recyclerView3 = recyclerView3
            viewBinding.toolbar = toolbar
            viewBinding.titleText = titleText
            viewBinding.textView3 = textView3
            // The product count row that SelectProductsCallback fills in.
            viewBinding.countLayout = countLayout
            viewBinding.countText = countText
            binding = viewBinding

            (binding.titleText as AppCompatTextView).text = "Select Prodcuts"
            (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(this::onActionClick)
            // The cast throws if another activity hosts this fragment; the view model is the
            // host's, so its LiveData and API calls are scoped to the activity.
            activitySPLA = getActivity() as SelectProductsListActivity
            viewModel = activitySPLA.viewModel
            return root
        }
        // The message uses the resource name of the id that failed, not the raw number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    private fun onActionClick(view: View) {

        // The toolbar navigation icon and imageView1 have other ids, so they reach the else branch
        // and close the activity; only imageView2 resets the filters and reloads.
        when (view.id) {

            (binding.imageView2 as ImageView).id -> {
                // Clears both filter maps and the seller filter key, so the reload uses companyId
                // as the seller and sends no category or group filter.
                if (DataHolder.savedFilters != null) {
                    DataHolder.savedFilters.clear()
                    DataHolder.tempSavedFilters.clear()

                    DataHolder.currentFilterKey = null
                    loadFirstFun()
                }
            }

            else -> {
                dismiss()
            }
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    private fun dismiss() {
        activitySPLA.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {

            // The activity is the lifecycle owner, so these observers stay registered for the
            // activity's lifetime rather than the fragment view's.
            viewModel.productsLiveData.observe(activitySPLA, Observer { products ->
                isLoading = false
            })

            viewModel.messageLiveData.observe(activitySPLA, Observer { msg ->
                Toast.makeText(
                    activitySPLA, msg, Toast.LENGTH_SHORT
                ).show()
            })

            viewModel.errorLiveData.observe(activitySPLA, Observer { error ->
                Toast.makeText(
                    activitySPLA, error, Toast.LENGTH_SHORT
                ).show()
            })

            // Loading state is observed, but its value is ignored.
            viewModel.loadingLiveData.observe(activitySPLA, Observer { })

            // Must run after the observers are attached, because setListeners triggers the first
            // load at once.
            setListeners()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }

    fun loadFirstFun() {
        Log.d(TAG, "loadFirstFun()")
        // The first call configures the list; later calls only reset the page and drop the adapter
        // so old items disappear before new results arrive.
        if (recyclerView == null) {
            recyclerView = binding.recyclerView3 as RecyclerView
            recyclerView!!.isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activitySPLA)
            recyclerView!!.layoutManager = layoutManager
            recyclerView!!.itemAnimator = ProductItemAnimator()
            recyclerView!!.adapter = null
        } else {
            pageNumber = 1
            // a second load clears the list before reloading
            recyclerView!!.adapter = null
        }

        Log.d(TAG, "loadNextPage: $pageNumber")

        // With no stored token or no network nothing is requested, and the list stays empty
        // because its adapter was already cleared.
        val accessToken = AppPreferences.getAccessToken(activitySPLA)
        if (accessToken != null) {
            pageNumber = 1

            if (NetworkUtils.isNetworkAvailable(activitySPLA)) {


                // Both flags are false while the request is in flight; the result observer below
                // sets them back to true.
                isLoading = false
                canLoadMore = isLoading

                val accessToken = AppPreferences.getAccessToken(activitySPLA)


                val productSearchRequest = ProductSearchRequest2()



                // Example: values 12 and 15 print as "[12, 15]", and stripping brackets and spaces
                // gives "12,15". An empty map prints "[]", becomes "", and leaves the field unset.
                var filterKeyArrayList = ArrayList<String>(DataHolder.savedFilters.values)
                var subcategoryKeyArrayList = ArrayList<String>(DataHolder.tempSavedFilters.values)

                var category_id = filterKeyArrayList.toString().replace("[", "").replace("]", "").replace(" ", "");
                var subcategory_id =  subcategoryKeyArrayList.toString().replace("[", "").replace("]", "").replace(" ", "");

                // savedFilters feeds categoryId and tempSavedFilters feeds groupId.
                if(subcategory_id.length > 0){
                    productSearchRequest.groupId=subcategory_id
                }

                if(category_id.length > 0){
                    productSearchRequest.categoryId=category_id
                }

                // A non-numeric currentFilterKey makes toInt throw NumberFormatException, and the
                // catch falls back to companyId.
                try {
                    if (DataHolder.currentFilterKey != null) {
                        productSearchRequest.sellerId =
                            DataHolder.currentFilterKey.toString().toInt()
                    } else {
                        Log.d(TAG, "getCompanyDetailsApi: $companyId")
                        if (companyId != null) {
                            productSearchRequest.sellerId = companyId!!.toInt()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "getCompanyDetailsApi: $companyId")
                    if (companyId != null) {
                        productSearchRequest.sellerId = companyId!!.toInt()
                    }
                }
                // Always requests page one; pageNumber is not used to compute skip.
                productSearchRequest.limit = pageSize
                productSearchRequest.skip = 0


                Log.d(TAG, "callSellerProductNewApi")
                Log.d(TAG, "Input:" + Gson().toJson(productSearchRequest).toString())

                // The token is non-null here because of the check above. Each call returns a new
                // LiveData that is observed against the activity.
                viewModel.callSellerProductNewApi(accessToken!!, productSearchRequest)
                    .observe(activitySPLA, Observer {
                        // Each emission marks loading as finished and allows further loads,
                        // whatever the payload.
                        isLoading = true
                        canLoadMore = true
                    })
            }
        }
    }

    fun setListeners() {
        // Starts with empty filters. The performClick below then runs the imageView2 branch of
        // onActionClick, which clears them again and calls loadFirstFun for the initial list.
        DataHolder.savedFilters.clear()
        DataHolder.tempSavedFilters.clear()
        (binding.imageView2 as ImageView).setOnClickListener(this::onActionClick)
        (binding.imageView1 as ImageView).setOnClickListener(this::onActionClick)

        (binding.imageView2 as ImageView).performClick()

    }

    companion object {
        private const val TAG = "SCPFrag_Consts_Mvk\$123"
    }
}
