/*
 * Serves several observed streams with one class: kind selects the branch, and each branch casts
 * the Any? value to the type it expects. An instance therefore has to be attached to a stream of
 * matching type, or the cast throws ClassCastException. Branches cover reload triggers, turning
 * selection mode on and off, checking and unchecking the fragment's checkBox, toggling an
 * enquiry's favourite flag, and turning the selected id set into f.searchText and a count label.
 * Programmatic checkbox changes set f.suppressCheckListener first, so the fragment's own check
 * listener can tell them from user taps.
 */
package app.enquiry

import com.google.android.material.checkbox.MaterialCheckBox
import android.view.View
import androidx.lifecycle.Observer
import app.auth.BuyerBaseActivity
import app.inquiry.model.FavouriteUpdateRequest as EnquiryUpdateParams
import app.inquiry.model.EnquiryItem as FavouriteEnquiry
import app.network.NetworkUtils
import app.util2.AppUtils

class EnquiryListObserver(
    val f: EnquiryListFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                    val loading = value as Boolean?
                    if (NetworkUtils.isNetworkConnected(f.activity as BuyerBaseActivity)) {
                        // The emitted value plays no part; any emission reloads with f.loadState
                        // when online, and offline the adapter footer shows "Network Error", so
                        // adapter must be non-null then.
                        f.loadEnquiryPage(f.loadState, false)
                    } else {
                        f.adapter!!.setFooterState("Network Error", true)
                    }
                }
            1 -> {
                    val loading = value as Boolean
                    // Only true does anything, and it turns selection mode off by passing
                    // !loading, which is false.
                    if (loading) {
                        f.setSelectionMode(!loading)
                    }
                }
            2 -> {
                    // The emitted value plays no part; suppressCheckListener is raised before the
                    // box is checked.
                    val loading = value as Boolean?
                    f.suppressCheckListener = true
                    (f.binding.checkBox as MaterialCheckBox).setChecked(true)
                }


            3 -> {
                    val favEnquiry = value as FavouriteEnquiry
                    val paramsWishList = EnquiryUpdateParams()
                    paramsWishList.updateType = "favourite"
                    paramsWishList.enqueryId = favEnquiry.id.toString()
                    // Toggle the favourite flag
                    val value: String =
                        if (favEnquiry.isFavourite!! == "1") "0" else "1"
                    favEnquiry.position
                    // isFavourite "1" becomes "0" and any other value becomes "1"; a null
                    // isFavourite or id throws at !!.
                    f.updateEnquiry(favEnquiry.id!!, "favourite", value)

                }

            4 -> {
                    val currentOutRfqSelectionMode = value as Boolean
                    if (currentOutRfqSelectionMode) {
                        f.setSelectionMode(true)
                        // The adapter gets the flag and a full redraw so that every visible row
                        // changes mode; on false only the fragment is told.
                        f.adapter?.selectionMode = true
                        f.adapter?.notifyDataSetChanged()
                    } else {
                        f.setSelectionMode(false)

                    }
                }

            5 -> {
                    val selectedSellers = value as HashSet<String>
                    // Selected ids joined with a leading comma each
                    f.searchText = ""
                    // For example, {"7","9"} gives ",7,9", in the HashSet's iteration order.
                    for (se in selectedSellers) {
                        f.searchText = f.searchText + "," + se
                    }
                    if (selectedSellers.size > 0) {
                        f.binding.filterState.setVisibility(View.VISIBLE)
                        // Two selected ids show as "2 Selected".
                        f.binding.filterState.setText("${selectedSellers.size.toString()} Selected")
                    } else {
                        // With zero selected, the label is hidden. The count branch shows it and
                        // sets its text.
                        f.binding.filterState.setVisibility(View.GONE)
                    }
                }
            6 -> {
                    val value = value as Boolean
                    if (value) {
                        // On true the next load is marked as first and the box is unchecked with
                        // the listener suppressed, as in kind 2; false does nothing.
                        f.isFirstLoad = true

                        f.suppressCheckListener = true
                        (f.binding.checkBox as MaterialCheckBox).setChecked(false)
                    }
                }

            else -> {
                    val action = value as String?
                    if (action != null && !AppUtils.isBlankTrimmed(action) && !AppUtils.equalsTrimmed(
                            action,
                            "null"
                        )
                    ) {
                        // Any string that is not null, blank or "null" triggers a reload with
                        // false; its content is not otherwise used.
                        f.loadFirstPage(false)
                    }
                }
        }
    }
}
