/*
 * Shows one horizontal supplier section of the home screen: states, premium suppliers or dealers,
 * chosen by sectionType. onCreate takes the HomeActivity host, its view model and the "type"
 * argument. onViewCreated then binds an adapter over the still-empty list and starts the matching
 * fetch, or first opens NoInternetActivity and fetches only if it returns RESULT_OK. Each fetch
 * observes a Resource stream from the view model: a shimmer while loading, then content, with the
 * list replaced and rebound on a non-empty success and a toast on error. Exceptions thrown while
 * setting up or starting a fetch are logged through ErrorLogger rather than rethrown.
 */
package app.supplier.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity as BaseActivity
import app.auth.ViewModelFactory
import app.loader2.CategoriesViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.ranking.adapter.HomeComponentAdapter
import app.push.payload.NotificationParams
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.R
import databinding.ContactSupplierDialogBinding
import androidx.lifecycle.ViewModelProvider
import app.network.Resource
import com.raldarel.melsalia.data.model.home.StateListResponse
import com.raldarel.melsalia.data.model.home.SupplierResponse
import app.logging.ErrorLogger

class SupplierListFragment : Fragment() {

    /**
     * Tag for every Log.d and ErrorLogger call in this fragment.
     */
    private val TAG = "BanModule_Mvk$123"

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactSupplierDialogBinding
    /**
     * Assigned only in onCreate when the host is a HomeActivity; under any other host it stays
     * uninitialized, so its uses in onViewCreated throw and are logged by that method's catch.
     */
    private lateinit var mActivity: HomeActivity
    /**
     * One of "state", "prime" or "elite" selects the section. It stays empty when the fragment has
     * no arguments, and then onViewCreated sets up and fetches nothing; arguments without a "type"
     * key give "state".
     */
    var sectionType: String = ""

