/*
 * Runs the feedback screen. It inflates a MultiLayoutBinding, styles the status bar, creates a
 * loader dialog and the FeedbackViewModel, and wires the toolbar and submit button to
 * FeedbackClickListener kinds 1 and 0. When an access token exists and the network is up, it
 * starts a background fetch through FetchStatusFlow. The results are handed to
 * FeedbackResultHandler on this activity's lifecycle. The companion method shows a bottom-sheet
 * confirmation dialog, and showErrorMessage reports failures as a Snackbar on the root layout.
 */
package com.raldarel.melsalia.ui.main.activities.others

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.liveData
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.feedback.FeedbackClickListener
import app.feedback.FeedbackResultHandler
import app.listeners.ActionClickListener2
import app.listeners.ObserverWrapper
import app.listeners4.ViewModelProviderImpl
import app.loader.FeedbackViewModel
import app.loader.FetchStatusFlow
import app.model.FeedbackData
import app.network.AppPreferences
import app.network.NetworkUtils
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.storage.MultiLayoutBinding
import app.coroutines.IoDispatchers
import dialogs.ActivityUtils
import display.WindowInsetsHelper
import com.google.android.material.snackbar.Snackbar

class FeedbackActivity : BuyerBaseActivity() {

    lateinit var binding: MultiLayoutBinding
    lateinit var viewModel: FeedbackViewModel

    var feedbackTypes: ArrayList<FeedbackData>? = null

    var loadingDialog: AlertDialog? = null

    val hint = "Select Feedback Type"

    fun initViewModel() {
        val factory = ViewModelFactory(
            ViewModelInitializer(
                ViewModelInitializers.initializer
            )
        )
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val vmProvider = ViewModelProviderImpl(store, factory, extras)
        val modelClass = FeedbackViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = vmProvider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
        )
    }

    /**
     * The keyboard is hidden first so the Snackbar is not covered. A null error falls back to a
     * generic message, and any exception, such as binding not yet assigned, is logged.
     */
    fun showErrorMessage(error: String?) {
        try {
            hideKeyBoard()
            val root = binding.a as LinearLayout
            Snackbar.make(root, error ?: "An error occurred", Snackbar.LENGTH_SHORT).show()
        } catch (e: Exception) {
            AppUtils.logError(BuyerBaseActivity.Companion, "showErrorMessage", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The binding's a field is the root LinearLayout. showErrorMessage also anchors its
            // Snackbar on that field.
            binding = MultiLayoutBinding.o(layoutInflater)
            setContentView(binding.a as LinearLayout)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.also {
                    WindowInsetsHelper.applyLightAppearance(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // The loader is only created here. Nothing in onCreate shows it.
            loadingDialog = ActivityUtils.createLoader(this) // Loader
            // init ViewModel
            initViewModel()

            (binding.f as MaterialToolbar).setNavigationOnClickListener(
                FeedbackClickListener(this, 1)
            )

            val titleTV = findViewById<TextView>(R.id.for_title_tv)
            titleTV.text = "Feedback"

            //feedback create
            val token = AppPreferences.getAccessToken(this)
            // There are three outcomes. With no token, nothing is fetched and no message appears.
            // With a token but no connection, the network error Snackbar is shown. With both, the
            // fetch starts.
            if (token != null) {
                if (NetworkUtils.isConnected(this)) {
                    // viewModel is read here, so initViewModel must already have run. The liveData
                    // block runs on the IO dispatcher only while the LiveData has an active
                    // observer.
                    val feedbackLiveData = liveData(IoDispatchers.io) { FetchStatusFlow(viewModel, token).invoke(this) }
                    // The observer is tied to this activity's lifecycle. Results reach
                    // FeedbackResultHandler on the main thread only while the activity is at least
                    // started.
                    feedbackLiveData.observe(
                        this,
                        ObserverWrapper(4, FeedbackResultHandler(this, 0))
                    )
                } else {
                    showErrorMessage(getString(R.string.error_network))
                }
            }

            // submit Button click
            (binding.c as Button).setOnClickListener(
                FeedbackClickListener(this, 0)
            )
        } catch (e: Exception) {
            AppUtils.logError(BuyerBaseActivity.Companion, "onCreate", e)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showFeedbackSuccessDialog(activity: FeedbackActivity, content: String?) {
            try {
                val feedbackDialog = BottomSheetDialog(activity, R.style.alert_dialog)
                feedbackDialog.setContentView(R.layout.dialog_create_wishlist)
                feedbackDialog.setCanceledOnTouchOutside(false)

                val wishListContent = feedbackDialog.findViewById<View>(R.id.success_content_tv) as TextView
                val ok = feedbackDialog.findViewById<View>(R.id.ok_button) as Button

                wishListContent.text = "" + content
                ok.text = "Ok"

                ok.setOnClickListener(
                    ActionClickListener2(4, feedbackDialog, activity)
                )

                // The window's current attributes are copied before width and height change to
                // wrap_content. The transparent background then lets the layout's own shape show.
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(feedbackDialog.window!!.attributes)
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                feedbackDialog.window!!.attributes = lp
                feedbackDialog.window!!
                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                feedbackDialog.show()
            } catch (e: Exception) {
                AppUtils.logError(BuyerBaseActivity.Companion, "showFeedbackSuccessDialog", e)
            }
        }
    }

}
