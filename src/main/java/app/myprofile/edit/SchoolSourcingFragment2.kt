/*
 * Shows a school's sourcing details read-only, using a view model shared with the hosting
 * activity. onCreateView inflates the layout, checks that each needed view exists and builds the
 * binding. onViewCreated then loads the drop-down options and starts the observer chain that fills
 * the binding. The fields sourcingDetails, schoolDetails and dropDowns are written here and by
 * SchoolDetailsObserver, which reads them back, so dropDowns must be loaded before the observer's
 * second stage runs. The back icon hands off to the activity's back-press dispatcher.
 */
package app.myprofile.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeScreenBinding
import app.logging.ErrorLogger
import app.myprofile.SchoolProfileViewModel
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns
import unnamed.SchoolDetails
import unnamed.SourcingDetails

class SchoolSourcingFragment2() : Fragment() {
  val TAG = "SchSorcDetaFrag_Mvk$" + 123

  lateinit var binding: HomeScreenBinding
  var sourcingDetails: SourcingDetails? = null
  var schoolDetails: SchoolDetails? = null
  var dropDowns: MyProfileDropDowns? = null
  /**
   * The view model comes from the activity's store and default factory, so it is shared with other
   * fragments of that activity. First access needs the fragment attached, since requireActivity
   * throws otherwise.
   */
  val viewModel: SchoolProfileViewModel by createViewModelLazy(
    SchoolProfileViewModel::class,
    ViewModelOwnerProvider<ViewModelStore>(this, 0),
    ViewModelOwnerProvider<ViewModelProvider.Factory>(this, 2)
  )

  override fun onResume() {
    Log.d(TAG, "onResume")
    super.onResume()
  }

  /**
   * Takes only the current value of the drop-down LiveData and never observes it. If nothing is
   * loaded yet, dropDowns stays null and the staff list can't be built later.
   */
  private fun getSchoolDetailsDropDowns() {
    val myProfileDropDownsLiveData: MutableLiveData<MyProfileDropDowns?>? =
      viewModel.myProfileDropDownsLiveData
    myProfileDropDownsLiveData?.value
      ?.let {
        try {
          this.dropDowns = it
        } catch (e: Exception) {
          ErrorLogger.logError(e, TAG, "getSchoolDetailsDropDowns")
        }
      }
      ?: Log.d(TAG, "myProfileDropDownsLiveData Data Not Found")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    try {
      getSchoolDetailsDropDowns()
      // Runs after getSchoolDetailsDropDowns, so the options are in place before the observer
      // fills the lists.
      viewModel.schoolProfileLiveData?.observe(
        viewLifecycleOwner,
        SchoolDetailsObserver(this, 0)
      )
      (binding.iconView as ImageView).setOnClickListener {
        requireActivity().onBackPressedDispatcher.onBackPressed()
      }

    } catch (e: Exception) {
      ErrorLogger.logError(e, TAG, "onViewCreated")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    try {
      // Seeds sourcingDetails from any value already in the LiveData; the observer overwrites it
      // on each update that carries sourcing details.
      viewModel.schoolProfileLiveData?.let { liveData ->
        liveData.value?.let {
          it.data?.let {
            it.sourcingDetails?.let {
              this.sourcingDetails = it
            }
          }
        }
      }
    } catch (e: Exception) {
      ErrorLogger.logError(e, TAG, "onCreate")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_my_profile_school_sourcing2, container, false)
    val iconView = view.findViewById<ImageView>(R.id.icon_view)
    val contentContainer = view.findViewById<LinearLayout>(R.id.content_container)
    val loadingView = view.findViewById<RecyclerView>(R.id.loading_view)
    val roomsRecyclerView = view.findViewById<RecyclerView>(R.id.root)
    val footerView = view.findViewById<TextView>(R.id.footer_view)
    val tabLayout = view.findViewById<TextView>(R.id.tab_layout)
    val toolbar = view.findViewById<TextView>(R.id.toolbar)

    val contentView = view.findViewById<TextView>(R.id.content_view)
    val ratingView = view.findViewById<TextView>(R.id.rating_view)
    val titleView = view.findViewById<TextView>(R.id.title_view)
    val subtitleView = view.findViewById<TextView>(R.id.subtitle_view)

    val authorView = view.findViewById<TextView>(R.id.author_view)
    val shimmerLayout = view.findViewById<TextView>(R.id.shimmer_layout)
    val dateView = view.findViewById<TextView>(R.id.date_view)
    val pager = view.findViewById<TextView>(R.id.pager)
    val priceView = view.findViewById<TextView>(R.id.price_view)


    // Check to make sure all views are non-null
    val views = arrayOf(
      iconView, contentContainer, loadingView, roomsRecyclerView, footerView, tabLayout, toolbar,
      contentView, ratingView, titleView, subtitleView, authorView, shimmerLayout,
      dateView, pager, priceView
    )
    val ids = intArrayOf(
      R.id.icon_view, R.id.content_container, R.id.loading_view, R.id.root, R.id.footer_view,
      R.id.tab_layout, R.id.toolbar, R.id.content_view, R.id.rating_view, R.id.title_view,
      R.id.subtitle_view, R.id.author_view, R.id.shimmer_layout, R.id.date_view, R.id.pager,
      R.id.price_view
    )

    // Finds the first missing view so the error can name its id. ids must stay in the same order
    // as views for this lookup to match.
    val emptyId = views.indexOfFirst { it == null }
    if (emptyId != -1) {
      throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(ids[emptyId])
      )
    }

    // The root is cast to LinearLayout, so the layout's top element must be one.
    binding = HomeScreenBinding(
      view as LinearLayout, iconView, contentContainer,
      loadingView, roomsRecyclerView, footerView, tabLayout, toolbar,
      ratingView, titleView, subtitleView, authorView,
      shimmerLayout, dateView, pager, priceView
    )
    return binding.root
  }
}
