/*
 * Shows a read-only summary of the school profile already held by the activity's
 * SchoolProfileViewModel. onCreate copies the school details out of the view model's current
 * value. onViewCreated then wires the back icon and fills the text views from that copy through
 * showSchoolDetails. Nothing is observed, so the screen shows only data loaded before the fragment
 * was created.
 */
package app.myprofile.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.logging.ErrorLogger
import app.myprofile.SchoolProfileViewModel
import app.ui.binding.HomeScreenBinding
import com.bumptech.glide.TextChecks
import unnamed.SchoolDetails

class SchoolDetailFragment : Fragment() {

    /**
     * The view model is scoped to the activity through ownerProducer, so this fragment shares the
     * activity's instance and any data loaded into it.
     */
    private val viewModel: SchoolProfileViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    lateinit var binding: HomeScreenBinding
    /**
     * This stays null when no details were loaded. In that case onViewCreated only logs, and the
     * views keep their layout defaults.
     */
    var schoolDetails: SchoolDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The value is read once. A null at any level, from schoolProfile down to schoolDetails,
        // leaves schoolDetails unchanged.
        viewModel.schoolProfile?.let { liveData ->
            val res = liveData.value
            val data = res?.data
            val details = data?.schoolDetails
            if (details != null) {
                schoolDetails = details
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            binding.iconView.setOnClickListener {
                // Pops the activity's fragment back stack instead of finishing the activity.
                requireActivity().supportFragmentManager.popBackStack()
            }
            if (schoolDetails != null) {
                showSchoolDetails(schoolDetails!!)
            } else {
                Log.d("SchoolDetailFrag_Mvk\$123", "School Details  are Empty")
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e, "SchoolDetailFrag_Mvk\$123","onViewCreated")
        }
    }

    /**
     * If this is called before onCreateView sets binding, the lateinit access throws and the
     * exception is only logged.
     */
    fun showSchoolDetails(schoolDetails: SchoolDetails) {
        try {
            (binding.ratingView as TextView).text = schoolDetails.schoolName ?: ""
            // A blank udiseCode or pincode clears its field. Other null fields fall back to an
            // empty string.
            if (TextChecks.isBlank(schoolDetails.udiseCode)) {
                (binding.toolbar as TextView).text =""
            } else {
                (binding.toolbar as TextView).text = "${schoolDetails.udiseCode ?: ""}"
            }
            if (TextChecks.isBlank(schoolDetails.pincode)) {
                (binding.subtitleView as TextView).text =""
            } else {
                (binding.subtitleView as TextView).text = "${schoolDetails.pincode ?: ""}"
            }
            (binding.cityNameView as TextView).text = schoolDetails.cityName ?: ""
            (binding.footerView as TextView).text = schoolDetails.stateName ?: ""
            (binding.loadingView as TextView).text = schoolDetails.countryName ?: ""
            (binding.shimmerLayout as TextView).text = schoolDetails.street ?: ""
            (binding.titleView as TextView).text = schoolDetails.mediumName ?: ""
            (binding.dateView as TextView).text = schoolDetails.schoolManagementName ?: ""
            (binding.authorView as TextView).text = schoolDetails.schoolTypeName ?: ""
            (binding.priceView as TextView).text = schoolDetails.schoolBoardName ?: ""
            (binding.contentContainer as TextView).text = schoolDetails.streamAvailableName ?: ""
            (binding.tabLayout as TextView).text = schoolDetails.typeOfSchoolName ?: ""
            (binding.pager as TextView).text = schoolDetails.establishedYear ?: ""
        } catch (e: java.lang.Exception) {
            // Views are filled in order, so an exception such as a failed TextView cast leaves the
            // remaining fields unset.
            ErrorLogger.logError(e, "SchoolDetailFrag_Mvk\$123","setSchoolDetailsDataToViews")
        }
    }

}
