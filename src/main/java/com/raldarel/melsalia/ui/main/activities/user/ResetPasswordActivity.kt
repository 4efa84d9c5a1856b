/*
 * Runs the reset or set-password form. onCreate inflates VerificationBinding and reads the
 * "Mobile" extra, then runs setUpUi, setupViewModel and observeViewModel in that order. setUpUi
 * wires click listeners and password text watchers onto the binding's views. observeViewModel
 * needs the view model that setupViewModel creates. Five LiveData streams are observed: four go to
 * ResetPasswordHandler with indexes 0 to 3, and completionEvent goes to a shared
 * UnitResultFunction. showSuccessDialog shows a message in a bottom sheet with an Ok button.
 */
package com.raldarel.melsalia.ui.main.activities.user

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import display.WindowInsetsHelper
import app.logging.ErrorLogger
import dialogs.ActivityUtils
import app.listeners.ActivityBackCallback
import listeners.ClickActionListener
import app.listeners.ObserverWrapper
import app.resetpassword.PasswordTextWatcher
import app.resetpassword.ResetPasswordClickListener
import app.resetpassword.ResetPasswordHandler
import app.resetpassword.UnitResultFunction
import app.util2.AppUtils
import app.binding.VerificationBinding
import app.loader.LoginViewModel

class ResetPasswordActivity : BuyerBaseActivity() {

    /**
     * Assigned in setupViewModel; observeViewModel fails if it runs earlier.
     */
    lateinit var viewModel: LoginViewModel
    companion object {
        const val MODE_DEFAULT = 0
    }

    lateinit var binding: VerificationBinding
    /**
     * Read from the "Mobile" extra in onCreate, and null when the extra is absent.
     */
    var mobileNumber: String? = ""
    /**
     * Created in setUpUi.
     */
    lateinit var loadingDialog: AlertDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            binding = VerificationBinding.inflateForm(layoutInflater)
            // The binding's root is cast to View before it becomes the content.
            setContentView(binding.rootView as View)

            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 18))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { controller ->
                    WindowInsetsHelper.setLightStatusBars(controller)
                }
            } else {
                @Suppress("DEPRECATION") // Use this flag for devices below Android 11
                window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Read before setUpUi, so the listeners created there can see it.
            mobileNumber = intent?.getStringExtra("Mobile")
            setUpUi()
            setupViewModel()
            // Must follow setupViewModel, because it reads viewModel.
            observeViewModel()

        } catch (ex: Exception) {

            // Any setup exception is logged and swallowed, leaving the screen partly set up.
            ErrorLogger.logException(
                ex,
                "ResetPwdAct_Mvk$123",
                "onCreate"
            )
        }

    }





    /**
     * Each binding field is cast to a concrete view type. A wrong type throws ClassCastException,
     * which is logged, and the listeners after it stay unset. The button, text and toolbar
     * navigation share one listener class, told apart by indexes 0, 1 and 2. The three password
     * fields share one watcher class in the same way.
     */
    fun setUpUi() {

        try {

            loadingDialog = ActivityUtils.createLoadingDialog(this)

            (binding.lastName as Button).setOnClickListener(
                ResetPasswordClickListener(
                    this,
                    0
                )
            )
            (binding.firstName as TextView).setOnClickListener(
                ResetPasswordClickListener(
                    this,
                    1
                )
            )
            (binding.requestId as MaterialToolbar).setNavigationOnClickListener(
                ResetPasswordClickListener(
                    this,
                    2
                )
            )
            (binding.listener as TextInputEditText).addTextChangedListener(PasswordTextWatcher(this, 0))
            (binding.client as TextInputEditText).addTextChangedListener(PasswordTextWatcher(this, 1))
            (binding.callback as TextInputEditText).addTextChangedListener(PasswordTextWatcher(this, 2))
            // Only the exact extra "Reset Password" retitles the screen, hides countryCode and
            // relabels the button. Any other value, or no extra, keeps the layout's defaults.
            when (intent.getStringExtra("IS_FROM")) {
                "Reset Password" -> {
                    (binding.namePattern as TextView).text = "Reset Password"
                    (binding.countryCode as View).visibility = View.GONE
                    (binding.lastName as Button).text = "Reset Password"

                }
            }

        } catch (ex: Exception) {

            ErrorLogger.logException(
                ex,
                "ResetPwdAct_Mvk$123",
                "setUpUi"
            )
        }

    }

    fun setupViewModel() {

        val factory = ViewModelFactory(
            ViewModelInitializer(ViewModelInitializers)
        )
        viewModel = ViewModelProvider(this, factory)[LoginViewModel::class.java]
    }

    fun observeViewModel() {
        // Every observer is tied to this activity's lifecycle and wrapped in ObserverWrapper with
        // 12. The handler index picks the stream: response, error, loading, validation.
        viewModel.resetPasswordResponse.observe(this,
            ObserverWrapper(
                12,
                ResetPasswordHandler(
                    this,
                    0
                )
            )
        )
        viewModel.errorResponse.observe(this,
            ObserverWrapper(
                12,
                ResetPasswordHandler(
                    this,
                    1
                )
            )
        )
        viewModel.loadingState.observe(this,
            ObserverWrapper(
                12,
                ResetPasswordHandler(
                    this,
                    2
                )
            )
        )
        viewModel.validationError.observe(this,
            ObserverWrapper(
                12,
                ResetPasswordHandler(
                    this,
                    3
                )
            )
        )
        // completionEvent uses the shared UnitResultFunction.instance, not a handler that holds
        // this activity.
        viewModel.completionEvent.observe(this,
            ObserverWrapper(
                12,
                UnitResultFunction.instance
            )
        )
    }

    fun showSuccessDialog(successMessage: String) {

        // Builds a new dialog on every call. Touching outside does not dismiss it, so closing it
        // is left to the Ok button's ClickActionListener.
        val showProcess = BottomSheetDialog(
            this,
            R.style.BottomSheetDialogTheme
        )
        showProcess.setContentView(R.layout.dailog_mi_bt)
        showProcess.setCanceledOnTouchOutside(false)

        val tvShowDescription =
            showProcess.findViewById<View>(R.id.tv_msg) as TextView
        val btnNo = showProcess.findViewById<View>(R.id.btn_no) as TextView


        tvShowDescription.text = successMessage
        btnNo.text = "Ok"
        btnNo.setOnClickListener(ClickActionListener(10, this, showProcess))


        val layoutParams = WindowManager.LayoutParams()
        // The attributes are copied first, so only width and height change to WRAP_CONTENT and the
        // rest of the window's settings stay.
        layoutParams.copyFrom(showProcess.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        showProcess.window!!.attributes = layoutParams
        // show() is not called in this method; the dialog and its window are handed to
        // AppUtils.showColoredDialog with 0.
        AppUtils.showColoredDialog(0, showProcess.window!!, showProcess)
    }



}
