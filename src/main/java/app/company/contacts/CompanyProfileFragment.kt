/*
 * Hosts one of two screens in a single fragment, chosen by the fragmentType argument: a company
 * profile inside CompanyDetailsActivityOld, or a mobile and password sign-in form inside
 * SignInNewDesignActivity. onCreateView inflates the layout for the mode, checks that each view it
 * needs exists and wraps those views in a PasswordFormBinding. onViewCreated then either sends the
 * profile request through the host's CompanyViewModel or wires the form's listeners. The show
 * methods fill the profile views from a CompanyProfileRes, and the two status methods restyle the
 * sign-in fields. The untyped fields binding, hostActivity and viewModel hold different objects in
 * each mode, so every method casts them and works only in its own mode.
 */
package app.company.contacts

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.IoDispatchers
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
import app.listeners3.PasswordFormBinding
import app.loader.CompanyViewModel
import app.loader.FetchWithQueryState
import app.logging.ErrorLogger
import app.model.CompanyProfileRes
import app.model.ProductSearchRequest2
import app.network.AppPreferences
import app.regex.StringUtils
import app.signin2.EmailTextWatcher
import app.signin2.SignInPasswordClickListener
import app.ui.adapter.DocumentsTeamAdapter
import app.recycler.RecyclerAttachment
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.raldarel.melsalia.widgets.ExpandableTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import data.DataHolder

// fragmentType 0 shows the company profile; any other value shows the mobile/password sign-in form.
class CompanyProfileFragment(fragmentType: Int) : Fragment() {

    // The system's constructor when it recreates the fragment; fragmentType comes back with the arguments.
    constructor() : this(0)

    // Kept in the arguments, so the fragment the system recreates keeps it.
    val fragmentType: Int get() = requireArguments().getInt("fragmentType")

    /**
     * Runs for both constructors, so the no-argument path first stores 0 and relies on the
     * restored arguments to replace this bundle.
     */
    init {
        // fragmentType here is the constructor's
        arguments = Bundle().apply { putInt("fragmentType", fragmentType) }
    }

    /**
     * When set, this replaces DataHolder.currentFilterKey in the profile request and pre-fills the
     * mobile field in the sign-in mode. In the profile mode it must parse as an Int, because
     * toInt() throws on any other text and nothing catches that in onViewCreated.
     */
    var sellerId: String?= null

    /**
     * In profile mode this holds the PasswordFormBinding built in onCreateView; in sign-in mode
     * onViewCreated copies the form's binding into it from hostActivity. Reading it before either
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Any
    /**
     * Profile mode sets it to the host's CompanyViewModel in onCreateView; sign-in mode sets it to
     * the login view model in onViewCreated.
     */
    lateinit var viewModel: Any
    /**
     * Profile mode stores the CompanyDetailsActivityOld here; sign-in mode stores the form's
     * PasswordFormBinding, which setupListeners and both status methods cast it back to.
     */
    lateinit var hostActivity: Any

    /**
     * In profile mode the host's header view is made visible on every resume; hostActivity is
     * already set because onCreateView runs before onResume.
     */
    override fun onResume() {
        when(fragmentType){
            0->{
                super.onResume()
                (hostActivity as CompanyDetailsActivityOld).headerView?.visibility = View.VISIBLE
            }
            else -> super.onResume()
        }

    }

