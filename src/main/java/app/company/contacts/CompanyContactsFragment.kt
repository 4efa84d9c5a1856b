/*
 * Builds the contacts screen of a company details page from a view model owned by the host
 * CompanyDetailsActivity. onCreate takes that view model. onCreateView inflates the layout and
 * wraps its checked children in binding and subCompanyNameBinding. onViewCreated binds any company
 * data already loaded, then observes two LiveData sources through CompanyContactsObserver: kind 0
 * handles the liked state, and kind 1 rebinds the profile and fills the contacts list. As a
 * result, bindCompanyProfile runs both directly and on each data change, and binding must be set
 * before any of this reads it.
 */
package app.company.contacts

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.company2.CompanyDetails
import app.listeners.ActionClickListener3
import app.listeners.ObserverWrapper
import app.adapters2.MultiActionClickListener
import app.listeners3.PasswordFormBinding
import app.loader.CompanyViewModel
import app.logging.ErrorLogger
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.MultiLayoutBinding
import views.ViewFinder

class CompanyContactsFragment : Fragment() {
    /**
     * Assigned in both onCreate and onCreateView, and used by CompanyContactsObserver as the
     * Context for the contacts list's layout manager and adapter.
     */
    lateinit var activityCDA: CompanyDetailsActivity
    lateinit var binding: PasswordFormBinding
    lateinit var subCompanyNameBinding: MultiLayoutBinding
    lateinit var viewModel : CompanyViewModel
    /**
     * Holds the last value from companyLikedLiveData, written by the kind 0 observer; 1 selects
     * the favourite_filled drawable and any other value selects favourite_border.
     */
    var isLiked = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_company_contacts, container, false)
        // id of the child looked up last, reported if it is missing
        var missingId = 2131362607
        // Each required child is looked up in turn, and the next lookup runs only if the previous
        // one succeeded. Its id is stored in missingId first, so a null ends the chain with that
        // id in hand. For example, if the lookup of 2131363093 returns null, missingId already
        // holds 2131363093, and that resource name goes into the exception message.
        val profileImage = ViewFinder.findChildViewById(rootView, 2131362607) as ShapeableImageView?
        if (profileImage != null) {
            missingId = 2131362664
            val subCompanyView = ViewFinder.findChildViewById(rootView, 2131362664)
            if (subCompanyView != null) {
                MultiLayoutBinding.j(subCompanyView)
                missingId = 2131362718
                val contentLayout = ViewFinder.findChildViewById(rootView, 2131362718) as LinearLayout?
                if (contentLayout != null) {
                    missingId = 2131363093
                    val contactsList = ViewFinder.findChildViewById(rootView, 2131363093) as RecyclerView?
                    if (contactsList != null) {
                        missingId = 2131363686
                        val profileButton = ViewFinder.findChildViewById(rootView, 2131363686) as TextView?
                        if (profileButton != null) {
                            missingId = 2131363737
                            val emptyText = ViewFinder.findChildViewById(rootView, 2131363737) as TextView?
                            if (emptyText != null) {
                                missingId = 2131364039
                                val userNameText = ViewFinder.findChildViewById(rootView, 2131364039) as TextView?
                                if (userNameText != null) {
                                    missingId = 2131364040
                                    val roleText = ViewFinder.findChildViewById(rootView, 2131364040) as TextView?
                                    if (roleText != null) {
                                        // The inflated root must be a RelativeLayout, or this cast
                                        // throws ClassCastException.
                                        val rootLayout = rootView as RelativeLayout
                                        binding = PasswordFormBinding(rootLayout, profileImage, contentLayout, contactsList,
                                            profileButton, emptyText, userNameText, roleText)
                                        // Must follow the binding assignment, because it reads
                                        // binding.mobile.
                                        subCompanyNameBinding=MultiLayoutBinding.j(binding.mobile as RelativeLayout)
                                        activityCDA = activity as CompanyDetailsActivity
                                        return rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // If the host is not a CompanyDetailsActivity, the cast throws and is only logged, leaving
        // viewModel unset; the catch in onViewCreated then logs the failed access to it.
        try {
            activityCDA = activity as CompanyDetailsActivity
            viewModel = activityCDA.viewModel
        } catch (e: Exception) {
            ErrorLogger.logException(e,"ComContactsFrag_Mvk\$123","onCreate")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {

            var companyDetails: CompanyDetails? = null
            // With data present, the profile is bound now and binding.password is shown. Otherwise
            // binding.password goes INVISIBLE, keeping its layout space, and bindingGlobal is
            // shown until data arrives.
            if (viewModel.liveDataCompanyData.value != null) {
                Log.d("ComContactsFrag_Mvk\$123", "liveDataCompanyData Added")
                companyDetails = viewModel.liveDataCompanyData.value
                bindCompanyProfile(companyDetails!!)
                (binding.password as LinearLayout).visibility=View.VISIBLE
                (binding.bindingGlobal as TextView).visibility=View.GONE
            }
            else{
                (binding.password as LinearLayout).visibility=View.INVISIBLE
                (binding.bindingGlobal as TextView).visibility=View.VISIBLE
            }

            // The fragment view is the lifecycle owner, so these observers live as long as the
            // fragment view, not the activity.
            viewModel.companyLikedLiveData.observe(viewLifecycleOwner, ObserverWrapper(14,CompanyContactsObserver(this, 0)))

            // LiveData hands a new observer its current value once the owner is started, so with
            // data already present, bindCompanyProfile runs a second time through this observer.
            viewModel.liveDataCompanyData.observe(viewLifecycleOwner,ObserverWrapper(14, CompanyContactsObserver(this,1)))

        } catch (e: Exception) {
            ErrorLogger.logException(e,"ComContactsFrag_Mvk\$123","onViewCreated")
        }
    }




    /**
     * Any exception here is logged, and whatever was bound before the failure stays on screen.
     * Null basic details give empty texts and the placeholder image. A null profile skips the
     * whole company block, so those views keep their earlier content.
     */
    fun bindCompanyProfile(companyDetails: CompanyDetails) {
        try {
            (binding.password as LinearLayout).visibility=View.VISIBLE
            (binding.bindingGlobal as TextView).visibility=View.GONE

            Glide.with((binding.mobile as RelativeLayout).context).load(companyDetails.getCompanyBasicDetails()?.sellerProfileImage)
                .placeholder(R.drawable.ic_menu_profile_placeholder)
                .into(binding.otp as ShapeableImageView)
            Log.d("ComContactsFrag_Mvk\$123", "bindCompanyProfile")
            (binding.mActivity as TextView).setText( companyDetails.getCompanyBasicDetails()?.sellerUserName ?: "")
            (binding.paint as TextView).setText( companyDetails.getCompanyBasicDetails()?.sellerRole ?: "")
            companyDetails.getCompanyProfile()?.let { profile ->
                Glide.with((binding.mobile as RelativeLayout).context).load(profile.sellerCompanyLogo)
                    .placeholder(R.drawable.ic_menu_profile_placeholder)
                    .into(subCompanyNameBinding.a as ShapeableImageView)

                (subCompanyNameBinding.d as TextView).setText(profile.sellerCompanyName ?: "")
                (subCompanyNameBinding.e as TextView).setText(profile.sellerBusinessType ?: "")
                (binding.binding as TextView).visibility=View.VISIBLE
                (binding.binding as TextView).setOnClickListener(ActionClickListener3(this,profile,companyDetails,11))

                // A favourite flag of "1" sets favourite_filled on b and any other string sets
                // favourite_border. A null flag leaves b unchanged, and the kind 0 observer can
                // overwrite it later.
                companyDetails.companyBasicDetails?.let {basicDetails->
                    basicDetails.isFavourite()?.let {fav->
                        when (fav) {
                            "1" -> {
                                (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.favourite_filled)
                            }
                            else -> {
                                (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.favourite_border)
                            }
                        }
                    }

                    (subCompanyNameBinding.f as TextView).setText(basicDetails.experienceYears.let {
                        // Same as experienceYears ?: "", so a missing value shows an empty text.
                        it?:""
                    })


                    (subCompanyNameBinding.b as ImageView).setOnClickListener(
                        MultiActionClickListener(
                            5,this,basicDetails))
                    (subCompanyNameBinding.c as ImageView).setOnClickListener(
                        ActionClickListener3(this,basicDetails,profile,12))
                }
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e,"ComContactsFrag_Mvk\$123","bindCompanyProfile")
        }

    }



    override fun onResume() {
        super.onResume()
        // fails when the host activity was never attached
        activityCDA
    }

}
