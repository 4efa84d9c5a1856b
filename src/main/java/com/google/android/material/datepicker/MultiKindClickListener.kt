package com.google.android.material.datepicker

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.myprofile.edit.MyProfileFragment
import app.network.AppPreferences
import app.productdetails.callbacks2.OtherSuppliersFragment
import app.signup.SignupResponseHandler
import app.signup.SignupStepFragment

/**
 * The app's own click listener that the code names MultiKindClickListener (it only shares the package with Material's
 * date picker); kind picks the target and the action. 4: the back arrow of the read-only profile
 * page (MyProfileFragment) goes back as the system back key does; 8: the same for the other
 * suppliers' toolbar (OtherSuppliersFragment). 9: the school step of sign-up (SignupStepFragment)
 * sends the school name and a six-digit pincode as the buyer's update (SignupResponseHandler's
 * update kind: a 200 opens the completed step). The company page (2), the call list (3) and the
 * RFQ product form row (11) pass their kinds too; those are answered once their branches are here.
 */
class MultiKindClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            4 -> (target as MyProfileFragment).requireActivity().onBackPressed()
            8 -> (target as OtherSuppliersFragment).requireActivity().onBackPressed()
            9 -> submitSchoolStep(target as SignupStepFragment)
            else -> Log.w("MultiKindClickListener", "kind $kind has no handler here")
        }
    }

    private fun submitSchoolStep(fragment: SignupStepFragment) {
        val school = (fragment.binding.cardOne as EditText).text.toString().trim()
        val pincode = (fragment.binding.headerBinding as EditText).text.toString().trim()
        val token = AppPreferences.getAccessToken(fragment.mActivity)
        when {
            school.isEmpty() -> Toast.makeText(fragment.mActivity, "Enter School Name", Toast.LENGTH_SHORT).show()
            pincode.length != 6 -> fragment.showFieldError("Please enter Pincode")
            token != null -> fragment.viewModel.updateBuyerUser(token, hashMapOf("school_name" to school, "pincode" to pincode))
                .observe(fragment.viewLifecycleOwner) { SignupResponseHandler(fragment, 1).invoke(it) }
        }
    }
}