    /**
     * Relies on onCreateView having filled the fields for the same fragmentType, since each branch
     * casts them straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when(fragmentType){
            0->{
                val mLoggedTokens = AppPreferences.getAccessToken(hostActivity as CompanyDetailsActivityOld)
                // Without a stored access token no request is sent and the profile views keep
                // their layout defaults.
                if(mLoggedTokens!=null){
                    val req = ProductSearchRequest2()
                    if(sellerId!=null){
                        // A sellerId of "42" is sent as seller id 42, taking the place of
                        // DataHolder.currentFilterKey.
                        req.setSellerId(sellerId!!.toInt())
                    }else{
                        // A null currentFilterKey (the selected seller) passes null as the seller id.
                        req.setSellerId(DataHolder.currentFilterKey?.toInt())
                    }
                    // The JSON is only logged; the request object itself goes to the fetch.
                    val reqJson = Gson().toJson(req)
                    Log.d(TAG, "getCompanyProfileDetails:Req:$reqJson")
                    // This cast fails unless onCreateView ran in profile mode and stored the
                    // host's CompanyViewModel.
                    val companyViewModel = viewModel as CompanyViewModel
                    // The fetch runs on the IO dispatcher. The observer is tied to this fragment's
                    // view lifecycle.
                    liveData(IoDispatchers.IO) { FetchWithQueryState(this, companyViewModel, mLoggedTokens, req).run() }
                        .observe(viewLifecycleOwner, FunctionObserver(
                            ApiResponseHandler(this, 10), 8
                        ))
                }
            }
            else->{
                // Any failure in this branch, such as a host that is not SignInNewDesignActivity
                // or a failed binding cast, is logged and leaves the rest of the setup undone.
                try{
                    // SignInPasswordClickListener reads the form from binding and the login view model from viewModel.
                    binding = hostActivity
                    // activity is null when the fragment is detached; that, or a different host,
                    // makes this cast throw into the catch.
                    viewModel = (activity as SignInNewDesignActivity).getLoginViewModel()
                    ((hostActivity as PasswordFormBinding).mobile as TextInputEditText).visibility = View.VISIBLE
                    // If a cast inside setupListeners throws, the mobile pre-fill below is skipped
                    // as well.
                    setupListeners()
                    // Pre-fills with the raw text; unlike profile mode, sellerId need not be
                    // numeric here.
                    if(sellerId!=null){
                        ((hostActivity as PasswordFormBinding).mobile as TextInputEditText).setText(sellerId)
                    }
                }catch (e: Exception){
                    // Logged with its own fixed tag rather than TAG.
                    ErrorLogger.logException(
                        e,
                        "LWMPF_Mvk$123",
                        "onViewCreated"
                    )
                }

            }
        }

    }

    /**
     * Assumes sign-in mode: hostActivity must hold the form's PasswordFormBinding, or the first
     * cast throws ClassCastException, which onViewCreated catches. The second argument tells the
     * handlers apart: the click listeners get 0 to 4, and the text watchers get 0 for the mobile
     * field and 1 for the otp field.
     */
    fun setupListeners() {
        ((hostActivity as PasswordFormBinding).bindingGlobal as TextView).setOnClickListener(SignInPasswordClickListener(this,
            0))
        ((hostActivity as PasswordFormBinding).paint as TextView).setOnClickListener(SignInPasswordClickListener(this,
            1))
        ((hostActivity as PasswordFormBinding).mActivity as TextView).setOnClickListener(SignInPasswordClickListener(this,
            2))

        ((hostActivity as PasswordFormBinding).mobile as TextInputEditText).addTextChangedListener(EmailTextWatcher(this,
            0))
        ((hostActivity as PasswordFormBinding).otp as TextInputEditText).addTextChangedListener(EmailTextWatcher(this,
            1))

        ((hostActivity as PasswordFormBinding).binding as TextView).setOnClickListener(SignInPasswordClickListener(this,
            3))
        ((hostActivity as PasswordFormBinding).mActivity as TextView).setOnClickListener(SignInPasswordClickListener(this,
            4))
    }
    /**
     * Profile mode only: binding must be the PasswordFormBinding from onCreateView. Each section
     * is shown or hidden from its own data: the about text, the team list, the certificate list
     * and four office addresses. Any exception, such as a failed cast, is caught and logged under
     * TAG, and the views set before it keep their new state.
     */
    fun showProfileDetails(companyProfileRes: CompanyProfileRes) {
        try {
            val gsonString = Gson().toJson(companyProfileRes)
            Log.d(TAG, "showProfileDetails:$gsonString")
            // This local shadows the field; every view below is taken from it by a cast, so a
            // mismatched type throws into the catch.
            val binding = binding as PasswordFormBinding
            val txtAboutUS = binding.password as TextView
            val aboutUsDetails = binding.otp as ExpandableTextView

            val mTeamLayout = binding.mActivity as LinearLayout
            val mBusinessCertLayout = binding.newPassword as LinearLayout
            val mContentViewLayout = binding.bindingGlobal as LinearLayout

            // The office address rows are looked up inside the root layout
            val tableContactResponses = binding.mobile as RelativeLayout

            // findViewById returns null when the id is absent, and the cast to LinearLayout then
            // throws, ending the method in the catch.
            val mGlobalOfficeLayout = tableContactResponses.findViewById<LinearLayout>(R.id.mGlobalOfficeLayout) as LinearLayout
            val mBranchOfficeLayout = tableContactResponses.findViewById<LinearLayout>(R.id.mBranchOfficeLayout) as LinearLayout
            val mRegOfficeLayout = tableContactResponses.findViewById<LinearLayout>(R.id.mRegOfficeLayout) as LinearLayout
            val mHeadOfficeLayout = tableContactResponses.findViewById<LinearLayout>(R.id.mHeadOfficeLayout) as LinearLayout

            val mGlobalOfficeText = tableContactResponses.findViewById<TextView>(R.id.mGlobalOfficeText) as TextView
            val mBranchOfficeText = tableContactResponses.findViewById<TextView>(R.id.mBranchOfficeText) as TextView
            val mRegOfficeText = tableContactResponses.findViewById<TextView>(R.id.mRegOfficeText) as TextView
            val mHeadOfficeText  = tableContactResponses.findViewById<TextView>(R.id.mHeadOfficeText) as TextView

            // The heading is fixed text, set whatever the response holds.
            txtAboutUS.text = "About Us"
            val about = companyProfileRes.data.getAboutCompanyDt.sellerCompanyDescription
            // Falls back to the placeholder when the description is null, empty after
            // StringUtils.trim, or the literal text "null".
            if (about == null || TextUtils.isEmpty(
                    StringUtils.trim(about)
                        .toString()
                ) || TextUtils.equals(
                    StringUtils.trim(about).toString(),
                    "null"
                    )
            ) {
                aboutUsDetails.setText("No Details found")
            } else {
                // Shows the description as received, not the trimmed form used in the check.
                aboutUsDetails.setText("" + companyProfileRes.data.getAboutCompanyDt.sellerCompanyDescription)
            }
            //show team members
            if (companyProfileRes.data.getTeamCompanyDt.isEmpty()) {
                mTeamLayout.visibility = View.GONE
            } else {
                // The team list is set up only when there is at least one member.
                mTeamLayout.visibility = View.VISIBLE
                showTeamMembers(companyProfileRes.data.getTeamCompanyDt)
            }
            // An empty certificate list hides the whole section; showBusinessCertificates runs
            // only for a non-empty one.
            if (companyProfileRes.data.businessCertificates.isEmpty()) {
                mBusinessCertLayout.visibility = View.GONE
            } else {
                mBusinessCertLayout.visibility = View.VISIBLE
                showBusinessCertificates(companyProfileRes.data.businessCertificates)
            }

            // Shown first and hidden again at the end only if none of the four addresses is valid.
            mContentViewLayout.visibility = View.VISIBLE

            // StringBuilder.append turns a null field into the text "null", so null, "null" and ""
            // are all treated as missing by the check below.
            var gGlobalOffice = StringBuilder().append(companyProfileRes.data.getContactCompanyDt.globalHeadOffice).toString()
            val bValidGlobalOffice = !(gGlobalOffice == "null" || gGlobalOffice.length == 0)

            var aBranchOffice = StringBuilder().append(companyProfileRes.data.getContactCompanyDt.indBranOff).toString()
            // The branch office also treats "0" as missing; the other three offices would show "0"
            // as an address.
            val bValidBranchOffice = !(aBranchOffice == "null" || aBranchOffice.length == 0 || aBranchOffice == "0")

            var cRegOffice = StringBuilder().append(companyProfileRes.data.getContactCompanyDt.indRegOff).toString()
            val bValidRegOffice =  !(cRegOffice == "null" || cRegOffice.length == 0)

            var dHeadOffice = StringBuilder().append(companyProfileRes.data.getContactCompanyDt.indHeadOffice).toString()
            val bValidHeadOffice = !(dHeadOffice == "null" || dHeadOffice.length == 0)

            // Each valid address fills its text and shows its row; an invalid one hides the row
            // and leaves its text as it was.
            if( bValidGlobalOffice == true ) {
                mGlobalOfficeLayout.visibility = View.VISIBLE
                mGlobalOfficeText.text = gGlobalOffice
            }
            else {
                mGlobalOfficeLayout.visibility = View.GONE
            }

            if( bValidBranchOffice == true ) {
                mBranchOfficeLayout.visibility = View.VISIBLE
                mBranchOfficeText.text = aBranchOffice
            }
            else {
                mBranchOfficeLayout.visibility = View.GONE
            }

            if( bValidRegOffice == true ) {
                mRegOfficeLayout.visibility = View.VISIBLE
                mRegOfficeText.text = cRegOffice
            }
            else {
                mRegOfficeLayout.visibility = View.GONE
            }

            if( bValidHeadOffice == true ) {
                mHeadOfficeLayout.visibility = View.VISIBLE
                mHeadOfficeText.text = dHeadOffice
            }
            else {
                mHeadOfficeLayout.visibility = View.GONE
            }

            // Example: only the registered office valid gives true, so the content layout stays
            // visible; all four missing hides it.
            val bValidAll = bValidGlobalOffice || bValidBranchOffice || bValidRegOffice || bValidHeadOffice
            if( bValidAll == false ) {
                mContentViewLayout.visibility = View.GONE
            }

        }catch (e: Exception){
            // Logged under TAG; the method then returns with the views left as far as it got.
            ErrorLogger.logException(e, TAG, "showProfileDetails")
        }

    }

