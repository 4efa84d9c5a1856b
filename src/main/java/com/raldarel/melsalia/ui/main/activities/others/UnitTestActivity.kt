/*
 * Hosts CompletedFragment alone in a container. It builds ActivityUnitTestBinding by hand from the
 * inflated layout's root and container view.
 */
package com.raldarel.melsalia.ui.main.activities.others

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.auth.BuyerBaseActivity
import app.ui.binding.ActivityUnitTestBinding
import com.raldarel.melsalia.R
import app.account.ui.CompletedFragment
import views.ViewFinder

class UnitTestActivity : BuyerBaseActivity() {

    private lateinit var binding: ActivityUnitTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Inflated with no parent, so the root's own XML layout parameters are not applied by this
        // call.
        val view = layoutInflater.inflate(R.layout.activity_unit_test, null, false)
        val fragmentContainerView =
            ViewFinder.findChildViewById(view, R.id.fragmentContainerView) as FrameLayout?
        if (fragmentContainerView == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentContainerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a RelativeLayout. Otherwise the cast throws, and nothing here catches
        // it.
        val rootView = view as RelativeLayout
        binding = ActivityUnitTestBinding(rootView, fragmentContainerView)
        setContentView(rootView)


        // After recreation the fragment manager restores the fragment itself. Adding it again here
        // would put a second copy in the container.
        if (savedInstanceState == null) {

            val fragment = CompletedFragment()
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainerView.id, fragment)
                .commit()
        }
    }
}
