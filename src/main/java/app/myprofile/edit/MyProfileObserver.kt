/*
 * Reacts to LiveData updates for the profile edit fragment, with kind choosing which data it
 * expects and which fragment fields and views it fills. It stores the original email and mobile
 * that the click handler compares against, and the lists its popups show. Kind 2 applies the
 * stored profile to the views, so it depends on kind 0 or 3 having delivered the profile first.
 */
package app.myprofile.edit

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.logging.ErrorLogger
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns
import com.raldarel.melsalia.data.myprofile.MyProfileModel

class MyProfileObserver(val fragment: MyProfileEditFragment,val kind: Int): Observer<Any?> {
    override fun onChanged(data: Any?) {
        when(kind){
            0 -> {
                val myProfileDataModel = data as MyProfileModel?
                fragment.profileModel = myProfileDataModel
                (fragment.binding.extraBinding as TextView).text = myProfileDataModel?.respondentType
                (fragment.binding.extraBinding as TextView).tag = myProfileDataModel?.respondentTypeId

                // A null model or id becomes an empty id, so toggleRespondentFields always gets a
                // string.
                val respDownMenuTypeId = myProfileDataModel?.respondentTypeId ?: ""
                fragment.toggleRespondentFields(respDownMenuTypeId)
            }

            1 -> {
                val email = data as String?
                if (email != null) {
                    (fragment.binding.editTextThree as EditText).setText(email)
                    // This is the value the email button compares against to detect an unchanged
                    // address.
                    fragment.originalEmail = email
                }
            }

            2 -> {
                val myProfileDropDowns = data as MyProfileDropDowns?
                try {
                    // If the drop-downs or their socialLinks are null, the !! throws, the rest of
                    // this block is skipped and the error is logged.
                    fragment.addEditTextsToLayout(fragment.requireContext(), fragment.binding.container, ArrayList(
                        myProfileDropDowns?.socialLinks!!
                    ))
                    fragment.unusedLinks = myProfileDropDowns.respondentTypes
                    fragment.unusedValues = myProfileDropDowns.hosTypes

                    myProfileDropDowns.socialLinks?.let { fragment.socialLinksList = it }
                    // Uses whatever profileModel is stored at this point, which is still null if
                    // no profile has arrived.
                    fragment.setExistingDataToViews(fragment.profileModel)
                }catch (ex: Exception){
                    ErrorLogger.logException(ex, "MyProfileEditFrag_Mvk$123", "myProfileDropDownsData live data")
                }
            }

            3 -> {
                // Stores the model only, without touching any view.
                fragment.profileModel = data as MyProfileModel?
            }

            else -> {
                val mobile = data as String?
                if (mobile != null) {
                    (fragment.binding.editTextFour as EditText).setText(mobile)
                    fragment.originalMobile = mobile
                }
            }
        }
    }
}
