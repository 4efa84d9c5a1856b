/*
 * Routes one value per call to one of many screens: invoke switches on the kind number fixed at
 * construction, casts target to the screen that kind serves, and updates that screen's views,
 * dialogs or view model. Most kinds receive a network Resource and branch on its status. LOADING
 * shows a shimmer, progress view or dialog, ERROR hides it and reports, and SUCCESS hides it and
 * then branches again on the status code inside the payload. Kinds 4 and 5 take a Boolean and a
 * table-of-contents entry instead. The only state is the two constructor values, so the caller
 * must pair each kind with a matching target, or the casts throw ClassCastException.
 */
package app.signup

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.QuotesAdapter
import app.adapters2.MultiActionClickListener
import app.callbacks.ItemClickHandler
import app.model.ConnectsByCompanyResponse
import dates.DateUtils
import app.documents.DocumentsAdapter
import app.enquiry.EnquiryDetailsFragment
import app.enquiry.QuotationDetailsFragment
import app.logging.ErrorLogger
import app.expand.ArticleWebViewClient
import app.inquiry.callback.BlogScrollRunnable
import app.logging.LogHelper
import app.inquiry.model.EnquiryDetailsResponse
import app.inquiry.model.RfqDetailsResponse
import app.inquiry.model.RfqQuotesResponse
import app.network.AppPreferences as AppSettings
import app.network.Resource
import app.network.ResourceStatus
import app.notifications.list.NotificationsListFragment
import app.regex.StringHelper
import app.repo.RfqListViewModel
import app.model.ApiResponse
import app.model.ImageUrlResponse
import app.rfq3.RfqDetailFragment
import app.rfq3.RfqDetailsFragment
import splash.CompanyDetails as Splash
import app.ui.adapter.AttributesAdapter
import app.ui.adapter.ConnectsAdapter
import app.ui.binding.LayoutBinding
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.data.model.user.NotificationMessage
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.SplashActivityForShare
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.QuotationDetailsActivity
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.AllConnectionsActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.gson.Gson
import data.AppData

/**
 * Shared observer callback: [kind] selects which screen handles the value,
 * [target] is that screen.
 */
