/*
 * Builds the customer support screen by inflating a layout by hand and checking that each required
 * child view exists before using any of them. Views are checked one at a time in a fixed order.
 * The first lookup that returns null ends the chain, and onCreate throws with that view's resource
 * name. When every check passes, six views go into a ViewBindingHolder, the layout becomes the
 * content view, a MessageViewModel is obtained, and click listeners are attached to the back image
 * and the submit button. None of this is inside a try block, so a failure propagates out of
 * onCreate.
 */
package com.raldarel.melsalia.ui.main.activities.others

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.binding2.ViewBindingHolder
import app.feedback.SupportClickListener
import app.listeners4.ViewModelProviderImpl
import app.loader.MessageViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import display.WindowInsetsHelper
import views.ViewFinder as ViewLookup

class CustomerSupportActivity : BuyerBaseActivity() {

    val logTag = "CSActivityMvk"

    lateinit var binding: ViewBindingHolder
    lateinit var viewModel: MessageViewModel

    /**
     * Each nested if both tests one view and guards the next lookup, so the views are checked
     * strictly in order. Only the innermost branch completes setup, and it returns early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is inflated with no parent. It is attached to the window by setContentView
        // inside the innermost branch.
        val view = layoutInflater.inflate(2131558438, null, false)
        // id reported when a required view is missing from the layout
        var missingId = 2131362003
        // missingId is set to each id just before that id is looked up. For example, if the submit
        // button is found but the back image is not, the chain stops with missingId holding the
        // back image's id, and that is the name reported below.
        val submitButton = ViewLookup.findChildViewById(view, 2131362003) as Button?
        if (submitButton != null) {
            missingId = 2131362474
            val backImage = ViewLookup.findChildViewById(view, 2131362474) as ImageView?
            if (backImage != null) {
                missingId = 2131362671
                if ((ViewLookup.findChildViewById(view, 2131362671) as TextView?) != null) {
                    missingId = 2131362718
                    // Some views, such as this one, are only null-checked. The layout must contain
                    // them, but they are not stored in the binding.
                    if ((ViewLookup.findChildViewById(view, 2131362718) as LinearLayout?) != null) {
                        missingId = 2131363216
                        val contentLayout = ViewLookup.findChildViewById(view, 2131363216) as RelativeLayout?
                        if (contentLayout != null) {
                            missingId = 2131363470
                            val firstInput = ViewLookup.findChildViewById(view, 2131363470) as TextInputEditText?
                            if (firstInput != null) {
                                missingId = 2131363487
                                val secondInput = ViewLookup.findChildViewById(view, 2131363487) as TextInputEditText?
                                if (secondInput != null) {
                                    missingId = 2131363499
                                    if ((ViewLookup.findChildViewById(view, 2131363499) as TextInputLayout?) != null) {
                                        missingId = 2131363521
                                        if ((ViewLookup.findChildViewById(view, 2131363521) as TextInputLayout?) != null) {
                                            missingId = 2131363532
                                            if ((ViewLookup.findChildViewById(view, 2131363532) as LinearLayout?) != null) {
                                                missingId = 2131364113
                                                if ((ViewLookup.findChildViewById(view, 2131364113) as TextView?) != null) {
                                                    // The cast assumes the layout's root is a
                                                    // ConstraintLayout. Any other root type raises
                                                    // ClassCastException here, even after every child
                                                    // check has passed.
                                                    val root = view as ConstraintLayout
                                                    // The holder receives the root, the submit button,
                                                    // the back image, the content layout and both
                                                    // inputs, plus the constant 6. The listeners below
                                                    // read views back through its fields.
                                                    binding = ViewBindingHolder(
                                                        root, submitButton, backImage,
                                                        contentLayout, firstInput, secondInput, 6
                                                    )
                                                    setContentView(root)

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                        window.insetsController?.also {
                                                            WindowInsetsHelper.applyLightAppearance(it)
                                                        }
                                                    } else {
                                                        @Suppress("DEPRECATION")
                                                        window.decorView.systemUiVisibility =
                                                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                                    }

                                                    // viewModel is assigned before any listener is
                                                    // attached, so a click can never read the lateinit
                                                    // field while it is unset.
                                                    val factory = ViewModelFactory(
                                                        ViewModelInitializer(
                                                            ViewModelInitializers.initializer
                                                        )
                                                    )
                                                    val store = viewModelStore
                                                    val extras = defaultViewModelCreationExtras
                                                    val vmProvider = ViewModelProviderImpl(store, factory, extras)
                                                    val modelClass = MessageViewModel::class
                                                    val className = modelClass.qualifiedName
                                                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                                                    viewModel = vmProvider.getViewModel(
                                                        modelClass,
                                                        "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
                                                    )

                                                    (binding.separator as ImageView).setOnClickListener(SupportClickListener(this, 0)) //Back Button
                                                    (binding.key as Button).setOnClickListener(SupportClickListener(this, 1))       // Submit Button
                                                    // The return skips the throw below. That throw is
                                                    // reached only when some lookup in the chain
                                                    // returned null.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException instead if the id is not in the app's resources.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /** The log tag as the support response handler (app.feedback kind 0) reads it. */
    val tag: String get() = logTag
}
