/*
 * Fills the school sourcing screen from the profile LiveData in two stages, chosen by caseIndex.
 * Case 0 reads the sourcing details from each update and stores them on the fragment. It then
 * registers a second observer, with case 1, on the same LiveData for the view lifecycle. Case 1
 * stores the school details and writes yes/no flags, names, a room total and two lists into the
 * fragment's binding, reading back the stored sourcing details. Both stages rely on the fragment's
 * binding, dropDowns and viewModel being ready, and any exception while filling views is logged
 * rather than thrown.
 */
package app.myprofile.edit

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiTypeAdapter
import app.logging.ErrorLogger
import com.raldarel.melsalia.data.myprofile.NumberOfRooms
import com.raldarel.melsalia.data.myprofile.StaffStrength
import unnamed.SchoolDetails
import unnamed.SchoolProfileModelRes

/**
 * caseIndex 0 is the first stage; any other value acts as the view-filling stage.
 */
class SchoolDetailsObserver(val owner: SchoolSourcingFragment2, val caseIndex: Int): Observer<Any?> {
  /**
   * The view lifecycle owner the case-1 observer was last registered for. A repeat update on the
   * same view registers nothing more, while a new view (a different owner) gets its own observer.
   */
  private var registeredFor: LifecycleOwner? = null

  override fun onChanged(data: Any?) {
    when (caseIndex) {
      0 -> {
        // A null update, null data or null sourcingDetails leaves the fragment unchanged and
        // registers nothing.
        data as SchoolProfileModelRes?
        data?.let {
          it.data?.let {
            it.sourcingDetails?.let {
              owner.sourcingDetails = it
              // Registered only after sourcingDetails is set, so the non-null read in the other
              // case holds. Registered once per view lifecycle.
              val viewOwner = owner.viewLifecycleOwner
              if (registeredFor !== viewOwner) {
                registeredFor = viewOwner
                // LiveData hands its current value to a newly added observer once the owner is
                // active, so case 1 receives the same response that triggered this stage without
                // waiting for another update.
                owner.viewModel.schoolProfileLiveData
                  ?.observe(
                    viewOwner,
                    SchoolDetailsObserver(owner, 1)
                  )
              }

            }
          }
        }
      }

      else -> {
        data as SchoolProfileModelRes?
        data?.let {
          it.data?.let {
            it.schoolDetails?.let {
              owner.schoolDetails = it
              val sourcingDetails = owner.sourcingDetails!!
              val schoolDetails: SchoolDetails? = owner.schoolDetails
              try {
                if (schoolDetails != null) {
                  // A board id of "0" hides the whole content container; any other value, null
                  // included, shows it.
                  if (schoolDetails.schoolBoardId == "0") {
                    (owner.binding.contentContainer as LinearLayout).visibility = View.GONE
                  } else {
                    (owner.binding.contentContainer as LinearLayout).visibility = View.VISIBLE
                  }
                } else {
                  (owner.binding.contentContainer as LinearLayout).visibility = View.VISIBLE
                }

                (owner.binding.footerView as TextView).setText(
                  sourcingDetails.affiliationBoardSectionName ?: ""
                )
                (owner.binding.priceView as TextView).setText(
                  sourcingDetails.affiliationBoardHigherSectionName ?: ""
                )
                (owner.binding.dateView as TextView).setText(
                  if (sourcingDetails.primarySchoolStatus == true) "Yes" else "No"
                )
                (owner.binding.ratingView as TextView).setText(
                  if (sourcingDetails.residentialSchoolStatus == true) "Yes" else "No"
                )
                // The residential school name appears in parentheses only when the flag is true. A
                // null name prints as "(null)" through string concatenation.
                if (sourcingDetails.residentialSchoolStatus == true) {
                  (owner.binding.authorView as TextView).setVisibility(View.VISIBLE)
                  (owner.binding.authorView as TextView).setText("(" + sourcingDetails.residentialSchoolName + ")")
                } else {
                  (owner.binding.authorView as TextView).setVisibility(View.GONE)
                }


                (owner.binding.shimmerLayout as TextView).setText(
                  if ((sourcingDetails.skillTrainingCenterStatus == true)) "Yes" else "No"
                )

                (owner.binding.tabLayout as TextView).setText(
                  if ((sourcingDetails.cwsnStatus == true)) "Yes" else "No"
                )

                if ((sourcingDetails.cwsnStatus == true)) {
                  (owner.binding.toolbar as TextView).setVisibility(View.VISIBLE)
                  // A cwsnId of "0" shows the free-text otherCwsnName, and any other id shows
                  // cwsnName. A null name in either case gives "()".
                  if ((sourcingDetails.cwsnId == "0")) {
                    (owner.binding.toolbar as TextView).setText(
                      "(" + (sourcingDetails.otherCwsnName
                        ?: "") + ")"
                    )
                  } else {
                    (owner.binding.toolbar as TextView).setText(
                      "(" + (sourcingDetails.cwsnName ?: "") + ")"
                    )
                  }
                } else {
                  (owner.binding.toolbar as TextView).setVisibility(View.GONE)
                }

                (owner.binding.titleView as TextView).setText(
                  if ((sourcingDetails.cceStatus == true)) "Yes" else "No"
                )

                (owner.binding.subtitleView as TextView).setText(
                  if ((sourcingDetails.fitIndiaSchoolStatus == true)) "Yes" else "No"
                )

                // Copies of the drop-down option lists, or null when dropDowns or the list is
                // missing. They are handed to the row adapters below.
                var dropDownsRoom = owner.dropDowns?.numberOfRooms?.let { ArrayList<NumberOfRooms?>(it) }
                var dropDownsStrength = owner.dropDowns?.staffStrength?.let { ArrayList<StaffStrength?>(it) }
                var roomList = sourcingDetails.rooms

                roomList?.let {
                  // The total is the sum of each room entry's quantity: entries of 3 and 5 show 8.
                  // An empty list shows 0, but a null list leaves the count, the layout manager
                  // and the adapter untouched.
                  var totalNumberOfRooms = 0
                  for (roomTuple in roomList) {
                    totalNumberOfRooms += roomTuple.quantity
                  }
                  (owner.binding.pager as TextView).text = (totalNumberOfRooms).toString()

                  (owner.binding.roomsRecyclerView as RecyclerView).layoutManager =
                    LinearLayoutManager(owner.context)
                  (owner.binding.roomsRecyclerView as RecyclerView).adapter = MultiTypeAdapter(
                    it,
                    dropDownsRoom,
                    0
                  )
                }

                // The staff adapter needs the strength options. If staffStrength was missing, the
                // non-null assertion throws after the layout manager is set, and the catch logs
                // it, leaving the list without an adapter.
                sourcingDetails.staff?.let {
                  (owner.binding.loadingView as RecyclerView).layoutManager =
                    LinearLayoutManager(owner.context)
                  (owner.binding.loadingView as RecyclerView).adapter = MultiTypeAdapter(
                    it,
                    dropDownsStrength!!, 1
                  )
                }
              } catch (e: Exception) {
                // Views set before a failure keep their new values; only the remaining steps are
                // skipped.
                ErrorLogger.logError(e, owner.TAG, "populateSourcingDetailsToViews")
              }
            }
          }
        }
      }
    }
  }
}
