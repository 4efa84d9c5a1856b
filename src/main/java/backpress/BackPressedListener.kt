package backpress

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Back on the enquiry side screens. Kind 0 is the product picker of a multi-product enquiry
 * (SelectProductsListActivity): back leaves an open inner page first, then the screen. Kind 1 is
 * the quotation screen (QuotationDetailsActivity): back closes it.
 */
class BackPressedListener(private val activity: AppCompatActivity, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        Log.d("BackPressed_Mvk\$123", "kind:$kind")
        when (kind) {
            0 -> {
                val fragments = activity.supportFragmentManager
                if (fragments.backStackEntryCount > 1) fragments.popBackStack() else activity.finish()
            }
            else -> activity.finish()
        }
    }
}
