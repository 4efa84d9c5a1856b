package app.contract

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.company.contacts.CompanyHomeFragment

/**
 * Result of the no-internet screen that the category group page (CompanyHomeFragment variant 1)
 * opens when it is offline; `kind` 16 is that page. On RESULT_OK the rooms are checked for again,
 * which loads them when back online or shows the offline screen once more.
 */
class ResultCallbackHandler(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            16 -> {
                val fragment = target as CompanyHomeFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.checkInternetThenLoad()
                }
            }
        }
    }
}