    /**
     * Copies the list into a new ArrayList for the adapter, so later changes to the caller's list
     * do not reach it. Expects profile mode: paint must be a RecyclerView and hostActivity a
     * CompanyDetailsActivityOld. A failed cast propagates to showProfileDetails, whose catch logs
     * it.
     */
    fun showTeamMembers(teamCompanyDetails: List<Any>) {
        val modelList = ArrayList(teamCompanyDetails)
        val binding = binding as PasswordFormBinding
        val teamRecyclerView = binding.paint as RecyclerView
        // A horizontal list, not reversed, with items in list order.
        teamRecyclerView.layoutManager = LinearLayoutManager(hostActivity as CompanyDetailsActivityOld, LinearLayoutManager.HORIZONTAL, false)
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need no relayout of the list itself.
        teamRecyclerView.setHasFixedSize(true)
        teamRecyclerView.adapter = DocumentsTeamAdapter(hostActivity as CompanyDetailsActivityOld, modelList)
    }

    /**
     * The same horizontal list setup as showTeamMembers, but for the certificate RecyclerView and
     * with a RecyclerAttachment attached after the adapter. Failures are logged here under TAG
     * instead of reaching showProfileDetails.
     */
    fun showBusinessCertificates(teamCompanyDetails: List<Any>) {
        try {
            // The JSON is only logged.
            val gsonString = Gson().toJson(teamCompanyDetails)
            Log.d(TAG, "showBusinessCertificates: $gsonString")

            val binding = binding as PasswordFormBinding
            var businessRecyclerView = binding.binding as RecyclerView
            businessRecyclerView.layoutManager = LinearLayoutManager(hostActivity as CompanyDetailsActivityOld, LinearLayoutManager.HORIZONTAL, false)
            businessRecyclerView.setHasFixedSize(true)

            // No copy is made: the list must already be an ArrayList, otherwise this cast throws
            // and the adapter is never set.
            val modelList = teamCompanyDetails as ArrayList<Any>

            businessRecyclerView.adapter = DocumentsTeamAdapter(hostActivity as CompanyDetailsActivityOld, modelList)

            RecyclerAttachment(1).attachToRecyclerView(businessRecyclerView)
        } catch (e: Exception) {
            ErrorLogger.logException(
                e,
                TAG,
                "showBusinessCertificates"
            )
        }
    }
    /**
     * Sign-in mode only: restyles the mobile field from a status string. When
     * AppUtils.isBlankTrimmed returns true it gets the error background and the status view is
     * cleared and hidden; "typing" gets the typing background, also with the view hidden; any
     * other text gets the success background and is shown in the password view.
     */
    fun showPrimaryFieldStatus(status: String?) {
        if (AppUtils.isBlankTrimmed(status)) {
            ((hostActivity as PasswordFormBinding).mobile as TextInputEditText).setBackgroundResource(R.drawable.error_edit_text_background)
            ((hostActivity as PasswordFormBinding).password as TextView).text = ""
            ((hostActivity as PasswordFormBinding).password as TextView).visibility = View.GONE
        } else if (status == "typing") {
            ((hostActivity as PasswordFormBinding).mobile as TextInputEditText).setBackgroundResource(R.drawable.typing_edit_text_background)
            ((hostActivity as PasswordFormBinding).password as TextView).text = ""
            ((hostActivity as PasswordFormBinding).password as TextView).visibility = View.GONE
        } else {
            ((hostActivity as PasswordFormBinding).mobile as TextInputEditText).setBackgroundResource(R.drawable.success_edit_text_background)
            ((hostActivity as PasswordFormBinding).password as TextView).text = status
            ((hostActivity as PasswordFormBinding).password as TextView).visibility = View.VISIBLE
        }
    }

