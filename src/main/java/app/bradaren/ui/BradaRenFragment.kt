/*
 * Runs one Android fragment that shows either a call list (mode 0) or one of two sign-in forms
 * (modes 1 and 2), and every lifecycle override branches on the mode fixed at construction. Four
 * untyped fields are reused with a different meaning per mode, so each method casts them to the
 * type its mode stores, and a method reached in another mode fails at that cast. In mode 0 the
 * steps run in order: onCreate resolves the host and the view model, onCreateView inflates the
 * list binding, onViewCreated wires the adapter, search and swipe refresh, and onResume attaches
 * the observer and sends the request through getBradaRenDetails. In modes 1 and 2, onCreateView
 * builds a VerificationBinding by looking up each required view in turn. Then onViewCreated
 * fetches the shared login view model and attaches click and text listeners, which are handed this
 * fragment and can reach the status setters and the accessor properties below.
 */
package app.bradaren.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MultiKindClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import api.ViewModelInitializers
import api.ViewModelSource

import app.adapters2.MultiActionClickListener
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.binding.VerificationBinding
import app.company.CompanyListAdapter as BradaRenAdapter
import app.model.Company
import app.databinding.CallListBinding
import app.coroutines.IoDispatchers
import app.network.callbacks.ApiResponseHandler
import app.listeners.ObserverWrapper
import app.listeners2.CallbackDispatcher
import app.listeners4.ViewModelProviderImpl
import app.loader.BradaRenViewModel
import app.loader.GetBradaRenParam
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.company.CompanyRequest
import app.signin.DismissClickListener
import app.signin2.MobileTextWatcher
import app.signin2.SignInClickListener2
import app.signin2.SignInOtpClickListener
import dialogs.ActivityUtils
import views.ViewFinder as ViewLookup

import java.io.Serializable

// One fragment serving three screens, chosen by mode:
// 0: call list, 1 and 2: sign-in forms. The shared fields hold different objects per mode.
class BradaRenFragment: Fragment {
    // mode 0: base activity, mode 1: prepared activity, mode 2: sign-in view model
    lateinit var activity: Any;
    // mode 0: list binding, modes 1 and 2: sign-in activity
    lateinit var listBinding: Any;
    // mode 0: adapter, mode 1: form binding, mode 2: log tag
    lateinit var formBinding: Any;
    // mode 0: view model, mode 1: sign-in view model, mode 2: form binding
    lateinit var viewModel: Any;
    /**
     * Mode 0 reads this as the list of companies handed to the adapter, and onResume uses its size
     * to choose the first-call path. Modes 1 and 2 read it as the mobile number to prefill. In
     * mode 0 a null value makes the cast in onResume throw, and that try logs the error.
     */
    @JvmField
    var initialValue: Serializable? = null;
    /**
     * Fixed once per instance and read by every lifecycle override; any value other than 0 or 1
     * takes the same else branches as mode 2.
     */
    @JvmField
    val mode: Int;

    /**
     * Leaves every lateinit field unset. Mode 0 fills them during onCreate, onCreateView and
     * onViewCreated. Mode 1 casts listBinding to SignInNewDesignActivity in onViewCreated, so
     * listBinding must be set first through the listener setter; otherwise that cast throws and is
     * logged.
     */
    constructor(mode: Int): super() {
        this.mode = mode;
    }

    // Sign-in form with a prefilled mobile number
    constructor(activity: SignInNewDesignActivity, notRegisteredMobile: String): super() {
        // Mode 2 set up in one step: the host screen, the number to prefill and the log tag are
        // all stored before any lifecycle call.
        this.mode = 2;
        this.listBinding = activity;
        this.initialValue = notRegisteredMobile;
        // In mode 2 formBinding must stay a String, because the catch in onViewCreated casts it
        // back to one for the log tag; for that reason the mode 2 binding is kept in viewModel
        // instead.
        this.formBinding = "LWMPF_Mvk\$123";
    }

