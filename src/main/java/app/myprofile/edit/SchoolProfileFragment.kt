/*
 * Hosts three container frames for school profile sections and reloads the school profile while
 * its view lives. Once the view exists, it observes seven loading LiveData of the activity's view
 * model with LoadingObserver codes 0 to 6 and requests the school profile. When online, it also
 * requests the my-profile data, which ApiResponseHandler code 20 handles. Each request is a
 * liveData block run on the IO dispatcher with the stored access token and observed for the life
 * of the view.
 */
package app.myprofile.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.feedback.ApiResponseHandler
import app.network.callbacks.ApiResponseHandler as NetworkApiResponseHandler
import app.ui.binding.SchoolProfileBinding
import app.myprofile.GetMyProfileDataCoroutine
import app.myprofile.GetSchoolProfileCoroutine
import app.myprofile.SchoolProfileViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.coroutines.IoDispatchers
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

/**
 * Log tag for the request messages below.
 */
private const val SCHOOL_PROFILE_HELPER = "SchoProfFrag_Mvk\$123"

/**
 * Hosts the three school profile sections and reloads the school profile whenever the
 * shared view model reports a change.
 */
class SchoolProfileFragment : Fragment() {

    /**
     * Assigned in onCreateView; the add methods read its container IDs, so they must not run
     * before the view is created.
     */
    lateinit var binging: SchoolProfileBinding

    /**
     * Taken from the host activity in onCreate rather than through a view model delegate; every
     * use below is null-aware, so a null value skips observing and fetching.
     */
    var myProfileViewModel: SchoolProfileViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException when the host is not MyProfileActivity, and nothing
        // here catches it.
        myProfileViewModel = (activity as MyProfileActivity).myProfileViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_school_profile, container, false)
        // Tracks the ID under check so the exception names the first missing frame.
        var missingId = R.id.topLayout
        val topLayout = inflate.findViewById<FrameLayout>(R.id.topLayout)
        if (topLayout != null) {
            missingId = R.id.middleLayout
            val middleLayout = inflate.findViewById<FrameLayout>(R.id.middleLayout)
            if (middleLayout != null) {
                missingId = R.id.bottomLayout
                val bottomLayout = inflate.findViewById<FrameLayout>(R.id.bottomLayout)
                if (bottomLayout != null) {
                    binging = SchoolProfileBinding(
                        inflate as NestedScrollView,
                        topLayout,
                        middleLayout,
                        bottomLayout
                    )
                    return inflate
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId)))
    }

    /**
     * Uses the activity's fragment manager, not the child manager. When the fragment is detached,
     * activity is null and no transaction is built. commit schedules the replace to run later
     * rather than at once.
     */
    fun addTopFragment() {
        val fragment = SchoolContactFragment()
        val beginTransaction =
            activity?.supportFragmentManager?.beginTransaction()
        beginTransaction?.replace(binging.topLayout.id, fragment)
        beginTransaction?.commit()
    }

    /**
     * Same steps as addTopFragment, into the middle frame.
     */
    fun addMiddleFragment() {
        val fragment = SchoolDetailFragment()
        val beginTransaction =
            activity?.supportFragmentManager?.beginTransaction()
        beginTransaction?.replace(binging.middleLayout.id, fragment)
        beginTransaction?.commit()
    }

    /**
     * Same steps as addTopFragment, into the bottom frame.
     */
    fun addBottomFragment() {
        val fragment = SchoolSourcingFragment2()
        val beginTransaction =
            activity?.supportFragmentManager?.beginTransaction()
        beginTransaction?.replace(binging.bottomLayout.id, fragment)
        beginTransaction?.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Codes 0 to 5 reload on every value they receive, and code 6 only when profileLoading
        // holds 1. A LiveData that already holds a value delivers it once the view lifecycle
        // starts, which triggers a reload then.
        myProfileViewModel?.schoolDetailsLoading?.observe(viewLifecycleOwner, LoadingObserver(this, 0))

        myProfileViewModel?.contactDetailsLoading?.observe(
            viewLifecycleOwner,
            LoadingObserver(this, 1)
        )

        myProfileViewModel?.headOfSchoolLoading?.observe(
            viewLifecycleOwner,
            LoadingObserver(this, 2)
        )

        myProfileViewModel?.sourcingLoading?.observe(
            viewLifecycleOwner,
            LoadingObserver(this, 3)
        )

        myProfileViewModel?.dropDownsLoading?.observe(
            viewLifecycleOwner,
            LoadingObserver(this, 4)
        )

        myProfileViewModel?.sourcingLoading?.observe(
            viewLifecycleOwner,
            LoadingObserver(this, 5)
        )

        myProfileViewModel?.profileLoading?.observe(
            viewLifecycleOwner,
            LoadingObserver(this, 6)
        )

        // true is the active flag handed to NetworkApiResponseHandler for this first load; reloads
        // from the observers pass false.
        fetchSchoolProfile(true)

        // When offline, the my-profile data is not requested, and nothing here retries it.
        if (NetworkUtils.isConnected(requireActivity())) {
            val userToken = AppPreferences.getAccessToken(requireActivity())
            Log.d(SCHOOL_PROFILE_HELPER, "callGetMyProfileData Req: with token")
            myProfileViewModel?.let {
                // The !! makes a missing stored token throw NullPointerException. The function
                // reference turns ApiResponseHandler's invoke into the observer.
                liveData(IoDispatchers.dispatcher, block = GetMyProfileDataCoroutine(it, userToken!!))
                    .observe(viewLifecycleOwner, Observer<Any?>(ApiResponseHandler(this, 20)::invoke))
            }
        }
    }

    /**
     * Each call builds a new LiveData and a new observer. NetworkApiResponseHandler receives the
     * active flag along with code 6.
     */
    fun fetchSchoolProfile(active: Boolean) {
        // Does nothing when offline; requireActivity throws if the fragment is detached, and
        // viewLifecycleOwner throws when no view exists.
        if (NetworkUtils.isConnected(requireActivity())) {
            val userToken = AppPreferences.getAccessToken(requireActivity())
            Log.d(SCHOOL_PROFILE_HELPER, "callGetSchoolProfileData Req: with token")
            myProfileViewModel?.let {
                // The liveData block starts once its observer is active, and the observer is
                // removed only when the view is destroyed, so earlier reload requests stay
                // observed until then.
                liveData(IoDispatchers.dispatcher, block = GetSchoolProfileCoroutine(it, userToken!!))
                    .observe(viewLifecycleOwner, Observer<Any?>(NetworkApiResponseHandler(this, active, 6)))
            }
        }
    }

    /** The name the drop-downs reply (ApiResponseHandler 20) reads the shared view model by. */
    val profileViewModel: SchoolProfileViewModel?
        get() = myProfileViewModel
}
