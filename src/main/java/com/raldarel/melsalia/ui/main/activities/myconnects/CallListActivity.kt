/*
 * Hosts a BradaRenFragment inside a FrameLayout that serves as both the content root and the
 * fragment container. onCreate inflates that layout, wraps it in a MultiKindCallback, sets it as
 * the content view, then adds the fragment with an empty initialValue list. Any exception is
 * logged through ErrorLogger.
 */
package com.raldarel.melsalia.ui.main.activities.myconnects

import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.commit
import androidx.lifecycle.MultiKindCallback

import app.bradaren.ui.BradaRenFragment
import app.auth.BuyerBaseActivity
import app.logging.ErrorLogger

class CallListActivity : BuyerBaseActivity(){

    companion object{
        private const val TAG: String = "FragContAct_Mvk\$123"
    }

    private lateinit var binding: MultiKindCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Inflate the fragment container layout; its root is also the container
            val view = layoutInflater.inflate(2131558446, null, false)
                ?: throw NullPointerException("rootView")
            val layout = view as FrameLayout
            binding = MultiKindCallback(20, layout, layout)
            setContentView(layout)
            val fragment=BradaRenFragment(0)
            // initialValue is set before the commit, so the fragment starts with an empty list.
            fragment.initialValue = ArrayList<Any>()
            supportFragmentManager.commit {
                // The container id comes from binding.b cast to FrameLayout.
                add((binding.b as FrameLayout).id,fragment)
            }

        } catch (ex: Exception) {
            ErrorLogger.logException(ex, TAG, "onCreate")
        }
    }
}