    /**
     * Normally the host activity's notificationViewModel, set in onCreate; initViewModel fills it
     * only when that left it null.
     */
    private var viewModel: CategoriesViewModel? = null
    /**
     * Each list starts empty (its section is set up with it before the fetch) and is replaced when its matching fetch succeeds.
     */
    var primeSuppliers: ArrayList<*>? = ArrayList<Any>()
    var eliteSuppliers: ArrayList<*>? = ArrayList<Any>()
    var stateSuppliers: ArrayList<*>? = ArrayList<Any>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The supplier section has its own layout; the binding's inflate builds the product details screen.
        binding = ContactSupplierDialogBinding.bind(inflater.inflate(R.layout.section_suppliers, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            // onCreate runs first, so this fallback applies only when the host supplied no model
            // or onCreate threw before assigning one.
            if (viewModel == null) {
                initViewModel()
            }

            // Both images stay hidden; nothing in this fragment shows them again.
            binding.imageFirst.visibility = View.GONE
            binding.imageSecond.visibility = View.GONE

            // The list is bound first with its current, initially empty, data so the recycler has
            // a layout manager and adapter before any result arrives; an unknown sectionType
            // matches no branch.
            when (sectionType) {
                "state" -> {
                    setupStateList()
                }
                "prime" -> {
                    setupPrimeList()
                }
                "elite" -> {
                    setupEliteList()
                }
            }

            // Fetching starts only when online; for example "elite" with a connection calls
            // fetchEliteSuppliers, which later rebinds recyclerElite with the result.
            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                when (sectionType) {
                    "state" -> fetchRecommendedStates()
                    "prime" -> fetchPrimeSuppliers()
                    "elite" -> fetchEliteSuppliers()
                }
            } else {
                // Offline, only a RESULT_OK return from NoInternetActivity retries the section's
                // fetch; any other result leaves the empty list bound.
                val startForResult =
                    registerForActivityResult(StartActivityForResult()) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            when (sectionType) {
                                "state" -> fetchRecommendedStates()
                                "prime" -> fetchPrimeSuppliers()
                                "elite" -> fetchEliteSuppliers()
                            }
                        }
                    }
                startForResult.launch(Intent(mActivity, NoInternetActivity::class.java))
            }

        } catch (ex: java.lang.Exception) {
            // Any exception here, such as an uninitialized mActivity, skips the remaining setup
            // and is only logged.
            ErrorLogger.logException(ex, TAG, "onViewCreated")
        }

    }

    /**
     * State suppliers share recyclerElite with the elite section; setupEliteList configures the
     * same recycler.
     */
    private fun setupStateList() {

        binding.titleText.text = "Suppliers by State"
        binding.titleText.visibility = View.VISIBLE
        binding.recyclerElite.run {
            // Tells the RecyclerView that its own size does not depend on adapter contents, so
            // content changes need not relayout the recycler itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        bindStateAdapter()

    }

    /**
     * Called at setup and again after each non-empty states result; a fresh adapter replaces the
     * old one each time, and stateSuppliers must be non-null here or !! throws.
     */
    fun bindStateAdapter() {
        binding.recyclerElite.visibility = View.VISIBLE
        binding.recyclerPrime.visibility = View.GONE
        mActivity.run {
            // Inside mActivity.run a plain this is the activity, so the fragment is passed through
            // the this@SupplierListFragment label.
            binding.recyclerElite.adapter = HomeComponentAdapter(
                mActivity, stateSuppliers!!,
                18, NotificationParams(this@SupplierListFragment, 12)
            )
        }
    }

    private fun setupPrimeList() {

        binding.titleText.text = "Premium Suppliers"
        binding.titleText.visibility = View.VISIBLE
        binding.recyclerPrime.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        bindPrimeAdapter()

    }

    /**
     * Shows recyclerPrime and hides recyclerElite, the reverse of the state and elite binders; a
     * new adapter over primeSuppliers replaces any previous one.
     */
    fun bindPrimeAdapter() {

        binding.recyclerElite.visibility = View.GONE
        binding.recyclerPrime.visibility = View.VISIBLE
        mActivity.run {
            binding.recyclerPrime.adapter = HomeComponentAdapter(
                mActivity, primeSuppliers!!,
                16, NotificationParams(this@SupplierListFragment, 12)
            )
        }


    }

    private fun setupEliteList() {

        binding.titleText.text = "Discover the Dealers"
        binding.titleText.visibility = View.VISIBLE
        binding.recyclerElite.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        bindEliteAdapter()


    }

    /**
     * Same as bindStateAdapter but over eliteSuppliers, so whichever of the two ran last owns
     * recyclerElite's adapter.
     */
    fun bindEliteAdapter() {
        binding.recyclerElite.visibility = View.VISIBLE
        binding.recyclerPrime.visibility = View.GONE
        mActivity.run {
            binding.recyclerElite.adapter = HomeComponentAdapter(
                mActivity, eliteSuppliers!!,
                17, NotificationParams(this@SupplierListFragment, 12)
            )
        }

    }

    // Obtains the view model from this fragment's store under its default key
    private fun initViewModel() {
        val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        // Scoping to this fragment's viewModelStore gives a model separate from the activity's
        // notificationViewModel taken in onCreate.
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = CategoriesViewModel::class
        // qualifiedName is null only for local or anonymous classes; CategoriesViewModel is a
        // named class, so the throw is not reached here.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form ViewModelProvider.get(Class) builds itself, so a later plain
        // get(CategoriesViewModel::class.java) on this store returns the same instance.
        viewModel =
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass.java)

    }

    private fun fetchRecommendedStates() {

        try {

            // The cast throws ClassCastException if the host is not a BuyerBaseActivity, and
            // token!! throws when no token is stored; either way the catch below logs it and no
            // request is made.
            val token = AppPreferences.getAccessToken(activity as BaseActivity)
            Log.d(TAG, "callGetRecommendedStates:Req: toekn")
            // The observer is tied to this fragment's view lifecycle, and each call registers a
            // new observer.
            viewModel?.getRecommendedStateAsync(token!!)
                ?.observe(viewLifecycleOwner) { it ->
                    when (it.status) {
                        // Success ends the shimmer before the list is read, so the content layout
                        // shows even for an empty result.
                        Resource.Status.SUCCESS -> {

                            showContent()

                            Log.d(
                                TAG,
                                "callGetRecommendedStates:Res ${it.data.toString()}"
                            )

                            // States come from data.states of the StateListResponse; a null body
                            // or missing states stores null here.
                            stateSuppliers = (it.data as StateListResponse?)?.data?.states


                            // An empty result keeps whatever adapter was bound before. A missing
                            // list is treated as empty.
                            if ((stateSuppliers?.size ?: 0) > 0) {

                                // For a three-item list, size 3 > 0, so recyclerElite gets a new
                                // adapter over those states.
                                bindStateAdapter()

                            }

                        }
                        // Errors hide the shimmer and show the Resource message as a short toast;
                        // the list and its adapter stay unchanged.
                        Resource.Status.ERROR -> {
                            showContent()
                            Toast.makeText(
                                activity,
                                it.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Loading hides the content and runs the shimmer until a later status
                        // arrives.
                        Resource.Status.LOADING -> {
                            showShimmer()
                        }
                        // Not a status this app's loaders emit.
                        else -> {
                            showContent()
                            Toast.makeText(
                                activity,
                                "Data Not Found",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }

            
        } catch (ex: java.lang.Exception) {
            // Only exceptions thrown while starting the request reach here; the observer body runs
            // later, outside this try.
            ErrorLogger.logException(ex, TAG, "callGetRecommendedStates")
        }

    }

    private fun fetchPrimeSuppliers() {

        try {

            // Same cast and token!! preconditions as fetchRecommendedStates.
            val token = AppPreferences.getAccessToken(activity as BaseActivity)

            Log.d(TAG, "callFetchPrimeSuppliers:")
            viewModel?.apiCallPrimeSuppliers(token!!)
                ?.observe(viewLifecycleOwner) {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {

                            showContent()

                            Log.d(
                                TAG,
                                "callFetchPrimeSuppliersOnSuccess:getSupplierList:${it.data}"
                            )

                            // A missing body or supplierModelList stores null.
                            primeSuppliers =
                                (it.data as SupplierResponse?)?.supplierModelList

                            if (primeSuppliers?.size!! > 0) {

                                // The rebind follows sectionType: "prime" rebuilds recyclerPrime
                                // over the new suppliers, while "state" or an empty type stores
                                // the list without rebinding.
                                when (sectionType) {

                                    "elite" -> bindEliteAdapter()
                                    "prime" -> bindPrimeAdapter()

                                }

                            }

                        }
                        Resource.Status.ERROR -> {
                            showContent()
                            Toast.makeText(
                                activity,
                                it.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Resource.Status.LOADING -> {
                            showShimmer()
                        }
                        // Not a status this app's loaders emit.
                        else -> {
                            showContent()
                            Toast.makeText(
                                activity,
                                "Data Not Found",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
        } catch (ex: java.lang.Exception) {
            ErrorLogger.logException(ex, TAG, "callFetchPrimeSuppliers")
        }

    }

    /**
     * Follows fetchPrimeSuppliers, but a non-empty result always rebinds the elite adapter,
     * whatever sectionType is.
     */
    private fun fetchEliteSuppliers() {

        try {

            val token = AppPreferences.getAccessToken(activity as BaseActivity)

            Log.d(TAG, "callFetchEliteSuppliers:")
            viewModel?.apiCallEliteSuppliers(token!!)
                ?.observe(viewLifecycleOwner) {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {

                            showContent()

                            Log.d(
                                TAG,
                                "callFetchEliteSuppliersOnSuccess:getSupplierList:${it.data}"
                            )
                            eliteSuppliers =
                                (it.data as SupplierResponse?)?.supplierModelList

                            if (eliteSuppliers?.size!! > 0) {

                                bindEliteAdapter()

                            }


                        }
                        Resource.Status.ERROR -> {
                            showContent()
                            Toast.makeText(
                                activity,
                                it.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Resource.Status.LOADING -> {
                            showShimmer()
                        }
                        // Not a status this app's loaders emit.
                        else -> {
                            showContent()
                            Toast.makeText(
                                activity,
                                "Data Not Found",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
        } catch (ex: java.lang.Exception) {
            ErrorLogger.logException(ex, TAG, "callFetchEliteSuppliers")
        }

    }

    /**
     * Shimmer and content are exclusive: this hides contentLayout and starts the animation,
     * showContent reverses both, and each status handler above calls one of them first.
     */
    fun showShimmer() {
        binding.contentLayout.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
    }


    fun showContent() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    /**
     * Runs before onCreateView and onViewCreated, so mActivity, viewModel and sectionType are set
     * before those use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Under any other host the activity is finished and none of the fields below is
            // assigned.
            if (activity is HomeActivity) {
                mActivity = activity as HomeActivity
                // When this is non-null, onViewCreated skips initViewModel and the fragment uses
                // the activity's model.
                viewModel = (activity as HomeActivity).notificationViewModel
                // The null check keeps requireArguments from throwing when the fragment was
                // created without a bundle.
                if (arguments != null) {

                    sectionType =
                        requireArguments().getString("type", "state")

                }
            } else {
                Log.d(TAG, "Calling from another acitivity")
                activity?.finish()
            }

        } catch (ex: java.lang.Exception) {
            ErrorLogger.logException(ex, TAG, "onCreate")
        }
    }



    /** Reloads the prime suppliers after a launched screen returned RESULT_OK. */
    fun loadPrime() {
        // Starts another request with its own observer on the view lifecycle; the rebind still
        // follows sectionType.
        fetchPrimeSuppliers()
    }

    /** Reloads the elite suppliers after a launched screen returned RESULT_OK. */
    fun loadElite() {
        fetchEliteSuppliers()
    }

    /** Fragment.startActivity under its short name (the state search opens a state's suppliers). */
    fun U(intent: Intent) {
        startActivity(intent)
    }
}
