package listeners

import I5.h_2
import I5.i_2
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import dialogs.ActivityUtils

class HomeActivityResultCallback(val activity : HomeActivity) : ActivityResultCallback<Any?>, h_2, i_2 {
    override fun onActivityResult(result: Any?) {
        result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reloads the user. A new progress dialog replaces any previous
            // loadingDialog before the call.
            activity.loadingDialog = ActivityUtils.createProgressDialog(activity)
            activity.callGetUserApi2()
        }
    }
}