    /**
     * The same three states for the otp field, with the text shown in newPassword. Here only a
     * null or zero-length status counts as empty, so a status of " " takes the success branch and
     * is shown.
     */
    fun showSecondaryFieldStatus(status: String?) {
        if (TextUtils.isEmpty(status)) {
            ((hostActivity as PasswordFormBinding).otp as TextInputEditText).setBackgroundResource(R.drawable.error_edit_text_background)
            ((hostActivity as PasswordFormBinding).newPassword as TextView).text = ""
            ((hostActivity as PasswordFormBinding).newPassword as TextView).visibility = View.GONE
        } else if (status == "typing") {
            ((hostActivity as PasswordFormBinding).otp as TextInputEditText).setBackgroundResource(R.drawable.typing_edit_text_background)
            ((hostActivity as PasswordFormBinding).newPassword as TextView).text = ""
            ((hostActivity as PasswordFormBinding).newPassword as TextView).visibility = View.GONE
        } else {
            ((hostActivity as PasswordFormBinding).otp as TextInputEditText).setBackgroundResource(R.drawable.success_edit_text_background)
            ((hostActivity as PasswordFormBinding).newPassword as TextView).text = status
            ((hostActivity as PasswordFormBinding).newPassword as TextView).visibility = View.VISIBLE
        }
    }

