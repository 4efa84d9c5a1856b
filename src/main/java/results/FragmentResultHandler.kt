package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.company.contacts.CompanyHomeFragment
import app.supplier.list.WishlistCommentFragment
import app.suppliers.SupplierListFragment

/**
 * The result of the offline screen a list fragment opened instead of loading. Kind 17 is the
 * home screen's classes carousel, kind 26 the supplier tab of the product listing: back online
 * (RESULT_OK), each loads what it could not.
 */
class FragmentResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            16 -> {
                // Kind 16, the category group page (CompanyHomeFragment variant 1): the rooms are
                // checked for again, which loads them or shows the offline screen once more.
                val fragment = target as CompanyHomeFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.checkInternetThenLoad()
                }
            }
            17 -> {
                val fragment = target as WishlistCommentFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.callGetClassesModels()
                }
            }
            26 -> {
                val fragment = target as SupplierListFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // The same steps the fragment runs when it is online from the start.
                    val request = fragment.request
                    fragment.applyPaging(request)
                    fragment.fetchSuppliers(fragment.skip, request)
                }
            }
        }
    }
}