    /**
     * Only mode 0 does work here; every mode calls super.onCreate first, as the framework
     * requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when(this.mode) {
            0 -> {
                super.onCreate(savedInstanceState)
                try {
                    // A host that is neither of these two types leaves activity unset while
                    // initViewModel still runs, so any later cast of activity throws inside the
                    // caller's try and is logged.
                    when (getActivity()) {
                        is HomeActivity -> {
                            // Only the HomeActivity host goes through ActivityUtils.prepare, and
                            // its return value is not kept here; the CallListActivity host is
                            // stored as it is.
                            ActivityUtils.prepare(getActivity() as BuyerBaseActivity)
                            this.activity = getActivity() as HomeActivity
                        }

                        is CallListActivity -> {
                            this.activity = getActivity() as CallListActivity;
                        }
                    }
                    Log.d("MyCon_call_Mvk\$123", "onCreate")
                    // InitView Model
                    initViewModel()
                } catch (e: Exception) {
                    ErrorLogger.log(e, "MyCon_call_Mvk\$123", "onCreate");
                }
            }

            else -> {
                // Modes 1 and 2 need no work before the view exists; their setup happens in
                // onViewCreated.
                super.onCreate(savedInstanceState);
            }
        }
    }

    /**
     * Each branch returns its root view; modes 1 and 2 throw instead of returning null when the
     * layout lacks a required child.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        when(this.mode) {
            0 -> {
                // Keeps the binding in listBinding, which every mode 0 helper below casts back to
                // CallListBinding.
                this.listBinding = CallListBinding.inflate(layoutInflater, container)
                val view = (this.listBinding as CallListBinding).root as RelativeLayout
                return view;
            }

            1 -> {
                // Inflated without a parent, so the container's layout params are not applied to
                // the root.
                val view = layoutInflater.inflate(R.layout.verification_layout, null, false)
                var rootView = view;
                // Holds the id of the lookup in progress. Each nested check moves it forward
                // before looking up the next view, so when a lookup returns null, the exception
                // below names exactly that view; if the third lookup fails, for example, id holds
                // the third id.
                var id = 2131362245
                val handler = ViewLookup.findChildViewById(view, 2131362245) as EditText?
                if (handler != null) {
                    id = 2131362526
                    val requestId = ViewLookup.findChildViewById(view, 2131362526) as ImageView?
                    if (requestId != null) {
                        id = 2131362534
                        val listener = ViewLookup.findChildViewById(view, 2131362534) as ImageView?
                        if (listener != null) {
                            id = 2131362617
                            val installationId = ViewLookup.findChildViewById(view, 2131362617) as ImageView?
                            if (installationId != null) {
                                id = 2131362823
                                // Some views are only checked for presence and are never passed to
                                // the binding; a layout without them still fails here.
                                if ((ViewLookup.findChildViewById(view, 2131362823) as LinearLayout?) != null) {
                                    id = 2131362825
                                    if ((ViewLookup.findChildViewById(view, 2131362825) as LinearLayout?) != null) {
                                        id = 2131363731
                                        val countryCode = ViewLookup.findChildViewById(view, 2131363731) as TextView?
                                        if (countryCode != null) {
                                            id = 2131363802
                                            if ((ViewLookup.findChildViewById(view, 2131363802) as TextView?) != null) {
                                                id = 2131363814
                                                if ((ViewLookup.findChildViewById(view, 2131363814) as TextView?) != null) {
                                                    id = 2131363830
                                                    val notAvailable = ViewLookup.findChildViewById(view, 2131363830) as TextView?
                                                    if (notAvailable != null) {
                                                        id = 2131364041
                                                        val mobileErrMsg = ViewLookup.findChildViewById(view, 2131364041) as TextView?
                                                        if (mobileErrMsg != null) {
                                                            id = 2131364054
                                                            val email = ViewLookup.findChildViewById(view, 2131364054) as TextView?
                                                            if (email != null) {
                                                                id = 2131364056
                                                                val messageText = ViewLookup.findChildViewById(view, 2131364056) as TextView?
                                                                if (messageText != null) {
                                                                    id = 2131364212
                                                                    val emailErrMsg = ViewLookup.findChildViewById(view, 2131364212)
                                                                    if (emailErrMsg != null) {
                                                                        id = 2131364214
                                                                        val passwordErrMsg = ViewLookup.findChildViewById(view, 2131364214)
                                                                        if (passwordErrMsg != null) {
                                                                            // Stored in formBinding, the field that
                                                                            // setupFormListeners, setPhoneFieldStatus and the
                                                                            // mode 1 prefill cast back to VerificationBinding;
                                                                            // the root is cast to ConstraintLayout, so the
                                                                            // layout's top element must be one.
                                                                            this.formBinding = VerificationBinding(
                                                                                rootView as ConstraintLayout,
                                                                                handler,
                                                                                requestId,
                                                                                listener,
                                                                                installationId,
                                                                                countryCode,
                                                                                notAvailable,
                                                                                mobileErrMsg,
                                                                                email,
                                                                                messageText,
                                                                                emailErrMsg,
                                                                                passwordErrMsg,
                                                                                11
                                                                            )
                                                                            // Reached only when every required lookup succeeded;
                                                                            // any null falls through the nesting to the throw
                                                                            // below.
                                                                            return rootView
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a failed lookup; getResourceName turns the id held in id into
                // its resource name for the message.
                throw java.lang.NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}")
            }

            else -> {
                // Mode 2 repeats the same chain of checks on the sign-in layout, with its own set
                // of views.
                val view = layoutInflater.inflate(R.layout.activity_auth_layout, null, false)
                var rootView = view;
                // Same role as in mode 1: it names the view that was missing when the chain stops.
                var id = 2131361979

                val handler = ViewLookup.findChildViewById(view, 2131361979) as TextView?
                if (handler != null) {
                    id = 2131362245
                    val requestId = ViewLookup.findChildViewById(view, 2131362245) as EditText?
                    if (requestId != null) {
                        id = 2131362259
                        val listener = ViewLookup.findChildViewById(view, 2131362259) as EditText?
                        if (listener != null) {
                            id = 2131362769
                            val installationId = ViewLookup.findChildViewById(view, 2131362769) as LinearLayout?
                            if (installationId != null) {
                                id = 2131363481
                                val callback = ViewLookup.findChildViewById(view, 2131363481) as TextInputEditText?
                                if (callback != null) {
                                    id = 2131363513
                                    if ((ViewLookup.findChildViewById(view, 2131363513) as TextInputLayout?) != null) {
                                        id = 2131363692
                                        if ((ViewLookup.findChildViewById(view, 2131363692) as TextView?) != null) {
                                            id = 2131363731
                                            val firstName = ViewLookup.findChildViewById(view, 2131363731) as TextView?
                                            if (firstName != null) {
                                                id = 2131363743
                                                val lastName = ViewLookup.findChildViewById(view, 2131363743) as TextView?
                                                if (lastName != null) {
                                                    id = 2131363763
                                                    val notAvailable = ViewLookup.findChildViewById(view, 2131363763) as TextView?
                                                    if (notAvailable != null) {
                                                        id = 2131363802
                                                        if ((ViewLookup.findChildViewById(view, 2131363802) as TextView?) != null) {
                                                            id = 2131363814
                                                            if ((ViewLookup.findChildViewById(view, 2131363814) as TextView?) != null) {
                                                                id = 2131363829
                                                                val infoText = ViewLookup.findChildViewById(view, 2131363829) as TextView?
                                                                if (infoText != null) {
                                                                    id = 2131364053
                                                                    val statusText = ViewLookup.findChildViewById(view, 2131364053) as TextView?
                                                                    if (statusText != null) {
                                                                        id = 2131364203
                                                                        val emailErrMsg = ViewLookup.findChildViewById(view, 2131364203)
                                                                        if (emailErrMsg != null) {
                                                                            // Stored in viewModel, not formBinding, so
                                                                            // formBinding keeps the log tag;
                                                                            // setupSignInListeners, prefillPhoneField,
                                                                            // setEmailFieldStatus and setPasswordFieldStatus all
                                                                            // read the binding from here.
                                                                            this.viewModel = VerificationBinding(
                                                                                rootView as ConstraintLayout,
                                                                                handler,
                                                                                requestId,
                                                                                listener,
                                                                                installationId,
                                                                                callback,
                                                                                firstName,
                                                                                lastName,
                                                                                notAvailable,
                                                                                infoText,
                                                                                statusText,
                                                                                emailErrMsg,
                                                                                12
                                                                            )
                                                                            return rootView
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in mode 1, thrown with the name of the first required view that was missing.
                throw java.lang.NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}")
            }
        }
    }

    /**
     * Runs after onCreateView, so the bindings cast below already exist for the current mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when(this.mode) {
            0 -> {
                // The whole mode 0 setup shares one try, so a failure part-way leaves the later
                // steps undone but does not crash the screen.
                try {
                    ((this.listBinding as CallListBinding).titleText as TextView).text = "Calls";

                    // The action icon is only shown inside CallListActivity
                    if(activity is CallListActivity) {
                        ((this.listBinding as CallListBinding).actionIcon as ImageView).visibility = View.VISIBLE;

                        ((this.listBinding as CallListBinding).actionIcon as ImageView)
                            .setOnClickListener(MultiKindClickListener(this, 3))
                    }

                    // Set up Call Connects Adapter
                    formBinding = BradaRenAdapter(1, activity as BuyerBaseActivity, initialValue as ArrayList<Company?>);

                    // Search Listener
                    ((this@BradaRenFragment.listBinding as CallListBinding).searchEdit as EditText)
                        .addTextChangedListener(TextChangeListener(this, 0))

                    // layout manager
                    ((this@BradaRenFragment.listBinding as CallListBinding).recyclerView as RecyclerView).layoutManager =
                        LinearLayoutManager(activity as BuyerBaseActivity)
                    ((this@BradaRenFragment.listBinding as CallListBinding).recyclerView as RecyclerView).adapter =
                        formBinding as BradaRenAdapter
                    // refresh the recyclerView
                    (formBinding as BradaRenAdapter).refresh()

                    // Fetch Call Lists
                    observeBradaRen();

                    // Swipe refresh
                    ((listBinding as CallListBinding).swipeRefresh as SwipeRefreshLayout).setOnRefreshListener{
                        // A swipe sends a new request to the observer already attached; offline,
                        // observeBradaRen stops the spinner and shows the no-network dialog.
                        if (NetworkUtils.isConnected(activity as BuyerBaseActivity)) {
                            // Sends a fresh request with firstCall false; its response is handled
                            // by an ApiResponseHandler built for that request.
                            getBradaRenDetails(false)
                        } else {
                            // Offline, this call does not attach anything; it stops the spinner
                            // the swipe just started and shows the no-network dialog.
                            observeBradaRen()
                        }
                    }
                } catch (e: Exception) {
                    // Stops the swipe spinner before logging, so a setup failure does not leave it
                    // turning.
                    this.stopRefreshing();
                    ErrorLogger.log(e, "MyCon_call_Mvk\$123", "onViewCreated")
                }
            }

            1 -> {
                // Read as a nullable String; null or empty skips the prefill below.
                val notRegisteredMobile = this.initialValue as String?; // Mobile Num
                try {
                    // The prepared host replaces the raw activity; viewModel is assigned only if
                    // that result is a SignInNewDesignActivity, and otherwise stays unset.
                    this.activity = ActivityUtils.prepare(listBinding as SignInNewDesignActivity);
                    // Shared View Model across all fragments
                    if(activity is SignInNewDesignActivity) {
                        // The login view model comes from the host, so every form opened by that
                        // host works on the same instance.
                        this.viewModel = (activity as SignInNewDesignActivity).getLoginViewModel()
                    }
                    // Form Binding
                    if(!TextUtils.isEmpty(notRegisteredMobile)) {
                        ((formBinding as VerificationBinding).input as EditText).setText(notRegisteredMobile)
                    }
                    // Set up the form listeners
                    this.setupFormListeners()
                } catch (e: Exception) {
                    // Errors in mode 1 setup, including an unset listBinding or formBinding, end
                    // up here and leave the form without listeners.
                    ErrorLogger.log(e, "LWEOF_Mvk\$123", "onViewCreated")
                }

            }

            else -> {
                // Unlike mode 1, mode 2 stores the login view model in activity, and
                // requireActivity throws if the fragment is not attached.
                try {
                    // Shared View Model across all fragments
                    this.activity = (requireActivity() as SignInNewDesignActivity).getLoginViewModel()
                    // Fill Phone Number
                    prefillPhoneField()
                    // Set up sign in listeners
                    setupSignInListeners()
                } catch (e: Exception) {
                    // formBinding is the log tag set by the mode 2 constructor; the cast would
                    // itself fail if formBinding held anything else.
                    ErrorLogger.log(e, formBinding as String, "onViewCreated")
                }
            }
        }
    }

    /**
     * Static helpers that take the fragment as a parameter, so code outside the class can call
     * them with a fragment in hand; each casts the fields for one mode.
     */
    companion object {
        /**
         * Undoes startShimmer in reverse: the placeholder is hidden and its animation stopped,
         * then the content is shown. Mode 0 only, since listBinding is cast to CallListBinding.
         */
        @JvmStatic
        fun stopShimmer(fragment: BradaRenFragment) {
            ((fragment.listBinding as CallListBinding).shimmerLayout as RelativeLayout)
                .setVisibility(View.GONE)
            ((fragment.listBinding as CallListBinding).shimmerLayout as RelativeLayout).findViewById<ShimmerFrameLayout>(
                R.id.shimmer_layout)
                .stopShimmer()
            ((fragment.listBinding as CallListBinding).contentLayout as RelativeLayout)
                .setVisibility(View.VISIBLE)
        }

        @JvmStatic
        fun showNotRegisteredDialog(fragment: BradaRenFragment, notRegisteredMobile: String?) {
            try {
                // Dialog
                var dialog : BottomSheetDialog = BottomSheetDialog(fragment.listBinding as SignInNewDesignActivity, R.style.Theme_Dialog)
                dialog.setContentView(R.layout.onboarding_hint_dialog)
                // Touches outside the sheet do not close it, so it closes only through its buttons
                // or by other means such as back.
                dialog.setCanceledOnTouchOutside(false)

                // Header
                (dialog.findViewById<View>(2131363712) as TextView).visibility = View.GONE

                // Initializations
                var hint: TextView = dialog.findViewById<View>(2131363711) as TextView
                // Both buttons are looked up by resource name; a layout without them makes the
                // cast throw, and the catch below logs it.
                var confirmBtn: Button = dialog.findViewById<View>(R.id.confirm_btn) as Button
                var cancelBtn: Button = dialog.findViewById<View>(R.id.cancel_btn) as Button

                // Set up the modal content
                confirmBtn.setText("Sign up")
                cancelBtn.setText("Cancel")
                cancelBtn.visibility = View.VISIBLE

                // Set up the modal hint
                hint.setText(notRegisteredMobile)

                // Listeners
                confirmBtn.setOnClickListener(MultiActionClickListener(11, dialog, fragment));
                // Cancel only closes the sheet, while the confirm listener is also given the
                // fragment so it can act on it.
                cancelBtn.setOnClickListener(DismissClickListener(dialog, 9))

                // Dialog Background
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Shown last, after the content, listeners and transparent background are all in
                // place.
                dialog.show()
            } catch (e: Exception) {
                // Any failure while building the sheet is logged, and no dialog appears.
                ErrorLogger.log(e, "LWEOF_Mvk\$123", "showNorRegisteredAlert")
            }
        }

        /**
         * Called with a mode 0 fragment once rows have arrived; updateList below is the member
         * form of the same call.
         */
        @JvmStatic
        fun showCallList(fragment: BradaRenFragment) {
            // Mode 0 only. Shows the content and the list, and hides the hint, the empty title,
            // the empty layout and the empty icon.
            android.util.Log.d("MyCon_call_Mvk\$123", "showRecyclerView")
            // Make Visible properties
            ((fragment.listBinding as CallListBinding).contentLayout as RelativeLayout)
                .setVisibility(View.VISIBLE)
            ((fragment.listBinding as CallListBinding).recyclerView as RecyclerView)
                .setVisibility(View.VISIBLE)

            // Make Invisible properties
            ((fragment.listBinding as CallListBinding).hintText as TextView).setVisibility(View.GONE)
            ((fragment.listBinding as CallListBinding).emptyTitle as TextView).setVisibility(View.GONE)
            ((fragment.listBinding as CallListBinding).emptyLayout as LinearLayout).setVisibility(View.GONE)
            ((fragment.listBinding as CallListBinding).emptyIcon as ImageView).setVisibility(View.GONE)
            android.util.Log.d("MyCon_call_Mvk\$123", "showRecyclerView:End")
        }
    }