    /**
     * Inflates the layout for fragmentType and fills the fields that onViewCreated and the show
     * methods read. A required view that is missing throws a NullPointerException naming its
     * resource id before any view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return when(fragmentType){
            0->{
                // Inflated against the container so the root's layout parameters apply, but not
                // attached, because the fragment manager adds the returned view itself.
                val view: View = inflater.inflate(R.layout.fragment_company_profile_old, container,  false)
                val txt_companyvalueAbout: ExpandableTextView = view.findViewById(R.id.txt_companyvalueAbout) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_companyvalueAbout)}")
                val txt_companyAbout: TextView = view.findViewById(R.id.txt_companyAbout) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_companyAbout)}")
                val mBusinessCertificateLayout: LinearLayout = view.findViewById(R.id.mBusinessCertificateLayout) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mBusinessCertificateLayout)}")
                val mBCertificaterecyclerView: RecyclerView = view.findViewById(R.id.mBCertificaterecyclerView) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mBCertificaterecyclerView)}")
                val mContentViewLayout: LinearLayout = view.findViewById(R.id.mContentViewLayout) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mContentViewLayout)}")
                // Required by the layout, but not kept in the binding
                view.findViewById<LinearLayout>(R.id.mTeamHeaderLayout) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mTeamHeaderLayout)}")
                val mTeamLayout: LinearLayout = view.findViewById(R.id.mTeamLayout) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mTeamLayout)}")
                val mTeamRecyclerView: RecyclerView = view.findViewById(R.id.mTeamRecyclerView) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mTeamRecyclerView)}")

                // The root must be a RelativeLayout or this cast throws.
                binding = PasswordFormBinding(view as RelativeLayout, txt_companyvalueAbout, txt_companyAbout, mBusinessCertificateLayout, mBCertificaterecyclerView, mContentViewLayout, mTeamLayout, mTeamRecyclerView)

                // Set here, before onViewCreated and onResume cast it; a host other than
                // CompanyDetailsActivityOld throws.
                hostActivity = activity as CompanyDetailsActivityOld
                viewModel = (hostActivity as CompanyDetailsActivityOld).getViewModel()

                view
            }
            else->{
                // Inflated with no parent, so the root's layout_ attributes are not turned into
                // layout parameters; the returned view is still attached by the fragment manager.
                val view = layoutInflater.inflate(R.layout.activity_sign_in_main, null, false)

                val mOTPValue: TextInputEditText = view.findViewById(R.id.mOTPValue) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mOTPValue)}")
                val mNewPasswordValue: TextInputEditText = view.findViewById(R.id.mNewPasswordValue) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mNewPasswordValue)}")
                // Required by the layout, but not kept in the binding
                view.findViewById<TextInputLayout>(R.id.mBuyerTWrapper) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mBuyerTWrapper)}")
                view.findViewById<TextInputLayout>(R.id.mNewPWrapper) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mNewPWrapper)}")
                val mPwBuyerText: TextView = view.findViewById(R.id.mPwBuyerText) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mPwBuyerText)}")
                val mPnBuyerText: TextView = view.findViewById(R.id.mPnBuyerText) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mPnBuyerText)}")
                val mOTPText: TextView = view.findViewById(R.id.mOTPText) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mOTPText)}")
                view.findViewById<TextView>(R.id.mNewPsdText) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mNewPsdText)}")
                view.findViewById<TextView>(R.id.mBuyerTWrapperLastName) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mBuyerTWrapperLastName)}")
                val mFNameText: TextView = view.findViewById(R.id.mFNameText) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mFNameText)}")
                val mPwBuyerForgotPsd: TextView = view.findViewById(R.id.mPwBuyerForgotPsd) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mPwBuyerForgotPsd)}")
                val mTermsConditionsText: TextView = view.findViewById(R.id.mTermsConditionsText) ?: throw NullPointerException ("Missing required view with ID: ${view.resources.getResourceName(R.id.mTermsConditionsText)}")

                // The sign-in form's binding goes into hostActivity, not binding; onViewCreated
                // copies it over later. The root must be a ConstraintLayout or this cast throws.
                hostActivity = PasswordFormBinding(view as ConstraintLayout,
                    mOTPValue, mNewPasswordValue,
                    mPwBuyerText, mPnBuyerText, mOTPText,
                    mFNameText, mPwBuyerForgotPsd,
                    mTermsConditionsText)
                view
            }
        }

    }

    /** The sign-in mode's host, the sign-in screen that the login reply is handed to. */
    val signInActivity: Any?
        get() = activity

    companion object {
        /**
         * The log tag for the profile code's Log.d calls and ErrorLogger reports.
         */
        private const val TAG = "ComProfFragOld_Mvk$123"
    }

    /** The sign-in screen that opened the sign-in mode (SignInNewDesignActivity.showSocialFragment). */
    @JvmField
    var listener: Any? = null

    /** The value the sign-in mode pre-fills in the mobile field: sellerId. */
    var inputValue: String?
        get() = sellerId
        set(value) {
            // inputValue and sellerId share one storage, and it takes effect only if set before
            // onViewCreated reads it.
            sellerId = value
        }
    /** Profile mode: asks for the company profile again, the same request onViewCreated sends. */
    fun reloadProfile() {
        // No view yet, or one already destroyed, means there is nothing to reload.
        val v = view ?: return
        // Only profile mode reloads. Each call makes a new LiveData and observer on the current
        // view lifecycle, while earlier ones stay until that lifecycle ends.
        if (fragmentType == 0) onViewCreated(v, null)
    }
}
