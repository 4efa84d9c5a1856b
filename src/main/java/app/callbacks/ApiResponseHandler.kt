package app.callbacks

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.account.ui.ForgotPasswordFragment
import app.enquiry.EnquiryDetailsFragment
import app.ui.adapter.ResendCountDownTimer
import app.inquiry.model.StatusResponse
import app.network.AppPreferences
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.user.AppVersionInfo
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse
import app.bradaren.ui.BradaRenFragment
import app.repository.flow.SignInViewModel
import app.signin.SignupNewDesignObserver
import app.signin2.SignInFragment
import app.signup.SignupMobileFragment
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.ui.main.activities.SplashActivityForShare
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import data.DataHolder
import app.model.StoryListResponse
import com.raldarel.melsalia.data.model.user.BlogResponse
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.notification.RfqMessage
import app.notifications.list.NotificationsListFragment
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity

/**
 * One result handler for many screens, chosen by kind; target is the screen and argument what the
 * call site passes along. The shared-link splash (SplashActivityForShare) uses 18 and 19.
 * 18: the settings fetched by openPage(page); they are saved, then the page is opened (sign-in,
 * sign-up on first run, legal pages), and every other page needs the user first.
 * 19: the user fetched by fetchUser(); a live version above the installed one (versionCode) opens
 * force update under the same rule as the launcher splash, otherwise the link's target opens.
 * 401 shows the session-expired dialog.
 * The other screens' kinds (2, 6, 11-14, 16, 17, 20-23) are told at their handlers below.
 */