    override fun onResume() {
        when(mode) {
            0 -> {
                // Marks the lifecycle callback as called
                super.onResume()
                // An empty list attaches the observer if none is attached yet and sends the
                // request with firstCall true. A
                // non-empty list only sends a request with firstCall false and attaches no new
                // observer. Connectivity is checked here first, so the offline path inside
                // getBradaRenDetails is reached from this method only if the connection drops
                // between the two checks.
                try {
                    // The branch below depends on whether the adapter list is still empty.
                    Log.d("MyCon_call_Mvk\$123", "onResume")
                    // A null initialValue makes this cast throw, and the catch below logs it
                    // without sending a request.
                    if ((initialValue as ArrayList<*>).size == 0) {
                        // Observer Pattern
                        if (!(viewModel as BradaRenViewModel).bradaRen.hasObservers()) {
                            // The observer count check keeps a second observer off bradaRen when
                            // onViewCreated has already attached one.
                            observeBradaRen()
                        }
                        // Request Call data only if network available
                        if (NetworkUtils.isConnected(activity as BuyerBaseActivity)) {
                            // firstCall true marks this as the first load for an empty list.
                            getBradaRenDetails(true);
                        } else {
                            (activity as BuyerBaseActivity).showNoNetworkDialog(false);
                        }
                    } else {
                        // Request Call data only if network available
                        if (NetworkUtils.isConnected(activity as BuyerBaseActivity)) {
                            // A list that already has rows is refreshed with firstCall false, so
                            // the handler can treat it as a reload.
                            getBradaRenDetails(false);
                        } else {
                            (activity as BuyerBaseActivity).showNoNetworkDialog(false);
                        }
                    }
                } catch (e: java.lang.Exception) {
                    ErrorLogger.log(e, "MyCon_call_Mvk\$123", "onResume")
                }
            }

            else ->
                super.onResume()
        }
    }

