/*
 * Watches a text field on the school details edit screen and either toggles an icon or starts
 * pincode lookups, depending on mode. Mode 0 ignores the edited text and reads the name and tag
 * from the fragment's binding. Any other mode reads the edited text and asks the fragment to fetch
 * both the location and the state school boards for that pincode. Only afterTextChanged does any
 * work; the other callbacks are empty.
 */
package app.myprofile.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.melsalia.seller.ui.data.model.user_profile.PincodeReq
// The pincode lookup lives in the school details edit screen.
import app.myprofile.edit.SchoolDetailEditFragment

/**
 * The mode is fixed at construction, and every afterTextChanged call takes the branch it selects.
 */
class PincodeTextWatcher(
    private val fragment: SchoolDetailEditFragment,
    private val mode: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            else -> {

            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            else -> {

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val id = fragment.binding.scrollContainer.tag
                val strName = fragment.binding.scrollContainer.text.toString()

                // The second icon is shown when the container's tag equals the Int 0 or its text
                // contains "other" in any case, such as "Other school". A tag holding the string
                // "0" does not equal the Int 0, so it does not count.
                if (id == 0 || strName.contains("others", true) || strName.contains("other", true)) {

                    fragment.binding.secondIcon.visibility = View.VISIBLE
                } else {

                    fragment.binding.secondIcon.visibility = View.GONE
                }
            }
            else -> {
                val pinStr = s.toString()

                if (AppUtils.isBlankTrimmed(pinStr) || AppUtils.equalsTrimmed(pinStr,"null")) {

                    val pincodeReq = PincodeReq()
                    pincodeReq.pincode = s.toString()
                    fragment.callFetchLocationPincode(pincodeReq)
                    fragment.callGetStateSchoolBoards(pincodeReq)
                } else if (s.toString().length >=  6 && s.toString().length == 6) {

                    (fragment.activity as MyProfileActivity).hideKeyBoard()
                    // Here the text is exactly six characters, such as "560001", so five or seven
                    // characters start no request. The keyboard has already been hidden through
                    // the host MyProfileActivity, and both fragment calls receive the same request
                    // object.
                    val pincodeReq = PincodeReq()
                    pincodeReq.pincode = s.toString()
                    fragment.callFetchLocationPincode(pincodeReq)
                    fragment.callGetStateSchoolBoards(pincodeReq)
                }
            }
        }
    }

    private fun onStartChange(start: Int, count: Int, after: Int, s: CharSequence?) = Unit
    private fun onCountChange(start: Int, count: Int, after: Int, s: CharSequence?) = Unit
    private fun onBeforeChange(start: Int, count: Int, after: Int, s: CharSequence?) = Unit
    private fun onAfterChange(start: Int, count: Int, after: Int, s: CharSequence?) = Unit
}