class ResponseHandler(val target: Any?, val kind: Int) : Function1<Any?, Unit> {
    /**
     * Called once per emitted value, and what o must be depends on kind: a Resource for every kind
     * except 4 and 5. Any kind outside 0 to 11, negative numbers included, falls to the final
     * branch, which treats target as an RfqDetailsFragment. Exceptions are caught only inside the
     * try blocks some branches open. Branches without one, such as 3, 4, 6, 8 and the final one,
     * let a failed cast or !! throw out of invoke to whoever delivered the value.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            // Kind 0 handles signup settings for a SignupMobileFragment. Only SUCCESS with a
            // non-null SignupConfigResponse does anything, and LOADING and ERROR are ignored. Any
            // failure in the block, including a null resource reaching the !! below, is logged
            // under the callGetSettingsApi label instead of being thrown.
            0 -> {
                val resource = o as Resource<*>?
                try {
                    // The backslash escape keeps a literal dollar sign in the tag text. Most
                    // branches log under tags built the same way.
                    Log.d("SUMNF_Mvk\$123", "Response:" + Gson().toJson(resource))
                    if (resource!!.status == ResourceStatus.SUCCESS) {
                        val response = resource.data as SignupConfigResponse?
                        if (response != null) {
                            val fragment = this.target as SignupMobileFragment
                            // Settings are saved before the icon is handled, so they are stored
                            // even when the response has no signupIcon or the activity cast below
                            // fails.
                            AppSettings.saveSettings(fragment.mActivity, response)
                            val data = response.data
                            val signupIcon = data?.signupIcon
                            if (signupIcon != null) {
                                // The fragment's host must be a SignupNewDesignActivity.
                                // setLottieFile receives the Lottie view, the icon value and the
                                // logo ImageView taken from the fragment's binding.
                                val activity = fragment.activity as SignupNewDesignActivity
                                activity.setLottieFile(
                                    fragment.binding.lottieIcon as com.airbnb.lottie.LottieAnimationView,
                                    signupIcon,
                                    fragment.binding.logoImage as android.widget.ImageView?
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "SUMNF_Mvk\$123", "callGetSettingsApi")
                }
            }

            // Kind 1 handles enquiry details for an EnquiryDetailsFragment. A null resource is
            // skipped outright. Otherwise LOADING shows the shimmer, and ERROR and SUCCESS hide
            // it.
            1 -> {
                val res = o as Resource<*>?
                if (res != null) {
                    try {
                        Log.d("Enq_Details_Frag_Mvk\$123", "Response:" + Gson().toJson(res))
                        when (res.status) {
                            ResourceStatus.ERROR -> {
                                Log.d("Enq_Details_Frag_Mvk\$123", "ERROR")
                                val fragment = this.target as EnquiryDetailsFragment?
                                fragment!!.hideShimmer()
                            }

                            ResourceStatus.LOADING -> {
                                // showShimmer is called on the class with the fragment passed as
                                // its argument, while hideShimmer is called on the fragment
                                // itself.
                                val fragment2 = this.target as EnquiryDetailsFragment?
                                EnquiryDetailsFragment.showShimmer(fragment2!!)
                            }

                            // The shimmer is hidden before the payload is read, so it ends
                            // whatever status code follows.
                            ResourceStatus.SUCCESS -> {
                                val fragment5 = this.target as EnquiryDetailsFragment?
                                fragment5!!.hideShimmer()
                                // The payload status is a string code. "200" binds the details
                                // model, and a null model throws at the !! into the catch below.
                                // "400" shows the server message as a toast. Any other code only
                                // logs it.
                                val enquiryDetailsResponse = res.data as EnquiryDetailsResponse?
                                if (enquiryDetailsResponse!!.status == "200") {
                                    val enquiryDetailsModel = enquiryDetailsResponse.enquiryDetailsModel
                                    fragment5.setEnquiryDetails(enquiryDetailsModel!!)
                                } else if (enquiryDetailsResponse.status == "400") {
                                    Log.d(
                                        "Enq_Details_Frag_Mvk\$123",
                                        "400:" + enquiryDetailsResponse.message
                                    )
                                    // The host is cast to EnquiryListActivity only to serve as the
                                    // toast's context; any other host type throws into the catch.
                                    Toast.makeText(
                                        fragment5.activity as EnquiryListActivity,
                                        enquiryDetailsResponse.message,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else {
                                    Log.d(
                                        "Enq_Details_Frag_Mvk\$123",
                                        "ERROR:" + enquiryDetailsResponse.status
                                    )
                                    fragment5.hideShimmer()
                                }
                            }
                        }
                    } catch (e5: Exception) {
                        // Catches the casts and !! checks above, so a malformed response is only
                        // logged under the getEnquiryDetailsData Response label.
                        ErrorLogger.logException(e5, "Enq_Details_Frag_Mvk\$123", "getEnquiryDetailsData Response")
                    }
                }
            }

            // Kind 2 handles quotation details for a QuotationDetailsFragment. The whole resource
            // is logged before the null check, so a null value is still logged and then ignored.
            2 -> {
                val quotesResponseResource = o as Resource<*>?
                ErrorLogger.log(
                    "QDetails_Frag_Mvk\$123",
                    "Response Resource:" + Gson().toJson(quotesResponseResource)
                )
                if (quotesResponseResource != null) {
                    // data is read before the status switch but is dereferenced only in the
                    // SUCCESS branch, where the !! requires it to be non-null.
                    val quotesResponse = quotesResponseResource.data

                    try {
                        when (quotesResponseResource.status) {
                            ResourceStatus.ERROR -> {
                                ErrorLogger.log(
                                    "QDetails_Frag_Mvk\$123",
                                    "ERROR:" + quotesResponseResource.message
                                )
                                // On ERROR the content view is restored first. The host
                                // QuotationDetailsActivity then shows its unknown-error state and
                                // receives itself as the second argument.
                                val fragment3 = target as QuotationDetailsFragment?
                                QuotationDetailsFragment.showContent(fragment3!!)
                                (fragment3.activity as QuotationDetailsActivity).showUnKnownError(
                                    true, fragment3
                                        .activity as QuotationDetailsActivity
                                )
                            }

                            ResourceStatus.LOADING -> {
                                val fragment4 = target as QuotationDetailsFragment?
                                QuotationDetailsFragment.showLoading(fragment4!!)
                            }

                            // SUCCESS switches from loading to content before the payload is
                            // parsed, so content is shown whichever payload status follows.
                            ResourceStatus.SUCCESS -> {
                                val fragment = target as QuotationDetailsFragment?
                                QuotationDetailsFragment.showContent(fragment!!)
                                ErrorLogger.log(
                                    "QDetails_Frag_Mvk\$123",
                                    "callGetRfqQuoteDetailsApi Res:" + Gson().toJson(
                                        quotesResponse!!
                                    )
                                )
                                val resQuotes = quotesResponse as RfqQuotesResponse?
                                if (resQuotes!!.status == "200") {
                                    ErrorLogger.log(
                                        "QDetails_Frag_Mvk\$123",
                                        "Message:" + resQuotes.message
                                    )
                                    val rfqQuotesDetailsModel = resQuotes.rfqQuotesDetailsModel
                                    // readStatus is copied to the fragment before binding. Both
                                    // the model and its readStatus must be non-null, or the !!
                                    // throws into the catch below.
                                    fragment.readStatus = rfqQuotesDetailsModel!!.readStatus!!
                                    val data = resQuotes.rfqQuotesDetailsModel
                                    QuotationDetailsFragment.bindQuotationDetails(fragment, data!!)
                                    // A quote still marked "0" is reported as Read right after it
                                    // is bound, so opening it once changes its state. Any other
                                    // value, e.g. "1", sends nothing.
                                    if (fragment.readStatus == "0") {
                                        fragment.updateQuoteStatus("Read")
                                    }
                                } else if (resQuotes.status == "400") {
                                    ErrorLogger.log(
                                        "QDetails_Frag_Mvk\$123",
                                        "400:" + resQuotes.message
                                    )
                                    // A 400 leaves the screen open and shows the server message as
                                    // a toast. A 500 below shows the same toast and then finishes
                                    // the host activity.
                                    Toast.makeText(
                                        fragment.activity as QuotationDetailsActivity,
                                        resQuotes.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else if (resQuotes.status == "500") {
                                    ErrorLogger.log(
                                        "QDetails_Frag_Mvk\$123",
                                        "500:" + resQuotes.message
                                    )
                                    Toast.makeText(
                                        fragment.activity as QuotationDetailsActivity,
                                        resQuotes.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    (fragment.activity as QuotationDetailsActivity).finish()
                                } else {
                                    ErrorLogger.log(
                                        "QDetails_Frag_Mvk\$123",
                                        "ERROR:" + resQuotes.status
                                    )
                                    // Any other code only dismisses the fragment's alert dialog,
                                    // if one exists, and shows the user nothing.
                                    fragment.alertDialog?.dismiss()
                                }
                            }
                        }
                    } catch (e3: Exception) {
                        ErrorLogger.logException(e3, "QDetails_Frag_Mvk\$123", "onBindViewHolder")
                    }
                }
            }

            // Kind 3 handles the update-app-downloads result for the Splash target. The cast is to
            // a non-null Resource, so a null value throws, and this branch has no try block.
            3 -> {
                val resource = o as Resource<*>
                // AppUtils.logJson receives the resource, a prefix builder, a field name and the
                // tag; how they are combined is decided inside logJson.
                AppUtils.logJson(
                    resource,
                    StringBuilder("callUpdateAppDownloads Res:"),
                    "message",
                    "Splash_Mvk\$123"
                )
                // k is called with true only for SUCCESS whose CommonResponse status is "200".
                // ERROR, a null payload or any other code calls it with false. LOADING calls
                // nothing, so k runs once for each finished request.
                when (resource.status) {
                    ResourceStatus.ERROR -> (this.target as Splash).k(false)
                    ResourceStatus.LOADING -> Unit
                    ResourceStatus.SUCCESS ->
                        if ((resource.data as CommonResponse?)?.status == "200") {
                            (this.target as Splash).k(true)
                        } else {
                            (this.target as Splash).k(false)
                        }
                }
            }

            // Kind 4 takes a Boolean for SplashActivityForShare. true moves on through
            // gotoNextPage2, false does nothing, and null throws at the !!.
            4 -> if ((o as Boolean?)!!) (this.target as SplashActivityForShare).gotoNextPage2()
            // Kind 5 handles a table-of-contents tap on a BlogDetailsActivity. The screen's
            // contentViewType decides which of three views is shown: "webview" shows the web
            // container, "textview" the price text, and any other value the list. Each of the
            // three paths ends with displayPlaceholderImages.
            5 -> {
                val tableOfContent = o as NotificationMessage
                // This bare cast throws when target is another type. Otherwise it smart-casts
                // target, a val, to BlogDetailsActivity for the rest of the branch, which is why
                // later lines reach its members without casting again.
                this.target as BlogDetailsActivity
                // Read before the try, so a failure here is not caught by the handler at the end
                // of the branch.
                val contentViewType = this.target.contentViewType
                try {
                    Log.d(
                        "BlogDetails_Mvk\$123",
                        "onTableOfContentClicked:" + Gson().toJson(tableOfContent)
                    )
                    // == compares string content, so the value must match exactly, including case.
                    if (contentViewType == "webview") {
                        this.target.binding.webContainer.visibility = View.VISIBLE
                        this.target.binding.priceText.visibility = View.GONE
                        this.target.binding.listView.visibility = View.GONE
                        val id = tableOfContent.id
                        // Without an id this path changes only visibility. With one, it installs
                        // an ArticleWebViewClient bound to that id and then reloads, so the reload
                        // goes through the new client.
                        if (id != null) {
                            this.target.binding.webContainer.webViewClient =
                                ArticleWebViewClient(this.target, id)
                            this.target.binding.webContainer.reload()
                            this.target.displayPlaceholderImages()
                        }
                    } else if (contentViewType == "textview") {
                        this.target.binding.webContainer.visibility = View.GONE
                        this.target.binding.priceText.visibility = View.VISIBLE
                        this.target.binding.listView.visibility = View.GONE
                        // toString on a nullable text yields the string null when text is absent,
                        // and that string is what scrollToHeading receives.
                        this.target.scrollToHeading(tableOfContent.text.toString())
                        this.target.displayPlaceholderImages()
                    } else {
                        this.target.binding.webContainer.visibility = View.GONE
                        this.target.binding.priceText.visibility = View.GONE
                        this.target.binding.listView.visibility = View.VISIBLE
                        // A null text becomes empty here, so it can only match a list entry whose
                        // text is also empty.
                        val text: String = tableOfContent.text ?: ""
                        // Linear search for the first entry whose text equals the tapped text,
                        // falling back to 0 when nothing matches. Example: with entries Intro,
                        // Pricing and FAQ, a tap on FAQ gives 2. A tap on Terms, or any tap when
                        // the list is empty, gives 0.
                        var getSelectedPosition = 0
                        val n = this.target.htmlContentList.size
                        var i = 0
                        while (true) {
                            if (i >= n) {
                                // Reached only when no entry matched, so i takes the starting
                                // value 0.
                                i = getSelectedPosition
                                break
                            }
                            if (this.target.htmlContentList[i].text == text) {
                                // Stops at the first match, so duplicate texts always resolve to
                                // the earliest position.
                                break
                            }
                            ++i
                        }
                        getSelectedPosition = i
                        Log.d("BlogDetails_Mvk\$123", "getSelectedPosition::$getSelectedPosition")
                        // post runs BlogScrollRunnable later on the UI thread, not inside this
                        // call, after the visibility change made just above.
                        this.target.binding.listView.post(
                            BlogScrollRunnable(this.target, getSelectedPosition, 0)
                        )
                        this.target.displayPlaceholderImages()
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(
                        e,
                        "BlogDetails_Mvk\$123",
                        "onTableOfContentClicked"
                    )
                }
            }

            // Kind 6 handles the delete-notification result for a NotificationsListFragment.
            // LOADING shows the fragment's progress dialog, while ERROR and SUCCESS dismiss it,
            // and ERROR only logs the message. This branch has no try block, so a null payload on
            // SUCCESS throws at the !! below.
            6 -> {
                val deleteNotificationResponseResource = o as Resource<*>?
                if (deleteNotificationResponseResource != null) {
                    AppUtils.logJson(
                        deleteNotificationResponseResource,
                        StringBuilder("callDeleteNotificationApi:Response:"),
                        "message",
                        "NotifListFrag_Mvk\$123"
                    )
                    when (deleteNotificationResponseResource.status) {
                        ResourceStatus.ERROR -> {
                            (this.target as NotificationsListFragment).progressDialog?.dismiss()
                            LogHelper.logMessage(
                                StringBuilder("ERROR:"),
                                deleteNotificationResponseResource.message,
                                "message",
                                "NotifListFrag_Mvk\$123"
                            )
                        }

                        ResourceStatus.LOADING -> {
                            (this.target as NotificationsListFragment).progressDialog?.show()
                        }

                        ResourceStatus.SUCCESS -> {
                            (this.target as NotificationsListFragment).progressDialog?.dismiss()

                            val deleteNotificationResponse =
                                deleteNotificationResponseResource.data as CommonResponse?
                            val status = deleteNotificationResponse!!.status
                            // Only "200" reloads the list through setupList(true) (a new adapter, so
                            // the deleted row goes). Every other status leaves the list unchanged
                            // after the dialog is dismissed.
                            if (status == "200") {
                                // target was smart-cast to NotificationsListFragment by the cast
                                // at the start of this SUCCESS branch, so no cast is needed here.
                                this.target.setupList(true)
                            } else if (status == "400") {
                                // A 400 response needs no handling here
                            }
                        }
                    }
                }
            }

            // Kind 7 handles main categories for an AllCategoriesActivity. Only "200" keeps the
            // activity open with data, and "401" passes to showSessionExpired. Every other
            // outcome, including ERROR, shows the same No data found toast and finishes the
            // activity.
            7 -> {
                val categories = o as Resource<*>?
                if (categories != null) {
                    try {
                        Log.d("AllCatAct_Mvk\$123", "Response:" + Gson().toJson(categories))
                        when (categories.status) {
                            ResourceStatus.ERROR -> {
                                Log.d("AllCatAct_Mvk\$123", "ERROR:" + categories.message)
                                // On ERROR the toast is shown, then the activity is finished, then
                                // the shimmer is switched off. finish only requests that the
                                // activity close, so the toggleShimmer call after it still runs.
                                Toast.makeText(
                                    this.target as AllCategoriesActivity?,
                                    "No data found", Toast.LENGTH_SHORT
                                ).show()
                                // The cast inside the Toast call just above has already smart-cast
                                // target, which is why finish needs only the !! here.
                                this.target!!.finish()
                                AllCategoriesActivity.toggleShimmer((this.target as AllCategoriesActivity?)!!, false)
                            }

                            ResourceStatus.LOADING ->
                                AllCategoriesActivity.toggleShimmer((this.target as AllCategoriesActivity?)!!, true)

                            ResourceStatus.SUCCESS -> {
                                AllCategoriesActivity.toggleShimmer((this.target as AllCategoriesActivity?)!!, false)
                                // A null payload throws at the !! and a payload of another type
                                // throws at the cast. Both land in the catch below and are only
                                // logged, with the shimmer already off.
                                val resource = categories.data!!
                                val res = resource as CategoryListResponse
                                if (res.status == "200") {
                                    // A null data list throws at the !! before setValue, so
                                    // AppData is written only after the list has been posted.
                                    val categoryArrayList = res.data
                                    (this.target as AllCategoriesActivity?)!!.viewModel
                                        .mainCategoriesLiveData.setValue(categoryArrayList!!)
                                    // Stored in a shared AppData field, so the last successful
                                    // response stays available after this call.
                                    AppData.categoryListResponse = res
                                } else if (res.status == "401") {
                                    (this.target as AllCategoriesActivity?)!!.showSessionExpired(
                                        this.target
                                    )
                                } else if (res.status == "400") {
                                    // 400 and every unlisted code behave the same way: a toast,
                                    // then finish.
                                    Log.d("AllCatAct_Mvk\$123", "400")
                                    Toast.makeText(
                                        this.target as AllCategoriesActivity?,
                                        "No data found", Toast.LENGTH_SHORT
                                    ).show()
                                    (this.target as AllCategoriesActivity?)!!.finish()
                                } else {
                                    Toast.makeText(
                                        this.target as AllCategoriesActivity?,
                                        "No data found", Toast.LENGTH_SHORT
                                    ).show()
                                    (this.target as AllCategoriesActivity?)!!.finish()
                                }
                            }
                        }
                    } catch (e2: Exception) {
                        ErrorLogger.logException(e2, "AllCatAct_Mvk\$123", "getMainCategoriesV2")
                    }
                }
            }

            // Kind 8 handles the send-inquiry result. target is a LayoutBinding whose viewModel
            // must be an RfqListViewModel. Only SUCCESS with a non-null ImageUrlResponse whose
            // status is 200 sets inquirySent to true. No path here sets it to false, and there is
            // no try block.
            8 -> {
                val response = o as Resource<*>?
                if (response != null) {
                    when (response.status) {
                        // ERROR calls logException with no Throwable, appending the server message
                        // to a fixed prefix.
                        ResourceStatus.ERROR -> ErrorLogger.logException(
                            null,
                            "SendInquiryToChat_Mvk\$123",
                            "1441" + response.message
                        )


                        ResourceStatus.LOADING -> Unit
                        ResourceStatus.SUCCESS -> {
                            val data = response.data as ImageUrlResponse?
                            if (data != null) {
                                val status = data.status
                                // Here status is compared as a number, not as a string code as in
                                // most other branches. A null status counts as failure and changes
                                // nothing.
                                if (status != null && status == 200) {
                                    ((this.target as LayoutBinding).viewModel as RfqListViewModel)
                                        .inquirySent.setValue(true)
                                }
                            }
                        }

                    }
                }
            }

            // Kind 9 handles category filters for a FiltersActivity. The first LOADING shows the
            // shimmer and later ones show the progress view. ERROR and SUCCESS hide both.
            9 -> {
                val r = o as Resource<*>?
                if (r != null) {
                    try {
                        Log.d(
                            "Filters_Mvk\$123",
                            "callGetCategoryFilters Res:" + Gson().toJson(
                                r
                            )
                        )
                        when (r.status) {
                            ResourceStatus.ERROR -> {
                                (this.target as FiltersActivity).hideShimmer()
                                // ERROR shows the no-data view but leaves the apply button in
                                // whatever state it already had.
                                this.target.binding.noDataView.visibility =
                                    View.VISIBLE
                                this.target.hideProgress()
                                Log.d("Filters_Mvk\$123", "ERROR 254:" + r.message)
                            }


                            // isFirstLoad is cleared on the first LOADING, so only the initial
                            // request uses the shimmer. Example: opening the screen shows the
                            // shimmer, and a later request on the same activity shows the progress
                            // view instead.
                            ResourceStatus.LOADING -> if ((this.target as FiltersActivity).isFirstLoad) {
                                this.target.showShimmer()
                                this.target.isFirstLoad = false
                            } else {
                                this.target.showProgress()
                            }

                            ResourceStatus.SUCCESS -> {
                                (this.target as FiltersActivity).hideShimmer()
                                this.target.hideProgress()
                                // A null ApiResponse leaves only the loaders hidden, with no
                                // message and no view change.
                                val response = r.data as ApiResponse?
                                if (response != null) {
                                    val status = response.status
                                    // Any status other than 200, null included, shows the no-data
                                    // view and a No Items found toast, and skips the category
                                    // re-selection further down.
                                    if (status == null || status != 200) {
                                        val msg = response.message
                                        this.target.binding.noDataView.visibility =
                                            View.VISIBLE
                                        Toast.makeText(this.target as FiltersActivity?, "No Items found", Toast.LENGTH_SHORT)
                                            .show()
                                        Log.d(
                                            "Filters_Mvk\$123",
                                            "Response not 200 else msg:$msg"
                                        )
                                    } else {
                                        // A 200 with data passes it, cast to CategoryFilterData,
                                        // to handleFiltersResult and reveals the apply button. A
                                        // 200 without data hides the button, shows the no-data
                                        // view and toasts No Filters found.
                                        if (response.data != null) {
                                            FiltersActivity.handleFiltersResult(
                                                this.target,
                                                response.data as app.model.CategoryFilterData
                                            )
                                            this.target.binding.applyButton.visibility =
                                                View.VISIBLE
                                        } else {
                                            this.target.binding.applyButton.visibility =
                                                View.GONE
                                            this.target.binding.noDataView.visibility =
                                                View.VISIBLE
                                            Toast.makeText(this.target as FiltersActivity?, "No Filters found", Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                        // Runs for both 200 outcomes and re-selects the stored
                                        // selectedIndex in the adapter. It is skipped when no
                                        // adapter exists yet.
                                        val adapter = this.target.adapter
                                        adapter?.selectCategory(this.target.selectedIndex)
                                    }
                                }
                            }

                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, "Filters_Mvk\$123", "getCategoryFilters")
                    }
                }
            }

            // Kind 10 handles company connections for an AllConnectionsActivity. LOADING shows the
            // loading dialog and ERROR dismisses it. On SUCCESS the dialog is dismissed only
            // inside the block that has a non-null ConnectsByCompanyResponse.
            10 -> {
                val result = o as Resource<*>?
                if (result != null) {
                    try {
                        Log.d(
                            "AllConncAct_Mvk\$123",
                            "getConnectsDetails:Res:" + Gson().toJson(result)
                        )
                        when (result.status) {
                            ResourceStatus.ERROR -> {
                                (this.target as AllConnectionsActivity).loadingDialog.dismiss()
                                Log.d(
                                    "AllConncAct_Mvk\$123",
                                    "---> " + result.message
                                )
                            }

                            ResourceStatus.LOADING -> (this.target as AllConnectionsActivity).loadingDialog.show()
                            ResourceStatus.SUCCESS -> {
                                val response = result.data as ConnectsByCompanyResponse?
                                if (response != null) {
                                    (this.target as AllConnectionsActivity).loadingDialog.dismiss()
                                    // A 200 builds a fresh vertical LinearLayoutManager and a
                                    // fresh ConnectsAdapter on every call, so a repeated response
                                    // replaces the list instead of adding to it.
                                    if (response.status == 200) {
                                        val msg = response.message
                                        val connectsList = response.data
                                        val connectsRecyclerView =
                                            this.target.findViewById<RecyclerView>(R.id.market_connects_rv)
                                        connectsRecyclerView.layoutManager =
                                            LinearLayoutManager(this.target, LinearLayoutManager.VERTICAL, false)
                                        val connectsAdapter1 = ConnectsAdapter()
                                        val connectsAdapter = connectsAdapter1.apply {
                                            // Inside apply, this means the adapter, so the label
                                            // is needed to reach the handler's target.
                                            activity = this@ResponseHandler.target
                                            items = connectsList
                                        }
                                        connectsRecyclerView.adapter = connectsAdapter
                                        Log.d("AllConncAct_Mvk\$123", "-->$msg")
                                    } else {
                                        // Any non-200 status only shows a toast and leaves any
                                        // list already on screen in place.
                                        Toast.makeText(
                                            this.target,
                                            "No  Records found",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                        }
                    } catch (e8: Exception) {
                        ErrorLogger.logException(e8, "AllConncAct_Mvk\$123", "getCompanyConnectionList:SUCCESS")
                    }
                }
            }

            // Kind 11 handles RFQ details for an RfqDetailFragment. The outer try covers logging
            // the whole resource, and the inner try covers the status handling, so failures are
            // logged under different labels.
            11 -> {
                val rfqDesResponseResource = o as Resource<*>?
                try {
                    ErrorLogger.log(
                        "RfqDetFrag_Mvk\$123",
                        "Response Resource:" + Gson().toJson(rfqDesResponseResource)
                    )
                    // A null resource has already been logged by the line above and is then
                    // ignored.
                    if (rfqDesResponseResource != null) {
                        val rfqDesResponse = rfqDesResponseResource.data
                        try {
                            when (rfqDesResponseResource.status) {
                                ResourceStatus.ERROR -> {
                                    // ERROR shows a fixed Something went wrong text instead of the
                                    // server message, then hides the shimmer.
                                    ErrorLogger.log(
                                        "RfqDetFrag_Mvk\$123",
                                        "ERROR:" + rfqDesResponseResource.message
                                    )
                                    (this.target as RfqDetailFragment?)!!.binding.errorText.text =
                                        "Something went wrong"
                                    (this.target as RfqDetailFragment?)!!.binding.errorText.visibility =
                                        View.VISIBLE
                                    (this.target as RfqDetailFragment?)!!.hideShimmer()
                                }

                                // LOADING hides the content and shows the shimmer layout.
                                // hideShimmer, called on ERROR and SUCCESS, is its only
                                // counterpart in this branch.
                                ResourceStatus.LOADING -> {
                                    (this.target as RfqDetailFragment?)!!.binding.contentLayout.visibility =
                                        View.GONE
                                    (this.target as RfqDetailFragment?)!!.binding.shimmerLayout.visibility =
                                        View.VISIBLE
                                }

                                ResourceStatus.SUCCESS -> {
                                    (this.target as RfqDetailFragment?)!!.hideShimmer()
                                    ErrorLogger.log(
                                        "RfqDetFrag_Mvk\$123",
                                        "Response:" + Gson().toJson(rfqDesResponse!!)
                                    )
                                    // The error text is hidden before the code is checked and
                                    // shown again only in the 400 and other-code paths, so a 200
                                    // ends with it hidden.
                                    val rfqDetailsResponse =
                                        rfqDesResponse as RfqDetailsResponse?
                                    (this.target as RfqDetailFragment?)!!.binding.errorText.visibility =
                                        View.GONE
                                    if (rfqDetailsResponse!!.status == "200") {
                                        ErrorLogger.log(
                                            "RfqDetFrag_Mvk\$123",
                                            "Message:" + rfqDetailsResponse.message
                                        )
                                        // A null model throws at the !! into the inner catch,
                                        // after the shimmer has already been hidden.
                                        val data = rfqDetailsResponse.rfqDetailsModel
                                        (this.target as RfqDetailFragment?)!!.setRfqDetails(data!!)
                                    } else if (rfqDetailsResponse.status == "400") {
                                        ((this.target as RfqDetailFragment?)!!.activity as RfqListActivity).finish()
                                        // The host RfqListActivity is finished first. finish does
                                        // not stop this code, so the error text below is still
                                        // filled in on the closing screen.
                                        ErrorLogger.log(
                                            "RfqDetFrag_Mvk\$123",
                                            "400:" + rfqDetailsResponse.message
                                        )
                                        (this.target as RfqDetailFragment?)!!.binding.errorText.visibility =
                                            View.VISIBLE
                                        val errorText =
                                            (this.target as RfqDetailFragment?)!!.binding.errorText
                                        val message = rfqDetailsResponse.message
                                        // A null message leaves the error text empty.
                                        errorText.text = message ?: ""
                                    } else {
                                        ErrorLogger.log(
                                            "RfqDetFrag_Mvk\$123",
                                            "ERROR:" + rfqDetailsResponse.status
                                        )
                                        (this.target as RfqDetailFragment?)!!.binding.errorText.visibility =
                                            View.VISIBLE
                                        val errorText =
                                            (this.target as RfqDetailFragment?)!!.binding.errorText
                                        val message = rfqDetailsResponse.message
                                        errorText.text = message ?: ""
                                    }
                                }
                            }
                        } catch (e7: Exception) {
                            ErrorLogger.logException(e7, "RfqDetFrag_Mvk\$123", "getRfqDetailsData:")
                        }
                    }
                } catch (e9: Exception) {
                    ErrorLogger.logException(e9, "RfqDetFrag_Mvk\$123", "callGetRfqDetailsApi")
                }
            }

            else -> {
                // The final branch handles full RFQ details for an RfqDetailsFragment and binds
                // every field of the model directly from here; run only scopes the locals. There
                // is no try block, so any failed cast or !! below throws out of invoke and leaves
                // earlier views already updated.
                run {
                    val resource = o as Resource<*>?
                    ErrorLogger.log("RfqDlsFrag_Mvk\$123", "Response Resource:" + Gson().toJson(
                        resource)
                    )
                    if (resource != null) {
                        when (resource.status) {
                            ResourceStatus.ERROR -> {
                                // ERROR shows the resource message, passed through
                                // StringHelper.concat with an empty first argument, then hides
                                // loading.
                                val errorMessage = resource.message
                                ErrorLogger.log(
                                    "RfqDlsFrag_Mvk\$123",
                                    "ERROR:$errorMessage"
                                )
                                (this.target as RfqDetailsFragment?)!!.binding.errorText.text =
                                    StringHelper.concat("", errorMessage)
                                (this.target as RfqDetailsFragment?)!!.binding.errorText.visibility =
                                    View.VISIBLE
                                (this.target as RfqDetailsFragment?)!!.hideLoading()
                            }

                            // LOADING hides the content, shows the shimmer layout and starts its
                            // animation. hideLoading, called on ERROR and SUCCESS, is the
                            // counterpart.
                            ResourceStatus.LOADING -> {
                                (this.target as RfqDetailsFragment?)!!.binding.contentLayout.visibility =
                                    View.GONE
                                (this.target as RfqDetailsFragment?)!!.binding.shimmerLayout.visibility =
                                    View.VISIBLE
                                (this.target as RfqDetailsFragment?)!!.binding.shimmerInclude.shimmerView.startShimmer()
                            }

                            ResourceStatus.SUCCESS -> {
                                (this.target as RfqDetailsFragment?)!!.hideLoading()
                                val data = resource.data
                                // A null payload throws at the !!, and a payload of another type
                                // throws at the cast.
                                val response = data!! as RfqDetailsResponse
                                ErrorLogger.log(
                                    "RfqDlsFrag_Mvk\$123",
                                    "Response:" + Gson().toJson(response)
                                )
                                (this.target as RfqDetailsFragment?)!!.binding.errorText.visibility =
                                    View.GONE
                                if (response.status == "200") {
                                    ErrorLogger.log(
                                        "RfqDlsFrag_Mvk\$123",
                                        "Message:" + response.message
                                    )
                                    // For a 200, the model and every field read with !! below must
                                    // be present. Otherwise binding stops partway, with some views
                                    // already filled.
                                    val modela = response.rfqDetailsModel!!
                                    (this.target as RfqDetailsFragment?)!!.binding.rfqId.text = modela.rfqId
                                    (this.target as RfqDetailsFragment?)!!.binding.rfqCode.text = modela.rfqCode
                                    // Both timestamps go through DateUtils.toMillis and then
                                    // formatDate, so the display format is decided there. A null
                                    // createdAt or updatedAt throws at the !!.
                                    val parsedCreated =
                                        DateUtils.toMillis(modela.createdAt!!)
                                    val updatedAtLong =
                                        DateUtils.toMillis(modela.updatedAt!!)
                                    val createdText = DateUtils.formatDate(parsedCreated)
                                    val updatedText = DateUtils.formatDate(updatedAtLong)
                                    (this.target as RfqDetailsFragment?)!!.binding.createdText.text =
                                        createdText
                                    (this.target as RfqDetailsFragment?)!!.binding.updatedText.text =
                                        updatedText
                                    (this.target as RfqDetailsFragment?)!!.binding.productName.text = modela.productName
                                    // A null showDelete counts as false and hides the delete
                                    // button. This branch only ever hides it and never sets it
                                    // visible.
                                    if (modela.showDelete != true) {
                                        (this.target as RfqDetailsFragment?)!!.binding.deleteButton.visibility =
                                            View.GONE
                                    }
                                    // The status label depends on the view model's prefs string.
                                    // "RFQ Details Old" shows status and "RFQ Draft Details" shows
                                    // buyerStatus, each falling back to "-" when null. Any other
                                    // prefs value leaves the label untouched, and the comparison
                                    // is case-sensitive.
                                    val isOldSelected =
                                        (this.target as RfqDetailsFragment?)!!.viewModel.prefs
                                            .equals("RFQ Details Old", ignoreCase = false)
                                    if (isOldSelected) {
                                        val status =
                                            if (modela.status != null) modela.status else "-"
                                        (this.target as RfqDetailsFragment?)!!.setStatusLabel(status ?: "-")
                                    } else if ((this.target as RfqDetailsFragment?)!!.viewModel.prefs
                                            .equals("RFQ Draft Details", ignoreCase = false)
                                    ) {
                                        val BuyerStatus =
                                            if (modela.buyerStatus != null) modela.buyerStatus else "-"
                                        (this.target as RfqDetailsFragment?)!!.setStatusLabel(
                                            BuyerStatus ?: "-"
                                        )
                                    }
                                    // Edit, share and cancel are shown only when createdBy is
                                    // exactly "mvk" and both status and buyerStatus equal Open,
                                    // ignoring case. For example, status "open" with buyerStatus
                                    // "OPEN" shows all three, while "Closed" or a null status
                                    // hides all three.
                                    if (modela.createdBy == "mvk") {
                                        if (modela.status.equals("Open", ignoreCase = true) &&
                                            modela.buyerStatus.equals("Open", ignoreCase = true)
                                        ) {
                                            (this.target as RfqDetailsFragment?)!!.binding.editButton.visibility =
                                                View.VISIBLE
                                            (this.target as RfqDetailsFragment?)!!.binding.shareButton.visibility =
                                                View.VISIBLE
                                            (this.target as RfqDetailsFragment?)!!.binding.cancelButton.visibility =
                                                View.VISIBLE
                                        } else {
                                            (this.target as RfqDetailsFragment?)!!.binding.editButton.visibility =
                                                View.GONE
                                            (this.target as RfqDetailsFragment?)!!.binding.shareButton.visibility =
                                                View.GONE
                                            (this.target as RfqDetailsFragment?)!!.binding.cancelButton.visibility =
                                                View.GONE
                                        }
                                    } else {
                                        (this.target as RfqDetailsFragment?)!!.binding.editButton.visibility =
                                            View.GONE
                                        (this.target as RfqDetailsFragment?)!!.binding.shareButton.visibility =
                                            View.GONE
                                        (this.target as RfqDetailsFragment?)!!.binding.cancelButton.visibility =
                                            View.GONE
                                    }
                                    // favourite must be a numeric string, or toInt throws
                                    // NumberFormatException. favouriteState keeps the parsed
                                    // number, while the icon is filled only for exactly "1"; e.g.
                                    // "0" gives 0 and the outline icon.
                                    val favourite = modela.favourite
                                    (this.target as RfqDetailsFragment?)!!.favouriteState = favourite!!.toInt()
                                    if (modela.favourite == "1") {
                                        (this.target as RfqDetailsFragment?)!!.binding.favouriteIcon.setImageResource(
                                            R.drawable.ic_favorite_heart_fill_red
                                        )
                                    } else {
                                        (this.target as RfqDetailsFragment?)!!.binding.favouriteIcon.setImageResource(
                                            R.drawable.baseline_favorite_border_24
                                        )
                                    }
                                    (this.target as RfqDetailsFragment?)!!.binding.productTitle.text = modela.productName
                                    (this.target as RfqDetailsFragment?)!!.binding.categoryText.text = modela.category
                                    (this.target as RfqDetailsFragment?)!!.binding.quantityText.text = modela.quantity
                                    (this.target as RfqDetailsFragment?)!!.binding.unitsText.text = modela.units
                                    (this.target as RfqDetailsFragment?)!!.binding.orderValueText.text = modela.orderVal
                                    (this.target as RfqDetailsFragment?)!!.binding.currencyText.text = modela.currency
                                    (this.target as RfqDetailsFragment?)!!.binding.countryText.text = ""
                                    (this.target as RfqDetailsFragment?)!!.binding.sourcingText.text = modela.sourcingType
                                    // Lead time is shown as "<value> Days" only when it is
                                    // present, not blank after trimming and not the literal text
                                    // null; e.g. "15" gives 15 Days. Otherwise only the hint is
                                    // set to NA, which appears only while the view's text is
                                    // empty.
                                    val leadTime = modela.leadTime
                                    if (leadTime != null && !AppUtils.isBlankTrimmed(
                                            leadTime
                                        ) && !AppUtils.equalsTrimmed(
                                            leadTime, "null"
                                        )
                                    ) {
                                        (this.target as RfqDetailsFragment?)!!.binding.leadTimeText.text =
                                            modela.leadTime + " Days"
                                    } else {
                                        (this.target as RfqDetailsFragment?)!!.binding.leadTimeText.hint = "NA"
                                    }
                                    (this.target as RfqDetailsFragment?)!!.binding.validToText.text = modela.validTo
                                    (this.target as RfqDetailsFragment?)!!.binding.descriptionText.text = modela.description
                                    (this.target as RfqDetailsFragment?)!!.binding.validToText.text = modela.validTo
                                    (this.target as RfqDetailsFragment?)!!.binding.keywordsText.text = modela.keywords
                                    (this.target as RfqDetailsFragment?)!!.binding.frequencyText.text = modela.requiredFrequency
                                    (this.target as RfqDetailsFragment?)!!.binding.packagingText.text = modela.packagingType
                                    (this.target as RfqDetailsFragment?)!!.binding.supplierText.text = modela.supplierBusiness
                                    (this.target as RfqDetailsFragment?)!!.binding.countryText.text = modela.country
                                    (this.target as RfqDetailsFragment?)!!.binding.attributesContainer.visibility =
                                        View.VISIBLE
                                    // A null attributes list throws at the !!. An empty one shows
                                    // the no-attributes text. Otherwise the list is stored on the
                                    // fragment, and a new AttributesAdapter is built from that
                                    // stored reference.
                                    val attributes = modela.attributes
                                    if (attributes!!.isEmpty()) {
                                        (this.target as RfqDetailsFragment?)!!.binding.noAttributesText.visibility =
                                            View.VISIBLE
                                        (this.target as RfqDetailsFragment?)!!.binding.attributesList.visibility =
                                            View.GONE
                                    } else {
                                        (this.target as RfqDetailsFragment?)!!.binding.noAttributesText.visibility =
                                            View.GONE
                                        (this.target as RfqDetailsFragment?)!!.binding.attributesList.visibility =
                                            View.VISIBLE
                                        val attributes1 = modela.attributes
                                        Log.d("RfqDlsFrag_Mvk\$123", "setAttributesAdapter")
                                        (this.target as RfqDetailsFragment?)!!.attributes = attributes1
                                        (this.target as RfqDetailsFragment?)!!.binding.attributesList.setHasFixedSize(true)
                                        val activity =
                                            (this.target as RfqDetailsFragment?)!!.activity as RfqListActivity
                                        (this.target as RfqDetailsFragment?)!!.binding.attributesList.layoutManager =
                                            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                        val activity1 =
                                            (this.target as RfqDetailsFragment?)!!.activity as RfqListActivity
                                        (this.target as RfqDetailsFragment?)!!.attributesAdapter =
                                            AttributesAdapter(
                                                activity1,
                                                (this.target as RfqDetailsFragment?)!!.attributes!!
                                            )
                                        (this.target as RfqDetailsFragment?)!!.binding.attributesList.adapter =
                                            (this.target as RfqDetailsFragment?)!!.attributesAdapter
                                        (this.target as RfqDetailsFragment?)!!.attributesAdapter!!.d()
                                        Log.d("RfqDlsFrag_Mvk\$123", "setAttributesAdapter:End")
                                    }
                                    // files is copied into a new ArrayList before being stored on
                                    // the fragment, so later changes to that list do not touch the
                                    // model's list. A null files value gives null and throws at
                                    // the size check.
                                    val files = modela.files
                                    val documents = files?.let { ArrayList(it) }
                                    (this.target as RfqDetailsFragment?)!!.documents = documents
                                    if (documents!!.size > 0) {
                                        (this.target as RfqDetailsFragment?)!!.binding.documentsList.visibility =
                                            View.VISIBLE
                                        (this.target as RfqDetailsFragment?)!!.binding.noDocumentsText.visibility =
                                            View.GONE
                                        Log.d("RfqDlsFrag_Mvk\$123", "setDocumentsAdapter")
                                        (this.target as RfqDetailsFragment?)!!.binding.documentsList.setHasFixedSize(true)
                                        // Documents scroll horizontally, unlike the vertical
                                        // attribute and quote lists. Here the host must be a
                                        // BaseActivity, while the other lists cast it to
                                        // RfqListActivity.
                                        val baseActivity =
                                            (this.target as RfqDetailsFragment?)!!.activity as BaseActivity
                                        (this.target as RfqDetailsFragment?)!!.binding.documentsList.layoutManager =
                                            LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
                                        (this.target as RfqDetailsFragment?)!!.documentsAdapter =
                                            DocumentsAdapter(
                                                (this.target as RfqDetailsFragment?)!!.activity as BaseActivity,
                                                (this.target as RfqDetailsFragment?)!!.documents,
                                                ItemClickHandler(16),
                                                1
                                            )
                                        (this.target as RfqDetailsFragment?)!!.binding.documentsList.adapter =
                                            (this.target as RfqDetailsFragment?)!!.documentsAdapter
                                        (this.target as RfqDetailsFragment?)!!.documentsAdapter!!.d()
                                        Log.d("RfqDlsFrag_Mvk\$123", "setDocumentsAdapter:End")
                                    } else {
                                        (this.target as RfqDetailsFragment?)!!.binding.documentsList.visibility =
                                            View.GONE
                                        (this.target as RfqDetailsFragment?)!!.binding.noDocumentsText.visibility =
                                            View.VISIBLE
                                    }
                                    // quoteCount is parsed as an integer. 0 hides the quotes list,
                                    // and any other value shows it with the count in the title;
                                    // e.g. "3" gives Quotations from supplier(3). quotes must then
                                    // be non-null.
                                    if (modela.quoteCount.toInt() == 0) {
                                        (this.target as RfqDetailsFragment?)!!.binding.noQuotesText.visibility =
                                            View.VISIBLE
                                        (this.target as RfqDetailsFragment?)!!.binding.quotesList.visibility =
                                            View.GONE
                                    } else {
                                        (this.target as RfqDetailsFragment?)!!.binding.noQuotesText.visibility =
                                            View.GONE
                                        (this.target as RfqDetailsFragment?)!!.binding.quotesList.visibility =
                                            View.VISIBLE
                                        (this.target as RfqDetailsFragment?)!!.binding.quotesTitle.text = "Quotations from supplier(" + modela.quoteCount + ")"
                                        val quotes = modela.quotes!!
                                        Log.d("RfqDlsFrag_Mvk\$123", "setQuotationsAdapter")
                                        (this.target as RfqDetailsFragment?)!!.binding.quotesList.isNestedScrollingEnabled =
                                            false
                                        (this.target as RfqDetailsFragment?)!!.quotesAdapter = QuotesAdapter(
                                            (this.target as RfqDetailsFragment?)!!.activity as RfqListActivity,
                                            quotes
                                        )
                                        val activity =
                                            (this.target as RfqDetailsFragment?)!!.activity as RfqListActivity
                                        (this.target as RfqDetailsFragment?)!!.binding.quotesList.layoutManager =
                                            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                        (this.target as RfqDetailsFragment?)!!.binding.quotesList.itemAnimator =
                                            DefaultItemAnimator()
                                        (this.target as RfqDetailsFragment?)!!.binding.quotesList.adapter =
                                            (this.target as RfqDetailsFragment?)!!.quotesAdapter
                                        (this.target as RfqDetailsFragment?)!!.quotesAdapter!!.d()
                                        (this.target as RfqDetailsFragment?)!!.quotesAdapter!!.d()
                                    }
                                    (this.target as RfqDetailsFragment?)!!.binding.rfqActionButton.setOnClickListener(
                                        MultiActionClickListener(
                                            24,
                                            this.target,
                                            modela
                                        )
                                    )
                                    // Every 200 ends by passing the model's reasons to
                                    // showOptionsDialog with -1 as the first argument. Null
                                    // reasons throw at the !!.
                                    val reasons = modela.reasons
                                    (this.target as RfqDetailsFragment?)!!.showOptionsDialog(-1, reasons!!)
                                } else if (response.status == "400") {
                                    ((this.target as RfqDetailsFragment?)!!.activity as RfqListActivity).finish()
                                    // As in kind 11, the host RfqListActivity is finished before
                                    // the error text is set, so the message is written to a screen
                                    // that is already closing.
                                    ErrorLogger.log(
                                        "RfqDlsFrag_Mvk\$123",
                                        "400:" + response.message
                                    )
                                    (this.target as RfqDetailsFragment?)!!.binding.errorText.visibility =
                                        View.VISIBLE
                                    // String concatenation turns the message into the error view's
                                    // text; no elvis fallback is applied here.
                                    val stringBuilder: String = "" + response.message
                                    (this.target as RfqDetailsFragment?)!!.binding.errorText.text = stringBuilder
                                } else {
                                    ErrorLogger.log(
                                        "RfqDlsFrag_Mvk\$123",
                                        "ERROR:" + response.status
                                    )
                                    (this.target as RfqDetailsFragment?)!!.binding.errorText.visibility =
                                        View.VISIBLE
                                    // Codes other than 200 and 400 keep the screen open and show
                                    // the server message in the error view.
                                    val stringBuilder: String = "" + response.message
                                    (this.target as RfqDetailsFragment?)!!.binding.errorText.text = stringBuilder
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
