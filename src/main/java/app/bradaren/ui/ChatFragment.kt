/*
 * Shows the user's chat connections as a list, loaded through a view model and refreshed by swipe
 * or on resume. onCreate must run first: it stores the hosting HomeActivity and builds the view
 * model, and onViewCreated and loadChatConnects both read these. onViewCreated binds an adapter to
 * the fragment's own messages list and starts a load. loadChatConnects observes connectsLiveData,
 * clears and refills that same list, and switches between the list and the empty state. It then
 * requests the connects and ends the refresh indicator or the shimmer when the request responds.
 */
package app.bradaren.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.company.CompanyListAdapter
import app.model.Company
import app.api.MainRepository
import app.api.RetrofitClient
import app.auth.ViewModelFactory
import app.databinding.CallListBinding
import app.company.CompanyRequest
import app.loader.BradaRenViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.logging.ErrorLogger.logError
import dialogs.ActivityUtils
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson

class ChatFragment : Fragment() {
    /**
     * The adapter is given this same list object, so clearing and refilling it changes what the
     * adapter shows without passing it a new list.
     */
    private var messages: ArrayList<Company?>? = ArrayList()
    lateinit var mActivity: HomeActivity
    lateinit var binding: CallListBinding
    var chatAdapter: CompanyListAdapter? = null
    lateinit var viewModel: BradaRenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // mActivity is set only when the host is a HomeActivity. The later lifecycle methods
            // depend on it having been set.
            if (getActivity() is HomeActivity) mActivity = getActivity() as HomeActivity
            setupViewModel()
            Log.d(TAG, "onCreate")
            ActivityUtils.setupActivity(getActivity() as HomeActivity)
        } catch (exception: Exception) {
            ErrorLogger.logError(exception, TAG, "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CallListBinding.inflate(layoutInflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            binding.titleText.text = "Messenger"
            // messages!! throws if the list has been set to null through chats. The exception is
            // caught and logged below, and the adapter is then never attached.
            chatAdapter = CompanyListAdapter(2, mActivity, messages!!)

            binding.searchEdit.addTextChangedListener(TextChangeListener(this, 1))
            binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
            binding.recyclerView.adapter = chatAdapter
            chatAdapter?.notifyDataSetChanged()

            // The first load passes true, so its response hides the swipe indicator rather than
            // the shimmer.
            loadChatConnects(true)
            binding.swipeRefresh.setOnRefreshListener { loadChatConnects(true) }
        } catch (exception: Exception) {
            ErrorLogger.logError(exception, TAG, "onViewCreated")
        }
    }

    private fun setupViewModel() {
        val viewModelProvider = ViewModelProvider(
            this,
            ViewModelFactory(MainRepository(RetrofitClient.apiService)))
        viewModel = viewModelProvider[BradaRenViewModel::class]
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after the first onViewCreated, so an empty list can start a
        // second load. That load passes false, so its response hides the shimmer.
        if (messages?.size == 0) loadChatConnects(false)
    }

    fun loadChatConnects(isRefresh: Boolean) {
        if (NetworkUtils.isConnected(mActivity)) {
            // Old observers are removed first so that repeated loads from refresh or resume do not
            // stack handlers that each clear and refill the list.
            viewModel.connectsLiveData.removeObservers(viewLifecycleOwner)
            viewModel.connectsLiveData.observe(viewLifecycleOwner) { connects ->
                messages?.clear()
                // Both a null and an empty response show the empty state, and the list stays
                // cleared.
                if (connects.isNullOrEmpty()) {
                    showNoAnyMessages()
                } else {
                    showMessages()
                    messages?.addAll(connects)
                    // The refresh runs after addAll because the adapter reads the shared list.
                    chatAdapter?.refresh()
                }
            }

            // Connectivity is checked again here. If that check fails, a message is shown instead
            // of the no-network dialog.
            if (NetworkUtils.isConnected(mActivity)) {
                val request = CompanyRequest()
                request.connectTypeId = "2"

                val accessToken = AppPreferences.getAccessToken(mActivity)
                Log.d(TAG, "callChatConnectsApi:Req: : ${Gson().toJson(request)}")
                // With no stored access token, no request is made and neither the refresh
                // indicator nor the shimmer is hidden.
                accessToken?.let {
                    // This observer only ends the loading indicator that isRefresh selects. The
                    // rows themselves come through the connectsLiveData observer above.
                    viewModel.chatConnects(it, request).observe(viewLifecycleOwner) {
                        if (isRefresh) {
                            hideRefreshing()
                        } else {
                            hideShimmer()
                        }
                    }
                }
            } else {
                mActivity.showErrorMessage(mActivity.getString(R.string.no_internet_message))
            }
        } else {
            mActivity.showNoNetworkDialog(false)
        }
    }

    /**
     * Shows the empty-state layout in place of the list. It does not change contentLayout or
     * hintText.
     */
    fun showNoAnyMessages() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.emptyIcon.visibility = View.VISIBLE
        binding.listIcon.visibility = View.GONE
        binding.emptyTitle.text = "No Messages Found!"
        binding.emptyMessage.text = "It looks like you don’t have any messages at the moment"
    }

    /**
     * Reverses the empty state so the list is visible. It leaves emptyIcon and listIcon as they
     * were.
     */
    fun showMessages() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.hintText.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
    }

    fun showShimmer() {
        binding.contentLayout.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        // The ShimmerFrameLayout is looked up inside shimmerLayout by its id, and hideShimmer
        // stops the same view.
        binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
            .startShimmer()
    }

    fun hideShimmer() {
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
            .stopShimmer()
        binding.contentLayout.visibility = View.VISIBLE
    }

    fun hideRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    companion object {
        private const val TAG = "MyCon_Chat_Mvk\$123"
    }

    /** The chat rows, as the chat list's response handler (app.feedback kind 16) sets them. */
    @Suppress("UNCHECKED_CAST")
    var chats: ArrayList<*>?
        get() = messages
        set(value) { messages = value as ArrayList<Company?>? }

    fun showChats() = showMessages()
}
