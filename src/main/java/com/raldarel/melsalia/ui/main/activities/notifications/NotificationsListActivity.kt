/*
 * Shows the notifications list by placing a NotificationsListFragment into this activity's
 * container frame. onCreate runs its steps in a fixed order: set the layout, style the status bar,
 * obtain the NotificationsViewModel, register the back callback, then commit the fragment
 * transaction. The fragment is the screen's only content. The viewModel field is shared state:
 * showLoading reaches it from outside onCreate. Any exception during setup is logged, and the
 * activity stays open.
 */
package com.raldarel.melsalia.ui.main.activities.notifications

import android.os.Build
import android.os.Bundle
import android.util.Log
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.listeners.ActivityBackCallback
import app.listeners4.ViewModelProviderImpl
import app.notifications.list.NotificationsListFragment
import app.notifications.list.NotificationsViewModel
import app.listing.ItemActionListener
import com.raldarel.melsalia.R
import data.DataHolder
import display.WindowInsetsHelper
import app.logging.ErrorLogger

class NotificationsListActivity : BuyerBaseActivity(), ItemActionListener {

    lateinit var viewModel: NotificationsViewModel

    private val TAG = "NotfListAct_Mvk$123"

    /**
     * Reads the lateinit viewModel, so it must not run before initViewModel has assigned it in
     * onCreate. LiveData.setValue must also be called on the main thread.
     */
    override fun showLoading() {
        viewModel.loading.setValue(true)
    }

    fun initViewModel() {
        val factory = ViewModelFactory(
            ViewModelInitializer(
                ViewModelInitializers.initializer
            )
        )
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val vmProvider = ViewModelProviderImpl(store, factory, extras)
        val modelClass = NotificationsViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same DefaultKey prefix that ViewModelProvider builds for a class. So
        // this returns the NotificationsViewModel already held in this activity's store, and the
        // factory creates one only on first use or after the store is cleared.
        viewModel = vmProvider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_notifications_list)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.also {
                    WindowInsetsHelper.applyLightAppearance(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            Log.d(TAG, "onCreate()")

            initViewModel()

            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 4))

            Log.d(TAG, "showNotificationsListFragment()")
            // commit only schedules the transaction, so the fragment attaches later on the main
            // thread. addToBackStack records the replace under the same name that is used as the
            // fragment tag.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_notifications_list, NotificationsListFragment(), "notification_list")
            transaction.addToBackStack("notification_list")
            transaction.commit()
        } catch (e: Exception) {
            // Errors from any step above are logged and swallowed, so later steps are skipped.
            ErrorLogger.log(e, TAG, "onCreate")
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the activity comes back to the foreground, this screen's name is written into
        // the shared DataHolder field.
        DataHolder.productSearchText = "NotificationsListActivity"
    }

}
