package app.myprofile.edit

import android.view.View
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

/**
 * The edit icons of the school contact page: kind 0 opens the contact details form, any other
 * kind the head-of-school form. Both open over the profile in the host MyProfileActivity.
 */
class SchoolContactClickListener(private val fragment: SchoolContactFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            val activity = fragment.activity as MyProfileActivity
            when (kind) {
                0 -> activity.showSchoolContactDetailsEditFragment()
                else -> activity.showHeadOfSchoolDetailsEditFragment()
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "ScConDetFrag_Mvk\$123", "onClick")
        }
    }
}
