/*
 * Picks a fragment to host based on the "fragment_type" int extra. Type 1 requires a
 * MyProfileModel parcelable and adds a MyProfileEditFragment; any other value, including the -1
 * used when the extra is missing, shows a toast and finishes the activity. SchoolProfileViewModel
 * is created through the factory before the fragment is chosen, so it already exists in this
 * activity's scope. Exceptions are logged and not rethrown.
 */
package com.raldarel.melsalia.ui.main.activities.myprofile

import app.myprofile.SchoolProfileViewModel

import api.ViewModelInitializer
import api.ViewModelInitializers

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.commit
import androidx.lifecycle.MultiKindCallback
import androidx.lifecycle.ViewModelProvider

import app.auth.ViewModelFactory
import app.myprofile.edit.MyProfileEditFragment
import app.logging.ErrorLogger

import com.raldarel.melsalia.data.myprofile.MyProfileModel

import androidx.appcompat.app.AppCompatActivity

class FragmentContainerActivity : AppCompatActivity() {

    companion object{
        private const val TAG: String = "FragContAct_Mvk\$123"
    }

    private lateinit var binding: MultiKindCallback

    private fun initViewModel() {
        val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers))
        // The result is discarded; the get call alone creates the instance and keeps it in this
        // activity's ViewModel store.
        ViewModelProvider(this, factory)[SchoolProfileViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Inflate the fragment container layout; its root is also the container
            val view = layoutInflater.inflate(2131558446, null, false)
                ?: throw NullPointerException("rootView")
            val layout = view as FrameLayout
            binding = MultiKindCallback(20, layout, layout)
            setContentView(layout)
            initViewModel()
           // A missing extra defaults to -1, which falls into the else branch.
           when(intent.getIntExtra("fragment_type", -1)){
               1 -> {
                   // API 33 and later use the typed getParcelable overload, and older versions use
                   // the deprecated one; if the model is absent, the thrown
                   // IllegalArgumentException is caught below, so the screen stays without a
                   // fragment.
                   val profileModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                       intent.extras?.getParcelable("MyProfileModel", MyProfileModel::class.java)
                   } else {
                       @Suppress("DEPRECATION")
                       intent.extras?.getParcelable<MyProfileModel>("MyProfileModel")
                   } ?: throw IllegalArgumentException("MyProfileModel is required")

                   val fragment=MyProfileEditFragment()
                   // After recreation the fragment manager restores the fragment it already added,
                   // so it is only added when there is no saved state.
                   if (savedInstanceState == null) supportFragmentManager.commit {
                       add((binding.b as FrameLayout).id,fragment)
                   }
               }
               else -> {
                   Toast.makeText(this, "Unknown fragment type", Toast.LENGTH_SHORT).show()
                   // The activity is closed right after the toast, since there is no fragment to
                   // show.
                   finish()
               }

           }

        } catch (ex: Exception) {
            ErrorLogger.logException(ex, TAG, "onCreate")
        }
    }
}
