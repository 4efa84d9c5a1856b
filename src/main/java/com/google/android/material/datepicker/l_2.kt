package com.google.android.material.datepicker

import android.util.Log
import android.view.View
import app.myprofile.edit.MyProfileFragment

/**
 * The app's own click listener that the code names l_2 (it only shares the package with Material's
 * date picker); kind picks the target and the action. 4: the back arrow of the read-only profile
 * page (MyProfileFragment) goes back as the system back key does. The company page (2) and the
 * RFQ product form row (11) pass their kinds too; those are answered once their branches are here.
 */
class l_2(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            4 -> (target as MyProfileFragment).requireActivity().onBackPressed()
            else -> Log.w("l_2", "kind $kind has no handler here")
        }
    }
}