    // Resolves the view model under the default provider key
    fun initViewModel() {
        // The factory is built from the account initializer, and ViewModelFactory uses it when the
        // provider creates the model.
        val factory = ViewModelFactory(ViewModelSource(ViewModelInitializers.accountInitializer))
        // Uses the fragment's own viewModelStore, so the model belongs to this fragment rather
        // than to the host activity.
        val provider = ViewModelProviderImpl(viewModelStore, factory, defaultViewModelCreationExtras)
        val moduleClass = BradaRenViewModel::class
        // qualifiedName is null only for local or anonymous classes, which cannot serve as the
        // key.
        val name: String = moduleClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses the androidx default-key format, the prefix followed by the qualified class
        // name, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.loader.BradaRenViewModel".
        this.viewModel = provider.get(moduleClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name");

    }

    /**
     * Sends one call-list request and observes its result. Offline, HomeActivity hosts get an
     * error message and other hosts get the empty layout. Each call builds a new LiveData and a
     * new observer on the view lifecycle, so it must run while the fragment's view exists.
     */
    fun getBradaRenDetails(firstCall: Boolean) {
        try {
            // Checked again here because the swipe handler and loadCalls reach this method as well
            // as onResume.
            if (NetworkUtils.isConnected(activity as BuyerBaseActivity)) {

                // Request Class
                val companyRequest = CompanyRequest()
                // The same connect type value is sent in every request.
                companyRequest.setConnectTypeId("1")


                // The value comes from getAccessToken; if it is null the method returns without a
                // request, a message or an empty state.
                val userId: String? =
                    AppPreferences.getAccessToken(activity as BuyerBaseActivity)
                if (userId != null) {

                    // The JSON is built only for the debug log; the request object itself is what
                    // goes into the param.
                    val jsonObject: String =
                        Gson().toJson(companyRequest)
                    val requestReqObj: String =
                        "getBradaRenDetails:Req:$jsonObject"
                    android.util.Log.d("MyCon_call_Mvk\$123", requestReqObj);

                    // Bundles the view model, the token and the request; the last argument is
                    // passed as null.
                    val param = GetBradaRenParam(viewModel as BradaRenViewModel, userId, companyRequest, null)

                    // The liveData builder runs the param block on the IO dispatcher, and
                    // observing with viewLifecycleOwner stops delivery once the view is destroyed;
                    // firstCall goes to the response handler.
                    liveData(IoDispatchers.io, block = param)
                        .observe(viewLifecycleOwner, ObserverWrapper(27, ApiResponseHandler(this, firstCall, 4)))
                }
            } else {
                // Show home specific error message
                if (activity is HomeActivity) {
                    // The message text comes from the host's string resources, so a HomeActivity
                    // host shows the localized error.
                    val response = (activity as HomeActivity).getString(R.string.check_your_internet_try_again);
                    (activity as HomeActivity).showErrorMessage(response)
                } else {
                    // Show empty layout
                    showEmptyState();
                }
            }
        } catch (exception: Exception) {
            // Failures are only logged, so a swipe that fails here leaves the spinner to whatever
            // the handlers do.
            ErrorLogger.log(exception, "MyCon_call_Mvk\$123", "getBradaRenDetails")
        }

    }

    /**
     * Attaches the bradaRen observer only while connected. Offline, it stops the spinner and
     * shows the no-network dialog instead. It has no try of its own, so a missing view model or
     * host throws to the caller.
     */
    fun observeBradaRen() {
        if (NetworkUtils.isConnected(activity as BuyerBaseActivity)) {
            (viewModel as BradaRenViewModel)
                .bradaRen
                .observe(viewLifecycleOwner, ObserverWrapper(27, app.feedback.ApiResponseHandler(this, 15)))
        } else {
            // stopRefreshing casts listBinding to CallListBinding, so this path works only in mode
            // 0 once onCreateView has run.
            stopRefreshing()
            (activity as BuyerBaseActivity).showNoNetworkDialog(false)
        }
    }

    /**
     * Mode 1 only: each click listener is built with this fragment and its own index from 0 to 6,
     * and the number decides which action that listener runs; the text watcher uses index 4 of the
     * same kind as the search watcher.
     */
    fun setupFormListeners() {
        // Listeners
        ((formBinding as VerificationBinding).label as TextView)
            .setOnClickListener(SignInOtpClickListener(this, 0))

        ((formBinding as VerificationBinding).link as TextView)
            .setOnClickListener(SignInOtpClickListener(this, 1))

        ((formBinding as VerificationBinding).caption as TextView)
            .setOnClickListener(SignInOtpClickListener(this, 2))

        ((formBinding as VerificationBinding).action as TextView)
            .setOnClickListener(SignInOtpClickListener(this, 3))

        ((formBinding as VerificationBinding).extra as ImageView)
            .setOnClickListener(SignInOtpClickListener(this, 4))

        ((formBinding as VerificationBinding).entry as ImageView)
            .setOnClickListener(SignInOtpClickListener(this, 5))

        ((formBinding as VerificationBinding).panel as ImageView)
            .setOnClickListener(SignInOtpClickListener(this, 6))

        // Text change listener
        ((formBinding as VerificationBinding).input as EditText)
            .addTextChangedListener(TextChangeListener(this, 4))
    }

    /**
     * Mode 2 only, since the binding is read from viewModel; the two MobileTextWatchers watch the
     * entry and password fields with indexes 0 and 1.
     */
    fun setupSignInListeners() {
        ((viewModel as VerificationBinding).button as TextView)
            .setOnClickListener(SignInClickListener2(this, 0))

        ((viewModel as VerificationBinding).action as TextView)
            .setOnClickListener(SignInClickListener2(this, 1))

        ((viewModel as VerificationBinding).entry as EditText)
            .addTextChangedListener(
                MobileTextWatcher(this, 0)
            )

        ((viewModel as VerificationBinding).field as TextInputEditText)
            .addTextChangedListener(
                MobileTextWatcher(this, 1)
            )

        ((viewModel as VerificationBinding).link as TextView)
            .setOnClickListener(SignInClickListener2(this, 2))

        ((viewModel as VerificationBinding).input as TextView)
            .setOnClickListener(SignInClickListener2(this, 3))
    }

    /**
     * Shows the panel and hides the extra field, then limits the mobile entry to 10 characters
     * before prefilling it.
     */
    fun prefillPhoneField() {
        ((viewModel as VerificationBinding).panel as LinearLayout).setVisibility(View.VISIBLE)
        ((viewModel as VerificationBinding).extra as EditText).setVisibility(View.GONE)
        // Mobile Number
        val filterArray: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(10))
        ((viewModel as VerificationBinding).entry as EditText).setFilters(filterArray)
        // Because the length filter is set first, setText runs the prefill through it; a 12-digit
        // value keeps only its first 10 digits.
        val mobileNumber: String? = initialValue as String?
        if(mobileNumber != null)
            ((viewModel as VerificationBinding).entry as EditText).setText(mobileNumber)
    }

