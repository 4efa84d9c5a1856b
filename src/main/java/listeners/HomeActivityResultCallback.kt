package listeners

import com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import dialogs.ActivityUtils

class HomeActivityResultCallback(val activity : HomeActivity) : ActivityResultCallback<ActivityResult>, OnItemReselectedListener, OnItemSelectedListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reloads the user. A new progress dialog replaces any previous
            // loadingDialog before the call.
            activity.progressDialog = ActivityUtils.createProgressDialog(activity)
            activity.callGetUserApi2()
        }
    }

    // The hidden bottom navigation stands for the screen's own tab row: selecting its RFQ item
    // (onResume does so after a posted RFQ) acts as a tap on the RFQ tab.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.nav_rfq) {
            activity.selectMenuTab(2)
        }
        return true
    }

    // Reselecting an item changes nothing.
    override fun onNavigationItemReselected(item: MenuItem) {
    }
}
