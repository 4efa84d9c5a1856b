package app.myprofile.edit

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.logging.ErrorLogger
import app.myprofile.SchoolProfileViewModel
import app.ui.binding.SchoolContactEditBinding
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import dialogs.ActivityUtils

private const val TAG = "SCDEF_Mvk\$123"

/**
 * Edits the school's contact details (website, mobile, STD code, landline, e-mail) of the school
 * profile shown by [MyProfileActivity]. ContactDetailsClickListener closes (0) or validates and
 * saves (1); the save reply (ApiResponseHandler 18) flags profileViewModel.detailsUpdated and takes
 * this screen off.
 */
class SchoolContactEditFragment : Fragment() {
    lateinit var binding: SchoolContactEditBinding

    // Shared with the activity (ActivityViewModelProvider gives its store, extras and factory).
    val viewModel: SchoolProfileViewModel by createViewModelLazy(
        SchoolProfileViewModel::class,
        { ActivityViewModelProvider(this, 0).invoke() as ViewModelStore },
        { ActivityViewModelProvider(this, 2).invoke() as ViewModelProvider.Factory }
    )

    val profileViewModel: SchoolProfileViewModel
        get() = (activity as MyProfileActivity).myProfileViewModel

    var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            progressDialog = ActivityUtils.createLoadingDialog(activity as MyProfileActivity)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SchoolContactEditBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The fields start from the profile the activity loaded; a profile without contact
            // details leaves them empty.
            viewModel.schoolProfileLiveData?.value?.data?.schoolContactDetails?.let {
                binding.website.setText(it.website ?: "")
                binding.mobile.setText(it.mobileNumber ?: "")
                binding.stdCode.setText(it.stdCode ?: "")
                binding.landline.setText(it.landlineNumber ?: "")
                binding.email.setText(it.email ?: "")
            } ?: Log.d(TAG, "SchoolContactDetails Data Not Found")
            // IME "next" walks website, mobile, STD code, landline, e-mail.
            binding.website.setOnEditorActionListener(ImeNextFocusListener(this, 2))
            binding.mobile.setOnEditorActionListener(ImeNextFocusListener(this, 0))
            binding.stdCode.setOnEditorActionListener(ImeNextFocusListener(this, 3))
            binding.landline.setOnEditorActionListener(ImeNextFocusListener(this, 1))
            binding.close.setOnClickListener(ContactDetailsClickListener(this, 0))
            binding.save.setOnClickListener(ContactDetailsClickListener(this, 1))
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    fun showSnackbarMessage(message: String) {
        (activity as MyProfileActivity).showSnackbar(message, binding.root)
    }
}
