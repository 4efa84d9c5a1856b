/*
 * Acts as a callback for the company home fragment, with the constructor's kind deciding what the
 * received value means. Kind 0 takes a Resource wrapping a CompanyResponse. While loading it shows
 * the activity's loading state, and on an error or a non-200 status it shows imageTwo and hides
 * imageOne and headerBinding. On success it pushes the data into the view model's LiveData, stores
 * the profile and basic details on the fragment, and calls setupSellerDetails and setupAdapter.
 * Any other kind takes an Int favourite flag, saves it on the fragment and swaps the image on
 * subCompanyNameBinding.b.
 */
package app.company.contacts

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.company2.CompanyResponse
import app.network.Resource
import com.google.gson.Gson
import app.logging.ErrorLogger

class CompanyResultHandler(
    private val fragment: CompanyHomeFragment2,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A null value is skipped by the safe call. The cast runs before the try block, so a
            // value that is not a Resource is not caught here.
            0 -> (p1 as Resource<*>?)?.let { res ->
                try {
                    // The whole resource is serialised with Gson only for the debug log.
                    Log.d("CompHomeFrag_Mvk$123", "fetchSellerAccountDetails Res:${Gson().toJson(res)}")

                    when (res.status) {
                        Resource.Status.SUCCESS -> {
                            fragment.companyActivity?.showContent()
                            val response = res.data as CompanyResponse?
                            response?.let {
                                // A missing status counts as a failure, so only an explicit 200
                                // takes the success layout. For example, status 404 shows imageTwo
                                // with it.message as its text.
                                if (it.status == null || it.status != 200) {

                                    (fragment.binding.imageOne as View).visibility = View.GONE
                                    (fragment.binding.headerBinding as View).visibility = View.GONE
                                    (fragment.binding.imageTwo as View).visibility = View.VISIBLE
                                    (fragment.binding.imageTwo as TextView).text = it.message
                                    fragment.companyActivity?.showContent()
                                    Log.d("CompHomeFrag_Mvk$123", "Error Message: ${it.message}")
                                } else {
                                    (fragment.binding.imageOne as View).visibility = View.VISIBLE
                                    (fragment.binding.headerBinding as View).visibility = View.VISIBLE
                                    (fragment.binding.imageTwo as View).visibility = View.GONE

                                    val dataResponse = it.data
                                    // setValue requires the main thread, so this handler must be
                                    // invoked there.
                                    fragment.viewModel?.companyDetailsLiveData?.setValue(dataResponse)
                                    fragment.viewModel?.companyNameLiveData?.setValue(dataResponse?.companyProfile?.sellerCompanyName)

                                    // These are stored before setupSellerDetails is called, and
                                    // CompanyClickListener reads the same fields when enquiry or
                                    // share is tapped.
                                    fragment.sellerCompany = dataResponse?.companyProfile
                                    fragment.sellerDetails = dataResponse?.companyBasicDetails

                                    fragment.setupSellerDetails()

                                    // The adapter is only set up when the details list is
                                    // non-null.
                                    dataResponse?.companyProfileDetailsList?.let { prList ->
                                        fragment.setupAdapter(prList)
                                    }
                                }
                            }
                        }
                        // Unlike a non-200 reply, the error text is only logged here and
                        // imageTwo's text is left unchanged.
                        Resource.Status.ERROR -> {
                            fragment.companyActivity?.showContent()
                            (fragment.binding.imageOne as View).visibility = View.GONE
                            (fragment.binding.headerBinding as View).visibility = View.GONE
                            (fragment.binding.imageTwo as View).visibility = View.VISIBLE
                            Log.d("CompHomeFrag_Mvk$123", "Error Message: ${res.message}")
                        }
                        Resource.Status.LOADING -> {
                            fragment.companyActivity?.showLoading()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions inside the status handling, such as a failed CompanyResponse
                    // cast, are logged, and any view changes already made stay in place.
                    ErrorLogger.logException(e, "CompHomeFrag_Mvk$123", "getCompanyDetails:Exception")
                }
            }
            else -> {
                // The value must be an Int, and 1 means favourite. CompanyClickListener kind 1
                // reads this field to decide whether to send 0 or 1.
                fragment.favourite = p1 as Int
                Log.d("CompHomeFrag_Mvk$123", "companyLikedLiveData Observed")
                // Any value other than 1 selects the second drawable.
                if (fragment.favourite==1) {
                    (fragment.subCompanyNameBinding.b as ImageView).setImageResource(2131231236)
                } else {
                    (fragment.subCompanyNameBinding.b as ImageView).setImageResource(2131231237)
                }
            }
        }
    }
}