    /**
     * Mode 0: hides the list and list icon, shows the empty layout and icon, and sets the fixed
     * title and message.
     */
    fun showEmptyState() {
        ((listBinding as CallListBinding).recyclerView as RecyclerView).setVisibility(View.GONE);
        ((listBinding as CallListBinding).emptyLayout as LinearLayout).setVisibility(View.VISIBLE);
        ((listBinding as CallListBinding).listIcon as ImageView).setVisibility(View.GONE);
        ((listBinding as CallListBinding).emptyIcon as ImageView).setVisibility(View.VISIBLE);
        ((listBinding as CallListBinding).emptyTitle as TextView).setText("No Calls Found!")
        ((listBinding as CallListBinding).emptyMessage as TextView).setText("It looks like you don’t have any calls at the moment");
    }

    /**
     * Hides the content and starts the placeholder animation; stopShimmer must follow, or the
     * content stays hidden.
     */
    fun startShimmer() {
        ((listBinding as CallListBinding).contentLayout as RelativeLayout)
            .setVisibility(View.GONE)
        ((listBinding as CallListBinding).shimmerLayout as RelativeLayout)
            .setVisibility(View.VISIBLE)
        ((listBinding as CallListBinding).shimmerLayout as RelativeLayout).findViewById<ShimmerFrameLayout>(
            R.id.shimmer_layout)
            .startShimmer()
    }

