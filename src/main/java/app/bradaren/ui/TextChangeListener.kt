/*
 * Routes text edits from many screens to screen-specific reactions through one TextWatcher, with
 * the reaction chosen by the type number given at construction. For each type the owner is cast to
 * the class that type expects, so a mismatched owner and type throws ClassCastException on the
 * first edit. onTextChanged handles live list filtering and the blogs search view's query
 * tracking. afterTextChanged handles field validation, send-button state, search calls and reloads
 * when a field is emptied. Every branch reads the whole current text rather than the changed
 * range.
 */
package app.bradaren.ui

import android.widget.ImageView
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import app.company.CompanyListAdapter
import app.enquiry.EnquiryListFragment
import app.myprofile.edit.SchoolSourcingFragment
import app.network.NetworkUtils
import app.notifications.list.NotificationsListFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import app.search.SearchHomeFragment
import app.signin2.SignInFragment
import app.signup.SignupMobileFragment
import app.signup.SignupStepFragment
import app.supplier.list.CallbackAdapter
import app.ui.adapter.SearchFilter
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import com.google.gson.Gson
import com.melsalia.seller.ui.data.model.user_profile.PincodeReq
import widget.BannerSingleBinding

// One watcher shared by several screens; [type] selects which owner and field it serves.
class TextChangeListener(private val owner: Any, val type : Int) : TextWatcher {

    /**
     * Every branch is empty and no other type has a branch, so nothing happens before a change for
     * any type.
     */
    override fun beforeTextChanged(s: CharSequence?,
                                   start: Int,
                                   count: Int,
                                   after: Int) {
        when (type) {
            0 -> {
            }
            1 -> {
            }

        }

    }

    override fun onTextChanged(s: CharSequence?,
                               start: Int,
                               before: Int,
                               count: Int) {
        // Only types 0, 1 and 8 act here; every other type does nothing on this callback.
        when (type) {
            0 -> {
                // Filters the company list with the full current text on every keystroke; if the
                // owner's formBinding is null, nothing is filtered.
                val Listener = owner as BradaRenFragment
                (Listener.formBinding as CompanyListAdapter?)?.let {
                    SearchFilter(it, 2).filter(s.toString());
                }
            }
            1 -> {
                // Applies the same filtering as type 0 to the chat adapter; a null adapter skips
                // it.
                val Listener = owner as ChatFragment
                Listener.chatAdapter?.let {
                    SearchFilter(it, 2).filter(s.toString());
                }
            }
            8 -> {
                // The blogs search view's query handling. The view keeps its submit, voice and
                // close buttons in step by itself; its query listener and previous query text are
                // private there, so they are read through reflection.
                val mSearchView = owner as SearchView
                val listenerField = SearchView::class.java.getDeclaredField("mOnQueryChangeListener")
                listenerField.isAccessible = true
                val oldQueryField = SearchView::class.java.getDeclaredField("mOldQueryText")
                oldQueryField.isAccessible = true
                val mOnQueryChangeListener = listenerField.get(mSearchView)
                // Acts only when a query listener is set and the text differs from the last stored
                // query, so setting the same string again does nothing.
                if (mOnQueryChangeListener != null && !TextUtils.equals(s, oldQueryField.get(mSearchView) as CharSequence?)) {
                    val s_ = s.toString()
                    var limitatedSearchString = s_
                    // The listener must be a CallbackAdapter whose target is the blogs activity;
                    // any other listener or target throws ClassCastException.
                    val checkSearch  = mOnQueryChangeListener as CallbackAdapter
                    // Only an emptied query is handled: it clears the stored search, resets the
                    // static selected position to the first item and reloads page 0 of the current
                    // category. Non-empty text falls through without a load.
                    if (limitatedSearchString.length == 0) {
                        val blogsListActivity = checkSearch.target as BlogsListActivity
                        blogsListActivity.searchQuery = ""
                        BlogsListActivity.selectedPosition = 0
                        blogsListActivity.loadBlogsPage(0,blogsListActivity.selectedCategory);
                    }

                }

                // Stored on every call, even when no listener is set, so the next change is
                // compared against this text.
                oldQueryField.set(mSearchView, s.toString())

            }
        }

    }

