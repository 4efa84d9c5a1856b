/*
 * Hosts the forgot-password flow and fills in one-time codes that arrive by SMS. onCreate inflates
 * a layout that must contain fragment_container and adds a ForgotPasswordFragment tagged
 * "forgot_password". It then starts an SMS User Consent request with the Play services
 * SmsRetriever. The SMS receiver is registered in onStart and unregistered in onStop, so codes are
 * handled only while the screen is visible. A consent intent from the receiver is launched through
 * resultLauncher, whose result writes the message into otp_input. A direct OTP callback fills
 * otp_input or four digit fields, depending on fragmentTag.
 */
package com.raldarel.melsalia.ui.main.activities.user

import app.account.ui.ForgotPasswordFragment
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputEditText
import display.WindowInsetsHelper
import app.logging.ErrorLogger
import app.listeners.ActivityBackCallback
import helpers.ReceiverHelper as ReceiverRegistration
import smsretriever.BroadcastCallback as SmsListener
import smsretriever.SmsRetrieverReceiver
import app.loader.ForgotPasswordViewModel
import views.ViewFinder

class ForgotPasswordActivity : BuyerBaseActivity() {

    /**
     * Assigned by setupViewModel during onCreate.
     */
    lateinit var viewModel: ForgotPasswordViewModel

    companion object {
        const val MODE_DEFAULT = 0
    }

    /**
     * Created on the first registerSmsReceiver call and reused on later starts; its listener is
     * replaced on every start.
     */
    private var smsReceiver: SmsRetrieverReceiver? = null



    /**
     * Chooses where onOtpReceived writes the code: "forgot_password" means otp_input, and any
     * other value means the four single-digit fields.
     */
    var fragmentTag = ""
    private fun setupViewModel() {

        val factory = ViewModelFactory(
            ViewModelInitializer(ViewModelInitializers)
        )
        viewModel = ViewModelProvider(this, factory)[ForgotPasswordViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            // Inflated without a parent and not attached. This local is the root View and shadows
            // the activity's layoutInflater property.
            val layoutInflater = layoutInflater.inflate(R.layout.forgot_password_activity, null, false)

            val fragmentContainer = ViewFinder.findChildViewById(layoutInflater, R.id.fragment_container)
            // A layout without fragment_container throws here with the resource name. The
            // exception is caught and logged below, so the screen stays without content.
            if (fragmentContainer == null) {
                val missingId = layoutInflater.resources.getResourceName(R.id.fragment_container)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            // The root must be a ConstraintLayout, otherwise the cast throws and the catch block
            // logs the exception.
            setContentView(layoutInflater as ConstraintLayout?)

            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 17))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { controller ->
                    WindowInsetsHelper.setLightStatusBars(controller)
                }
            } else {
                @Suppress("DEPRECATION") // Use this flag for devices below Android 11
                window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            setupViewModel()
            fragmentTag = "forgot_password"
            val fragmentInstance = ForgotPasswordFragment()
            // The fragment is added rather than replaced and goes onto the back stack under its
            // own tag.
            supportFragmentManager.commit {
                add(R.id.fragment_container, fragmentInstance, fragmentTag)
                addToBackStack(fragmentTag)
            }
            // Passing null as the sender lets SMS User Consent accept a message from any number.
            startSmsUserConsent()

        } catch (ex: Exception) {

            ErrorLogger.logException(
                ex,
                "F_P_A_Mvk$123",
                "onCreate"
            )
        }

    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so every start registers once and every stop
        // unregisters once.
        registerSmsReceiver()
        Log.d("F_P_A_Mvk$123", "registerBroadcastReceiver")

    }

    // Start listening for SMS messages
    private fun startSmsUserConsent() {
        val client = SmsRetriever.getClient(this)
        // Both outcomes are ignored, so a failed start is silent.
        client.startSmsUserConsent(null).addOnSuccessListener {
            // Successfully started listening for SMS messages
        }.addOnFailureListener {
            // Failed to start listening for SMS messages
        }
    }

    private fun registerSmsReceiver() {
        if (smsReceiver == null) {
            smsReceiver = SmsRetrieverReceiver()
        }
        smsReceiver?.apply {
            smsListener = object : SmsListener {
                // The consent intent is shown to the user; resultLauncher fills otp_input with the result.
                override fun onOtpIntent(intent: Intent?) {
                    Log.e("SmsRetrieverReceiver", "Error: $intent")
                    // Null intents are ignored. Otherwise the consent screen opens, and its result
                    // is handled by resultLauncher.
                    intent?.let { resultLauncher.launch(it) }
                }

                override fun onOtpReceived(otp: String?) {
                    Log.e("MODEL", "OTP RECEIVED")

                    if (TextUtils.equals(fragmentTag, "forgot_password")) {
                        val otpInput: TextInputEditText =
                            findViewById(R.id.otp_input)
                        otpInput.setText(otp)
                    } else {
                        val editText0: EditText =
                            findViewById(R.id.editText0)
                        val editText1: EditText =
                            findViewById(R.id.editText1)
                        val editText2: EditText =
                            findViewById(R.id.editText2)
                        val editText3: EditText =
                            findViewById(R.id.editText3)
                        // Example: "482913" passes the length check and fills the four fields with
                        // 4, 8, 2 and 9. A 4-character code only logs "Invalid OTP length".
                        if (!TextUtils.isEmpty(otp)) {
                            if (otp!!.length == 6) {
                                // Set the first digit of the OTP to the first EditText
                                editText0.setText(otp[0].toString())

                                // Set the second digit of the OTP to the second EditText
                                editText1.setText(otp[1].toString())

                                // Set the third digit of the OTP to the third EditText
                                editText2.setText(otp[2].toString())

                                // Set the fourth digit of the OTP to the fourth EditText
                                editText3.setText(otp[3].toString())
                            } else {
                                Log.e("MODEL", "Invalid OTP length")
                            }
                        } else {
                            Log.e("MODEL", "OTP is empty")
                        }
                    }
                }

                override fun onTimeout() {
                    Log.e("MODEL", "OTP Retrieval Timed Out")
                }
            }
        }
        val intentFilter =
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From API 33, registration goes through the ReceiverRegistration helper; older versions
        // use the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistration.register(
                this,
                smsReceiver,
                intentFilter
            )
        } else {
            registerReceiver(smsReceiver, intentFilter)
        }
    }

    override fun onStop() {
        super.onStop()
        // Expects the receiver registered in onStart.
        unregisterReceiver(smsReceiver)
        Log.d("F_P_A_Mvk$123", "unregisterReceiver")

    }

    /**
     * Registered as a property initializer, so registration happens when the activity is
     * constructed, before it reaches STARTED, as registerForActivityResult requires.
     */
    val resultLauncher =
        registerForActivityResult(
            StartActivityForResult()
        ) {
            // A cancelled or empty result is ignored. On success the whole SMS text, not an
            // extracted code, is put into otp_input.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val message = it.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

                val otpInput: TextInputEditText =
                    findViewById(R.id.otp_input)

                // Set the received message to the OTP field
                otpInput.setText(message)
            }
        }

}