class ApiResponseHandler(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            18, 19 -> shareSplash(target as SplashActivityForShare, value as Resource<Any?>?)
            2 -> termsAgreed(target as SignInNewDesignActivity, argument as UserAccount, value as Resource<Any?>?)
            16 -> enquiryUpdated(target as EnquiryDetailsFragment, argument as String, value as Resource<*>?)
            12 -> signInOtpSent(target as SignInFragment, argument as String, value as Resource<Any?>?)
            11 -> emailOtpSent(target as BradaRenFragment, argument as String, value as Resource<Any?>?)
            13 -> signupOtpSent(target as SignupMobileFragment, argument as String, value as Resource<Any?>?)
            14 -> resetOtpSent(target as ForgotPasswordFragment, argument as String, value as Resource<Any?>?)
            20 -> blogLoaded(target as BlogDetailsActivity, argument as String, value as Resource<*>?)
            6 -> storyLiked(target as StoryDetailsActivity, argument as String, value as Resource<*>?)
            17 -> quoteUpdated(target as app.enquiry.QuotationDetailsFragment, argument as String, value as Resource<*>?)
            21 -> supportChatUpdated(target as com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity, value as Resource<*>?)
            22 -> notificationRead(target as NotificationsListFragment, argument as RfqMessage, value as Resource<*>?)
            23 -> homeUser(target as HomeActivity, argument as Ref.LongRef, value as Resource<Any?>?)
            else -> Log.w("ApiResponseHandler", "kind $kind has no handler here")
        }
    }

    private fun shareSplash(activity: SplashActivityForShare, resource: Resource<Any?>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        Log.d("SplashShare_Mvk\$123", "Res($kind):" + Gson().toJson(resource))
        when (kind) {
            18 -> {
                val settings = resource.data as SignupConfigResponse?
                // Settings are kept only from a 200 answer; the page opens either way.
                if (resource.status == ResourceStatus.SUCCESS && settings != null && settings.status == 200) {
                    AppPreferences.saveSettings(activity, settings)
                }
                when (argument as String) {
                    "signin" -> open(activity, Intent(activity, SignInNewDesignActivity::class.java))
                    "onboarding" -> open(activity, Intent(activity, SignupNewDesignActivity::class.java))
                    "legal_information" -> open(activity, Intent(activity, LegalInformationActivity::class.java))
                    else -> activity.fetchUser()
                }
            }
            else -> {
                val res = resource.data as UserResponse?
                if (resource.status != ResourceStatus.SUCCESS || res == null) {
                    if (res?.status == 401) activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
                    else activity.showErrorDialog("", activity.getString(R.string.unknown_error_msg), activity, true)
                    return
                }
                when (res.status) {
                    200 -> {
                        val user = res.data ?: return
                        val info = keepUser(activity, user, argument as Long)
                        if (info != null) activity.openForceUpdate(info) else activity.onUserDataRetrieved(user)
                    }
                    401 -> activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
                    else -> activity.showErrorDialog("Error", "" + res.message)
                }
            }
        }
    }

    /**
     * Keeps the fetched user as the launcher splash does; returns its version info when the live version
     * must replace [installed] (level 1 always, level 2 only while it has not been skipped), else null.
     */
    private fun keepUser(context: android.content.Context, user: UserAccount, installed: Long): AppVersionInfo? {
        DataHolder.user = user
        AppPreferences.saveUser(context, Gson().toJson(user))
        val info = user.appVersionInfo ?: return null
        val level = info.shouldForceUpdate
        val live = info.liveVersionCode?.trim()?.toIntOrNull() ?: return null
        return if ((level == 1 || level == 2 && !DataHolder.isOptionalUpdateSkipped) && installed < live) info else null
    }

    private fun open(activity: SplashActivityForShare, intent: Intent) {
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Kind 2: the answer to the terms-of-use opt-in sent from the sign-in terms dialog. Once it is
     * recorded the sign-in goes on with the user the dialog was shown for; a failed call shows the
     * error and the user stays on the sign-in screen.
     */
    private fun termsAgreed(activity: SignInNewDesignActivity, user: UserAccount, resource: Resource<Any?>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        Log.d("SinInNewDAct_Mvk\$123", "callTermsOfUseAgreeApi:Res:" + Gson().toJson(resource))
        if (resource.status == ResourceStatus.SUCCESS) {
            activity.handleLoginResponse(user)
        } else {
            activity.showErrorDialog("", activity.getString(R.string.unknown_error_msg), activity, true)
        }
    }

    /**
     * 16: a change made on the enquiry details (favourite, read, delete, close; argument is the
     * action): a "200" shows the server's message and hands the action to the screen
     * (EnquiryListActivity.handleActionDone), which goes back to the list and reloads it.
     */
    private fun enquiryUpdated(fragment: EnquiryDetailsFragment, action: String, resource: Resource<*>?) {
        if (resource == null || resource.status != ResourceStatus.SUCCESS) return
        Log.d("Enq_Details_Frag_Mvk\$123", "getEnquiryUpdate($action) Res:" + Gson().toJson(resource))
        val data = resource.data as StatusResponse? ?: return
        if (data.status == "200") {
            Toast.makeText(fragment.requireContext(), data.message ?: "", Toast.LENGTH_SHORT).show()
            (fragment.activity as com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity).handleActionDone(action)
        }
    }

    /**
     * 12: the answer to the sign-in OTP sent to [mobile] from SignInFragment. A "200" opens the OTP
     * step through the view model (SignInNewDesignLambda 3), a 404 (no account for the number)
     * offers sign-up, any other answer is shown under the number.
     */
    private fun signInOtpSent(fragment: SignInFragment, mobile: String, resource: Resource<Any?>?) {
        if (resource == null) return
        if (resource.status == ResourceStatus.LOADING) {
            fragment.loadingDialog?.show()
            return
        }
        fragment.loadingDialog?.dismiss()
        Log.d("LWMNF_Mvk\$123", "callGlobalSendBuyerOtp:Res:" + Gson().toJson(resource))
        val res = resource.data as GlobalSendOtpResponse?
        when {
            resource.status != ResourceStatus.SUCCESS || res == null ->
                fragment.showMobileNumberError(resource.message ?: fragment.getString(R.string.unknown_error_msg))
            res.status == "200" -> fragment.viewModel.tcDialogStatus.setValue(mobile)
            res.status == "404" -> SignInFragment.showSignUpAlert(fragment, res.message)
            else -> fragment.showMobileNumberError(res.message)
        }
    }

    /**
     * 11: the answer to the sign-in OTP sent to [email] from the e-mail form (BradaRenFragment mode
     * 1, whose viewModel is the sign-in view model). A "200" opens the e-mail OTP step
     * (SignInNewDesignLambda 4); any other answer is shown under the address.
     */
    private fun emailOtpSent(form: BradaRenFragment, email: String, resource: Resource<Any?>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        Log.d("LWEOF_Mvk\$123", "callGlobalSendBuyerOtp:Res:" + Gson().toJson(resource))
        val res = resource.data as GlobalSendOtpResponse?
        if (resource.status == ResourceStatus.SUCCESS && res?.status == "200") {
            (form.viewModel as SignInViewModel).tcAgreeStatus.setValue(email)
        } else {
            form.setPhoneFieldStatus(res?.message ?: resource.message)
        }
    }

    /**
     * 13: the answer to the sign-up OTP sent to [mobile] from SignupMobileFragment. A "200" opens
     * the OTP step (SignupNewDesignObserver 0), a 409 (the number has an account) offers sign-in,
     * any other answer is shown under the number.
     */
    private fun signupOtpSent(fragment: SignupMobileFragment, mobile: String, resource: Resource<Any?>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        Log.d("SUMNF_Mvk\$123", "callGlobalSendBuyerOtp:Res:" + Gson().toJson(resource))
        val res = resource.data as GlobalSendOtpResponse?
        when {
            resource.status != ResourceStatus.SUCCESS || res == null ->
                fragment.updateValidationState(resource.message ?: fragment.getString(R.string.unknown_error_msg))
            res.status == "200" -> SignupNewDesignObserver(fragment.activity as SignupNewDesignActivity, 0).onChanged(mobile)
            res.status == "409" -> fragment.showUserExistsDialog(mobile, res.message)
            else -> fragment.updateValidationState(res.message)
        }
    }

    /**
     * 14: the answer to the reset OTP sent to [mobile] from the forgot-password form
     * (ForgotPasswordClickListener 1). A "200" keeps the number (the send button then offers
     * "Resend OTP"), locks it while the resend countdown runs (ResendCountDownTimer 2 gives it back)
     * and moves on to the OTP field; any other answer is shown under the number.
     */
    private fun resetOtpSent(fragment: ForgotPasswordFragment, mobile: String, resource: Resource<Any?>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        Log.d("F_P_F_Mvk\$123", "callGlobalSendBuyerOtp:Res:" + Gson().toJson(resource))
        val res = resource.data as GlobalSendOtpResponse?
        if (resource.status == ResourceStatus.SUCCESS && res?.status == "200") {
            fragment.pendingEmail = mobile
            fragment.binding.emailField.isEnabled = false
            fragment.binding.infoView.visibility = android.view.View.VISIBLE
            ResendCountDownTimer(fragment, 2).start()
            fragment.binding.addressField.requestFocus()
        } else {
            fragment.binding.emailLayout.helperText = res?.message ?: resource.message
        }
    }

    /**
     * 20: the blog fetched by its slug for BlogDetailsActivity (fetchBlogDetails). While it loads the
     * shimmer shows in place of the blog; a 200 fills the screen (setBlogDetailsData), a 401 shows
     * the session-expired dialog, anything else hides the shimmer and shows the error.
     */
    private fun blogLoaded(activity: BlogDetailsActivity, slug: String, resource: Resource<*>?) {
        if (resource == null) return
        if (resource.status == ResourceStatus.LOADING) {
            activity.binding.rootView.visibility = android.view.View.GONE
            activity.binding.footerLayout.visibility = android.view.View.VISIBLE
            activity.bindingShimmer.shimmerLayout.startShimmer()
            return
        }
        Log.d("BlogDetails_Mvk\$123", "callBlogFullView($slug) Res:" + Gson().toJson(resource))
        val res = resource.data as BlogResponse?
        when {
            resource.status == ResourceStatus.SUCCESS && res?.status == 200 -> activity.setBlogDetailsData(res)
            res?.status == 401 -> activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
            else -> {
                activity.hideShimmer()
                activity.showErrorDialog("", res?.message ?: resource.message ?: activity.getString(R.string.unknown_error_msg))
            }
        }
    }

    /**
     * 22: the answer to marking an unread notification read (NotificationObserver; argument the
     * tapped notification). A "200" shows its row as read and opens its target, as a tap on a read
     * one does; a "401" shows the session-expired dialog, any other answer its message.
     */
    private fun notificationRead(fragment: NotificationsListFragment, model: RfqMessage, resource: Resource<*>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        Log.d("NotifListFrag_Mvk\$123", "callUpdateNotificationApi:Res:" + Gson().toJson(resource))
        val res = resource.data as CommonResponse?
        when {
            resource.status != ResourceStatus.SUCCESS || res == null ->
                Toast.makeText(fragment.requireContext(), resource.message ?: "", Toast.LENGTH_SHORT).show()
            res.status == "200" -> {
                val adapter = fragment.adapter
                val row = adapter?.items?.indexOfFirst { it.id == model.notiifcation_id } ?: -1
                if (row >= 0) {
                    adapter!!.items[row].readStatus = "1"
                    adapter.notifyItemChanged(row)
                }
                fragment.onNotificationClick(model)
            }
            res.status == "401" -> fragment.baseActivity?.showSessionExpired(fragment.requireActivity(), res.message ?: "Your session has been expired")
            else -> Toast.makeText(fragment.requireContext(), res.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 6: the answer to the like ("1") or unlike ("0") sent from StoryDetailsActivity. A 200 turns the
     * like icon and the kept story state to [likeStatus] (updateLikeIcon) and shows the story's new
     * likes count from the reply; a 401 shows the session-expired dialog, anything else the message.
     */
    private fun storyLiked(activity: StoryDetailsActivity, likeStatus: String, resource: Resource<*>?) {
        if (resource == null || resource.status != ResourceStatus.SUCCESS) return
        Log.d("StoryDetails_Mvk\$123", "makeLikeUnLikeApi Res:" + Gson().toJson(resource))
        val res = resource.data as StoryListResponse? ?: return
        when (res.status) {
            200 -> {
                activity.updateLikeIcon(likeStatus)
                val likes = res.data?.firstOrNull()?.likesCount
                if (likes != null) {
                    DataHolder.storyData.likesCount = likes
                    activity.binding.tvLikesCount.text = likes
                }
            }
            401 -> activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
            else -> Toast.makeText(activity, "" + res.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 23: the user fetched by HomeActivity.callGetUserApi2 (argument the installed versionCode),
     * kept as the launcher splash keeps it. A live version above the installed one opens force
     * update under the splash's rule (as 19), otherwise the bottom menu shows the user's avatar.
     * 401 shows the session-expired dialog, any other answer its message.
     */
    private fun homeUser(activity: HomeActivity, versionCode: Ref.LongRef, resource: Resource<Any?>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        activity.progressDialog?.dismiss()
        Log.d("HomeActivity_Mvk\$123", "callGetUserApi:Res:" + Gson().toJson(resource))
        val res = resource.data as UserResponse?
        when {
            resource.status != ResourceStatus.SUCCESS || res == null -> activity.showErrorMessage(resource.message)
            res.status == 200 -> {
                val info = keepUser(activity, res.data ?: return, versionCode.element)
                if (info != null) HomeActivity.openForceUpdateActivity(activity, info) else activity.updateProfileAvatar()
            }
            res.status == 401 -> activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
            else -> activity.showErrorMessage(res.message)
        }
    }

    companion object {
        /**
         * Fills the RFQ close dialog's reason list (RfqListActionListener) from [response], the
         * view model's closeReasons; the server sends none, so an empty or null list shows the
         * reasons of R.array.rfq_close_reasons. The reason equal to [selected] (or, when null, to
         * the one already picked on [owner]) is shown checked.
         */
        @JvmStatic
        fun observeResult(
            response: List<String>?,
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            selected: String?,
            owner: app.rfq3.RfqDetailFragment
        ) {
            val reasons = if (response.isNullOrEmpty())
                owner.resources.getStringArray(R.array.rfq_close_reasons).toList() else response
            val picked = selected ?: owner.rfqStatus
            owner.checkBoxAdapter.listener = ArrayList(reasons.map { app.rfq2.CategoryItem(it, it == picked) })
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 17: the answer to updateQuoteStatus(action) on the quotation details. The loader shows while
     * it runs. A "200" records the action on the screen: "Read" marks the quote read; "Respond"
     * (the quote accepted) turns the button into the chat with the supplier and opens that chat
     * through the button's own listener, as the RFQ screen's quotation does. A 401 shows the
     * session-expired dialog, any other answer its message.
     */
    private fun quoteUpdated(fragment: app.enquiry.QuotationDetailsFragment, action: String, resource: Resource<*>?) {
        if (resource == null) return
        if (resource.status == ResourceStatus.LOADING) {
            fragment.alertDialog.show()
            return
        }
        fragment.alertDialog.dismiss()
        Log.d("QDetails_Frag_Mvk\$123", "callRFQQuoteUpdateApi($action) Res:" + Gson().toJson(resource))
        val res = resource.data as StatusResponse? ?: return
        when (res.status) {
            "200" -> if (action == "Read") {
                fragment.readStatus = "1"
            } else if (action == "Respond") {
                fragment.respondStatus = "1"
                fragment.binding.titleText.text = "Chat with supplier"
                app.enquiry.QuotationClickListener(fragment, 1).onClick(fragment.binding.titleText)
            }
            "401" -> fragment.mActivity.showSessionExpired(fragment.mActivity, res.message ?: "Your session has been expired")
            else -> Toast.makeText(fragment.mActivity, "" + res.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 21: the answer to updateChatList on the support chat (update-customer-support-chat-list).
     * The message is already in the chat and the input cleared when it is sent; the answer is the
     * chat list's, handled as the seller chat's (ChatResponseHandler.chatListHandler), and a 401
     * shows the session-expired dialog. The call sites pass no parceListener (null), so there is
     * nothing to hand the answer on to.
     */
    private fun supportChatUpdated(activity: com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity, resource: Resource<*>?) {
        app.chat.callbacks.ChatResponseHandler.chatListHandler(resource)
        val res = resource?.data as app.model.ImageUrlResponse? ?: return
        if (res.status == 401) activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
    }
}
