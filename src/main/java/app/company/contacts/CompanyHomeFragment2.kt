/*
 * Shows one company's home page inside CompanyDetailsActivity, and borrows that activity's view
 * model along with the company id from the fragment arguments. Once the view exists, it starts a
 * details fetch, observes the shared detailsLiveData and attaches click listeners. Both result
 * streams go to a CompanyResultHandler through an ObserverWrapper. setupSellerDetails only reads
 * the sellerCompany and sellerDetails fields, so they must be filled before it is called.
 */
package app.company.contacts

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HomeSectionAdapter
import app.company2.CompanyProfile
import app.company2.SellerDetails
import app.coroutines.IoDispatchers
import app.listeners.ObserverWrapper
import app.loader.CompanyViewModel
import app.model.ProductSearchRequest2
import app.network.AppPreferences
import app.network.NetworkUtils
import app.ui.binding.CompanyHomeBinding
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import data.DataHolder

class CompanyHomeFragment2 : Fragment() {

    /**
     * This is the host activity's view model, assigned in onCreate; while it is null the safe
     * calls skip the fetch and the observation without any error.
     */
    var viewModel: CompanyViewModel? = null
    lateinit var binding: CompanyHomeBinding
    /**
     * The company id comes from the "companyId" argument and must be numeric, because it is parsed
     * with toInt; when it is null, fetchCompanyDetails falls back to a filter key or the admin
     * user id.
     */
    private var companyId: String? = null
    var sellerUserId: String? = null
    private var companyDetailsActivity: CompanyDetailsActivity? = null
    /** The host company page, as the click and result handlers name it. */
    val companyActivity: CompanyDetailsActivity? get() = companyDetailsActivity
    lateinit var subCompanyNameBinding: MultiLayoutBinding
    var sellerCompany: CompanyProfile? = null
    var sellerDetails: SellerDetails? = null
    /**
     * Holds isFavourite parsed to an Int, and stays 0 until setupSellerDetails sees a non-null
     * value.
     */
    var favourite = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws unless the host is CompanyDetailsActivity, so this fragment works only
        // inside that activity.
        val detailsActivity = activity as CompanyDetailsActivity
        companyDetailsActivity = detailsActivity
        viewModel = detailsActivity.viewModel
        arguments?.let { 
            companyId = it.getString("companyId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CompanyHomeBinding.inflate(inflater, container, false).also {
        binding = it
        // Built in onCreateView from the same inflated root, so it is ready before onViewCreated
        // attaches a listener through it.
        subCompanyNameBinding = it.run { MultiLayoutBinding.j(root) }
    }.root

    /**
     * Needs onCreate and onCreateView to have run, because it uses companyDetailsActivity!! and
     * binding; each call swaps in a new HomeSectionAdapter over dataList.
     */
    fun setupAdapter(dataList: ArrayList<*>) {
        binding.run {
            detailText.setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(companyDetailsActivity)
            detailText.layoutManager = linearLayoutManager
            val adapter = HomeSectionAdapter(companyDetailsActivity!!, dataList, 0)
            detailText.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            
            // The fetch is started before detailsLiveData is observed, and each source gets its
            // own CompanyResultHandler with a different second argument.
            fetchCompanyDetails()
            viewModel?.detailsLiveData?.observe( viewLifecycleOwner, ObserverWrapper(17, CompanyResultHandler(
                this, 1
            )))

            binding.cardOne.setOnClickListener(CompanyClickListener(this,0))
            (subCompanyNameBinding.b as ImageView).setOnClickListener(CompanyClickListener(this,1))

        }
        catch (e: Exception){
            ErrorLogger.logError(e, "CompHomeFrag_Mvk$123","onViewCreated:Exception")
        }
    }

    fun fetchCompanyDetails() {
        
        val authToken = AppPreferences.getAccessToken(companyDetailsActivity!!)
        // Without an access token nothing is shown or fetched, and no dialog appears.
        if (authToken != null) {
            // Content is shown before the network check, so when offline the content still appears
            // under the no-network dialog.
            companyDetailsActivity?.showContent()
            if (NetworkUtils.isOnline(companyDetailsActivity!!)) {
                try {
                    
                    val sellerInfo = ProductSearchRequest2()
                    // Records the id text actually sent; for example, companyId "42" sets seller
                    // id 42 and fetches with "42".
                    var sellerIdText = companyId ?: ""
                    if (companyId != null) {
                        sellerInfo.setSellerId(companyId!!.toInt())
                    }
                    else {
                        var filterKey = DataHolder.currentFilterKey!!
                        // Without a usable filter key the admin user id serves as seller id
                        if(TextUtils.isEmpty(filterKey.trim()) || TextUtils.equals(filterKey.trim(), "null"))
                        {filterKey=""+DataHolder.appSettings?.pkAdminUserID}
                        sellerIdText = filterKey
                        Log.d("CompHomeFrag_Mvk$123", "Seller ID:${DataHolder.appSettings?.pkAdminUserID} ")
                        try
                        {
                            sellerInfo.setSellerId(filterKey.toInt())
                        }
                        catch (e: Exception) {
                            Log.d("CompHomeFrag_Mvk$123","getFetchSellerAccountDetails: Exception:"+e.message)
                        }

                    }
                    val profileJson = Gson().toJson(sellerInfo)
                    Log.d("CompHomeFrag_Mvk$123","fetchSellerAccountDetails Req:$profileJson")
                    
                    viewModel?.let {
                        // The fetch uses the argument id, or the fallback seller id when there
                        // is no argument id.
                        val companyId = sellerIdText

                        val handler = CompanyResultHandler(
                            this, 0
                        )
                        // The liveData builder runs the block on the IO dispatcher once an
                        // observer is active and emits a single result; every call to this method
                        // creates a new LiveData and a new observer.
                        val companyFlowData = liveData(IoDispatchers.io) {
                            emit(it.fetchCompanyDetails(authToken, companyId))
                        }
                        // viewLifecycleOwner exists only between onCreateView and onDestroyView;
                        // outside that window it throws, and the catch below logs the exception.
                        companyFlowData.observe(
                            viewLifecycleOwner, ObserverWrapper(
                                17, handler
                            )
                        )
                    }

                } catch (e: Exception) {
                    ErrorLogger.logError(e, "CompHomeFrag_Mvk$123", "getCompanyDetailsApi:Exception")
                }
            } else {
                companyDetailsActivity?.showNoNetworkDialog(false)
            }
        }
    } 

     /**
      * The company part and the seller part each run only when their own field is non-null, so
      * either one can render alone.
      */
     fun setupSellerDetails() {
        var cp: CompanyProfile? = sellerCompany
        if (cp != null) {
            // String concatenation turns a null sellerDetails or a null seller id into the text
            // "null".
            sellerUserId=""+ sellerDetails?.sellerUserId
            binding.imageOne.visibility = View.VISIBLE
            binding.headerBinding.visibility = View.VISIBLE
            binding.imageTwo.visibility = View.GONE
            val context = binding.root.context
            Glide.with(context).load(sellerCompany?.sellerCompanyLogo).placeholder(R.drawable.logocompany)
                .into(subCompanyNameBinding.a as ShapeableImageView)
            (subCompanyNameBinding.d as TextView).text = (cp.sellerCompanyName
                ?: "")
            (subCompanyNameBinding.e as TextView).text = (cp.sellerBusinessType
                ?: "")

            binding.titleText.setOnClickListener(CompanyClickListener(this,2))
        }
        val details = sellerDetails
        if (details != null) {
            val res = details.isFavourite
            if (res != null) {
                // "1" gives favourite 1 and the selected icon, while "0" gives 0 and the
                // unselected icon.
                favourite=res.toInt()
                if (res == "1") {
                    (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.ic_favourite_by_company_user)
                }
                else {
                    (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.ic_favourite_unselected)
                }
            } //eo-if(favourite)
            (subCompanyNameBinding.f as TextView).text = details.experienceYears ?: ""
            (subCompanyNameBinding.c as ImageView).setOnClickListener(CompanyClickListener(this,3))
            val profileJson = Gson().toJson(details)
            Log.d("CompHomeFrag_Mvk$123","companyBasicDetails:$profileJson")
            
            // Null name or role fields fall back to fixed placeholder texts.
            binding.footerBinding.text = details.sellerUserName ?: "Dummy name"
            binding.subtitleText.text = details.sellerRole ?: "Dummy role"
            // The logocompany placeholder is shown in cardTwo while the profile image loads.
            Glide.with(binding.root.context)
                .load(details.sellerProfileImage)
                .placeholder(R.drawable.logocompany)
                .into(binding.cardTwo)
            Log.d("CompHomeFrag_Mvk$123","bindCompanyProfile:end")
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