    override fun afterTextChanged(s: Editable?) {
        // Types 0, 1 and 8 do nothing here; any type above 15 or below 0 reaches the else branch.
        when (type) {
            0 -> {

            }
            1 -> {


            }
            2 -> {
                val Listener = owner as SchoolSourcingFragment
                // The tag is read as text: a null tag becomes "null" and hides the section, and
                // only a tag of "0" shows it.
                val statusValue = Listener.binding.shouldCheckView.tag.toString()
                Log.d("SSDEF_Mvk$123", "afterTextChanged:" + statusValue);
                if (statusValue == "0") {
                    Listener.binding.showHide.visibility = View.VISIBLE
                } else {
                    Listener.binding.showHide.visibility = View.GONE
                }


            }
            3 -> {

                // Only this branch catches exceptions: a null text throwing at the !! below, or a
                // failed cast, is logged instead of crashing.
                try {
                    Log.d("SearchHomeFragment_Mvk$123", "Search:" + s)
                    val textCount = s!!.length
                    val rfListener = owner as SearchHomeFragment
                    // The search icon stays visible and the mic button hidden in both cases; only
                    // the clear button and the hint swap.
                    if (textCount > 0) {
                        rfListener.binding.clearButton.visibility = View.VISIBLE
                        rfListener.binding.hintView.visibility = View.GONE
                        rfListener.binding.searchIcon.visibility = View.VISIBLE
                        rfListener.binding.micButton.visibility = View.GONE
                    } else {
                        rfListener.binding.clearButton.visibility = View.GONE
                        rfListener.binding.hintView.visibility = View.VISIBLE
                        rfListener.binding.searchIcon.visibility = View.VISIBLE
                        rfListener.binding.micButton.visibility = View.GONE
                    }
                    if (s.length > 0) {
                        rfListener.binding.rootView.visibility = View.VISIBLE

                        // Each non-empty edit sends a search with the full text when the network
                        // is available; otherwise it opens the no-internet screen through the
                        // fragment's result launcher.
                        if (NetworkUtils.isAvailable(rfListener.activity as SearchHomeActivity)) {
                            rfListener.callSearchApis(s.toString())

                        } else {
                            val intent = Intent(rfListener.activity as SearchHomeActivity, NoInternetActivity::class.java)

                            rfListener.someActivityResultLauncher.launch(intent)
                        }

                    } else {
                        // An empty field resets the result list and hides the results area instead
                        // of searching.
                        rfListener.initSearchResultsList()
                        rfListener.binding.rootView.visibility = View.GONE

                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "SearchHomeFragment_Mvk$123", "afterTextChanged")
                }
            }
            4 -> {
                val Listener = owner as BradaRenFragment
                // setPhoneFieldStatus receives one of three states: an empty string for cleared or
                // complete input, "typing" for partial input, or a message for a bad first digit.
                if (TextUtils.isEmpty(s)) {
                    Listener.setPhoneFieldStatus("")
                } else {
                    val str: String = s.toString()
                    // A first digit from 0 to 5 is rejected at any length. For example, "5123"
                    // gets the message and "98765" (length 5) gets "typing". "9876543210" has
                    // exactly 10 characters, so it clears the status and hides the keyboard; 11
                    // characters go back to "typing".
                    if (str.startsWith("0") || str.startsWith("1") || str.startsWith("2") || str.startsWith("3") || str.startsWith("4") || str.startsWith("5")) {
                        Listener.setPhoneFieldStatus("Please enter valid email address")

                    } else {
                        if (s.toString().length == 10) {
                            Listener.setPhoneFieldStatus("")
                            (Listener.parentActivity as SignInNewDesignActivity).hideKeyBoard()
                        } else {
                            Listener.setPhoneFieldStatus("typing")
                        }
                    }

                }
            }
            5 -> {
                Log.d("LWMNF_Mvk$123", "afterTextChanged:" + s);
                // Follows the same first-digit and ten-character rules as type 4, reported through
                // showMobileNumberError.
                val Listener = owner as SignInFragment
                if (TextUtils.isEmpty(s)) {
                    Listener.showMobileNumberError("")
                } else {
                    val str: String = s.toString()
                    if (str.startsWith("0") || str.startsWith("1") || str.startsWith("2") || str.startsWith("3") || str.startsWith("4") || str.startsWith("5")) {
                        Listener.showMobileNumberError("Please enter valid mobile number")

                    } else {
                        if (s.toString().length == 10) {
                            Listener.showMobileNumberError("")
                            Listener.mActivity.hideKeyBoard()
                        } else {
                            Listener.showMobileNumberError("typing")
                        }
                    }

                }

            }
            6 -> {
                val Listener = owner as SignupStepFragment
                // An empty field shows the required message, unlike types 4 and 5, which report a
                // blank state.
                if (TextUtils.isEmpty(s)) {
                    Listener.showFieldError("Please enter Pincode")

                } else {
                    // Exactly six characters trigger the lookup. Each time the text returns to six
                    // characters, for example after deleting and retyping a digit, a new request
                    // is made and a new observer is registered on the fragment's view lifecycle.
                    if (s.toString().length == 6) {
                        Listener.showFieldError("")
                        Listener.mActivity.hideKeyBoard()
                        val req =PincodeReq()
                        req.setPincode(s.toString())
                        if (NetworkUtils.isAvailable(Listener.mActivity)) {
                            Log.d("SStepFrag_Mvk$123", "callFetchLocationPinCodeApi: : " + Gson().toJson(req))
                            Listener.viewModel.fetchLocationByPincode(req)
                                .observe(Listener.viewLifecycleOwner) { response ->
                                    Listener.handlePincodeResponse(response)
                                }
                        } else {
                            // Without network the pincode is not sent; an error dialog is shown
                            // and the field error stays cleared.
                            Listener.mActivity.showErrorBottomDialog(Listener.mActivity,
                                Listener.mActivity.getString(R.string.no_internet))

                        }

                    } else {
                        Listener.showFieldError("typing")
                    }

                }

            }
            7 -> {
                // Follows the same rules as type 5, except that an empty field gives the required
                // message.
                val Listener = owner as SignupMobileFragment
                if (TextUtils.isEmpty(s)) {
                    Listener.updateValidationState("Please enter mobile number")

                } else {
                    val str: String = s.toString()
                    if (str.startsWith("0") || str.startsWith("1") || str.startsWith("2") || str.startsWith("3") || str.startsWith("4") || str.startsWith("5")) {
                        Listener.updateValidationState("Please enter valid mobile number")

                    } else {
                        if (s.toString().length == 10) {
                            Listener.updateValidationState("")
                            Listener.mActivity.hideKeyBoard()
                        } else {
                            Listener.updateValidationState("typing")
                        }
                    }

                }

            }
            // Type 8's work is done in onTextChanged.
            8 -> {
            }
            // Emptying the search reloads the list as the search icon does. A null text throws here.
            9 ->
                if (s!!.length == 0) {
                    val locationListener = owner as EnquiryListFragment
                    locationListener.binding.minPriceView.performClick()
                }
            10 -> {
                // Any character, including spaces, enables the send button; type 11 trims first.
                val txt = s.toString().length
                val listener = owner as ChattingActivityNew;
                if (txt > 0) {
                    listener.binding.sendButton.isEnabled = true
                    listener.binding.sendButton.alpha = 1.0f
                } else {
                    listener.disableSendButton()
                }
            }
            11 -> {
                // The text is trimmed, so whitespace-only input such as "   " counts as empty and
                // disables sending.
                val txt = s.toString().trim().length
                val listener = owner as SupportChatActivity;
                // subtitleText is cast to ImageView on each use; a view of another class throws.
                if (txt > 0) {
                    (listener.binding.subtitleText as ImageView).isEnabled = true
                    (listener.binding.subtitleText as ImageView).alpha = 1.0f
                    (listener.binding.subtitleText as ImageView).visibility = View.VISIBLE
                } else {
                    listener.disableSendButton()
                }

            }
            12 -> {
                // This is a safe call: a null text compares null with 0 and does nothing, unlike
                // the !! in type 9, type 15 and the else branch.
                if (s?.length == 0) {
                    val listener = owner as NotificationsListFragment;
                    listener.binding.editTextFive.performClick()
                }

            }
            13 -> {
                Log.d("Filters_Mvk$123", "afterTextChanged:" + s);
                val Listener = owner as FiltersActivity
                Listener.loadingBinding?.let {
                    // Filters with mode 1, where types 0 and 1 use mode 2.
                    SearchFilter(it, 1).filter(s.toString());

                }

            }
            14 -> {
                val Listener = owner as BannerSingleBinding
                // The condition holds for any length, so the layout error is cleared on every
                // change.
                if (s.toString().length > 0 || s.toString().length == 0) {
                    Listener.inputBinding().userInputTextLayout.error = null
                }

            }   15 ->{
                // Emptying the field triggers the max price view's click handler; a null text
                // throws.
                if (s!!.length == 0) {
                    val locationListener = owner as RfqListFragment;
                    locationListener.binding.maxPriceView.performClick()
                }
            }
            else ->{
                // Any type not listed above lands here, so the owner must be an RfqListFragment2;
                // emptying the field clicks the empty view.
                if (s!!.length == 0) {
                    val locationListener = owner as RfqListFragment2;
                    locationListener.binding.emptyView.performClick()
                }
            }
        }

    }
}
