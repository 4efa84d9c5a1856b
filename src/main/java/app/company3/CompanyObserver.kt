/*
 * Observes two LiveData values. Selector 0 shows the company name and also stores it in a static
 * field. Any other selector sets initialized only when the liked value is exactly 0, so null
 * counts as false.
 */
package app.company3

import androidx.lifecycle.Observer
import android.util.Log
import android.widget.TextView
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity


class CompanyObserver(val activity: CompanyDetailsActivity, val selector: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        when (selector) {

            0 -> {
                value as String
                CompanyDetailsActivity.companyName = value
                activity.binding.companyNameText.text = value
            }

            else -> {
                value as Int?

                Log.d(
                    "CompanyActivity_App$123",
                    "companyLikedLiveData Observed:$value"
                )

                activity.initialized = value == 0
            }

        }
    }

}