    /**
     * Only clears the pull-to-refresh spinner; the list and shimmer are left as they are.
     */
    fun stopRefreshing() {
        android.util.Log.d("MyCon_call_Mvk\$123", "stopRotation");
        ((listBinding as CallListBinding).swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
    }

    /**
     * Mode 1: null or empty restores the default box and clears the error text; the exact value
     * typing shows the typing background; any other text is shown as the error, for example an
     * error message sets the error box and makes that text visible.
     */
    fun setPhoneFieldStatus(fieldValue: String?) {
        // TextUtils.isEmpty treats null and an empty string alike, so both reset the field.
        if (TextUtils.isEmpty(fieldValue)) {
            ((formBinding as VerificationBinding).input as EditText)
                .setBackgroundResource(R.drawable.default_box)
            ((formBinding as VerificationBinding).field as TextView).setText("")
            ((formBinding as VerificationBinding).field as TextView)
                .setVisibility(View.GONE)
        } else if (fieldValue == "typing") {
            ((formBinding as VerificationBinding).input as EditText)
                .setBackgroundResource(R.drawable.edittext_typing_bg)
            ((formBinding as VerificationBinding).field as TextView).setText("")
            ((formBinding as VerificationBinding).field as TextView)
                .setVisibility(View.GONE)
        } else {
            ((formBinding as VerificationBinding).input as EditText)
                .setBackgroundResource(R.drawable.error_box)
            ((formBinding as VerificationBinding).field as TextView)
                .setText(fieldValue)
            ((formBinding as VerificationBinding).field as TextView)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Same three states as the phone field, but for the mode 2 email panel and its label, read
     * from viewModel.
     */
    fun setEmailFieldStatus(fieldValue: String?) {
        // Null or empty resets; typing and error states follow the same rules as
        // setPhoneFieldStatus.
        if (TextUtils.isEmpty(fieldValue)) {
            ((viewModel as VerificationBinding).panel as LinearLayout)
                .setBackgroundResource(R.drawable.default_box)
            ((viewModel as VerificationBinding).label as TextView).setText("")
            ((viewModel as VerificationBinding).label as TextView)
                .setVisibility(View.GONE)
        } else if (fieldValue == "typing") {
            ((viewModel as VerificationBinding).panel as LinearLayout)
                .setBackgroundResource(R.drawable.edittext_typing_bg)
            ((viewModel as VerificationBinding).label as TextView).setText("")
            ((viewModel as VerificationBinding).label as TextView)
                .setVisibility(View.GONE)
        } else {
            ((viewModel as VerificationBinding).panel as LinearLayout)
                .setBackgroundResource(R.drawable.error_box)
            ((viewModel as VerificationBinding).label as TextView)
                .setText(fieldValue)
            ((viewModel as VerificationBinding).label as TextView)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Same three states again, applied to the mode 2 password input and its caption.
     */
    fun setPasswordFieldStatus(fieldValue: String?) {
        // Only the exact string typing picks the typing style; any other non-empty value is shown
        // as an error.
        if (TextUtils.isEmpty(fieldValue)) {
            ((viewModel as VerificationBinding).field as TextInputEditText)
                .setBackgroundResource(R.drawable.default_box)
            ((viewModel as VerificationBinding).caption as TextView).setText("")
            ((viewModel as VerificationBinding).caption as TextView)
                .setVisibility(View.GONE)
        } else if (fieldValue == "typing") {
            ((viewModel as VerificationBinding).field as TextInputEditText)
                .setBackgroundResource(R.drawable.edittext_typing_bg)
            ((viewModel as VerificationBinding).caption as TextView).setText("")
            ((viewModel as VerificationBinding).caption as TextView)
                .setVisibility(View.GONE)
        } else {
            ((viewModel as VerificationBinding).field as TextInputEditText)
                .setBackgroundResource(R.drawable.error_box)
            ((viewModel as VerificationBinding).caption as TextView)
                .setText(fieldValue)
            ((viewModel as VerificationBinding).caption as TextView)
                .setVisibility(View.VISIBLE)
        }
    }

    /** Mode 1: the sign-in activity prepared in onViewCreated, which the phone watcher hides the keyboard of. */
    val parentActivity: Any get() = activity

    // The shared fields as the response handlers of app.feedback name them: the mode 0 adapter
    // (the log tag in mode 2), the list binding (the sign-in activity in modes 1 and 2), the mode 0
    // list and host.
    var adapterOrTag: Any
        get() = formBinding
        set(value) { formBinding = value }
    /**
     * Mode 0 yields the CallListBinding; modes 1 and 2 yield the host sign-in activity.
     */
    val bindingOrActivity: Any get() = listBinding
    /**
     * The setter accepts null, and a later onResume cast of a null value fails inside its try.
     */
    var items: ArrayList<*>?
        get() = initialValue as ArrayList<*>?
        set(value) { initialValue = value }

    /** Mode 0: the calls arrived; the list is shown in place of the hint. */
    fun updateList() = showCallList(this)

    /** Mode 0: the load ended without rows; the shimmer stops before the empty state shows. */
    fun hideProgress() = stopShimmer(this)
    /** Modes 1 and 2: the sign-in screen that opened the form, kept in listBinding. */
    var listener: Any
        get() = listBinding
        set(value) {
            // Must be a SignInNewDesignActivity before a mode 1 onViewCreated, which casts this
            // field to that type.
            listBinding = value
        }

    /** Modes 1 and 2: the value to prefill, kept in initialValue. */
    var inputValue: String?
        get() = initialValue as String?
        set(value) {
            // Set before onViewCreated, this is the value that mode 1 and prefillPhoneField put
            // into the field.
            initialValue = value
        }

    /** Mode 0: the list handed to the adapter. */
    val callList: Serializable?
        get() = initialValue

    /** An empty list starts over: the observer is attached before the first request, as in onResume. */
    fun resetPaging() {
        // Attaches the observer only; no request is sent until loadCalls or onResume runs.
        observeBradaRen()
    }

    /** Requests the call list; firstCall true for an empty list. */
    fun loadCalls(firstCall: Boolean) {
        // Delegates fully, so the connectivity check and the offline handling in
        // getBradaRenDetails apply here as well.
        getBradaRenDetails(firstCall)
    }

    /** Mode 0: the host activity (a BuyerBaseActivity), under the name the refresh callback reads. */
    val mActivity: Any
        get() = activity
}
