/*
 * Handles the two LiveData streams that CompanyContactsFragment observes, choosing by kind. Kind 0
 * stores the liked state in the fragment and sets a drawable on subCompanyNameBinding.b. Any other
 * kind rebinds the company profile and rebuilds the contacts list. It reads the fragment's
 * binding, subCompanyNameBinding and activityCDA, so it can only run after onCreateView has set
 * them.
 */
package app.company.contacts

import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeSectionAdapter
import app.company2.CompanyDetails
import com.raldarel.melsalia.R
import app.logging.ErrorLogger

class CompanyContactsObserver(val fragment: CompanyContactsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a non-null Int; anything else makes this cast throw.
                val liked = value as Int
                fragment.isLiked = liked
                Log.d("ComContactsFrag_Mvk\$123", "companyLikedLiveData Observed")
                if (fragment.isLiked == 1) {
                    (fragment.subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.favourite_filled)
                } else {
                    (fragment.subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.favourite_border)
                }
            }
            else -> {
                val it = value as CompanyDetails?
                Log.d("ComContactsFrag_Mvk\$123", "liveDataCompanyData Observed")
                // A null value throws here, outside any catch in this method.
                fragment.bindCompanyProfile(it!!)
                val detailsList = it.companyContactDetailsList
                if (detailsList != null) {
                    Log.d("ComContactsFrag_Mvk\$123", "initRecyclerViews")
                    try {
                        // Each emission builds a fresh layout manager and adapter, replacing the
                        // previous ones; a null list leaves the old adapter in place.
                        val layoutManager = LinearLayoutManager(fragment.activityCDA, LinearLayoutManager.VERTICAL, false)
                        (fragment.binding.newPassword as RecyclerView).layoutManager = layoutManager

                        val adapter = HomeSectionAdapter(fragment.activityCDA, detailsList, 0)

                        (fragment.binding.newPassword as RecyclerView).adapter=adapter
                    } catch (e: Exception) {
                        ErrorLogger.logException(e,"ComContactsFrag_Mvk\$123","bindCompanyProfile")
                    }


                } else {
                    Log.d("ComContactsFrag_Mvk\$123", "companyContactDetailsList is empty")
                }
            }
        }
    }
}
