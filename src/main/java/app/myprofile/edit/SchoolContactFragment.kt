/*
 * Shows a school's contact details and head-of-school details, taken from the
 * SchoolProfileViewModel that the fragment shares with its host activity. onCreate copies both
 * objects from the view model's current profile value into fields. onCreateView inflates the
 * layout and builds the binding by hand, and onViewCreated then fills the text views from
 * whichever fields are non-null and attaches the icon click listeners. The fields are read only
 * once, in onCreate, so later changes to the profile are not shown. Exceptions in onCreate and
 * onViewCreated are logged through ErrorLogger and not rethrown.
 */
package app.myprofile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.logging.ErrorLogger
import app.myprofile.SchoolProfileViewModel
import app.ui.binding.ContactSupplierDialogBinding
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import unnamed.HeadOfSchool
import unnamed.SchoolContactDetails

class SchoolContactFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContactSupplierDialogBinding
    /**
     * Stays null when the profile, its data or its contact details are null at onCreate, and the
     * contact text views then keep the layout's contents.
     */
    private var contactDetails : SchoolContactDetails ?= null
    /**
     * When null, the head-of-school section keeps the visibility set in the layout.
     */
    private var headOfSchool : HeadOfSchool ?= null
    /**
     * Scoped to the activity, so this fragment reads the profile that was loaded into the same
     * view model instance elsewhere.
     */
    private val viewModel: SchoolProfileViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        // An exception in any step skips the steps after it; for example, a failure while binding
        // the contact details also leaves both icons without listeners.
        try{
            contactDetails?.let{
                bindContactDetails(it)
            }
            headOfSchool?.let{
                // hosStatus is compared with == true, so only true hides the section, while false
                // or null shows and fills it.
                if (it.hosStatus == true){
                    binding.headOfSchoolLayout.visibility = View.GONE
                }else {
                    bindHeadOfSchool(it)
                    binding.headOfSchoolLayout.visibility = View.VISIBLE
                }
            }
            // Indexes 0 and 1 tell the two icons apart inside the shared listener class.
            setClickListeners()
        }catch (e: Exception){
            ErrorLogger.logError(e , "ScConDetFrag_Mvk\$123" , "onCreate")
        }
    }

    private fun setClickListeners(){
        binding.firstIcon.setOnClickListener(SchoolContactClickListener(this, 0))
        binding.secondIcon.setOnClickListener(SchoolContactClickListener(this, 1))
    }


    private fun bindContactDetails(contactDetails : SchoolContactDetails){
        // When TextChecks.isBlank holds for the value, the field is cleared. Otherwise the value is shown as
        // text, with "" for null.
        if (TextChecks.isBlank(contactDetails.stdCode)){
            binding.stdCodeText.text = ""
        }else {
            binding.stdCodeText.text = contactDetails.stdCode?.toString() ?: ""
        }

        if (TextChecks.isBlank(contactDetails.mobileNumber)){
            binding.mobileNumberText.text = ""
        }else {
            binding.mobileNumberText.text = contactDetails.mobileNumber?.toString() ?: ""
        }

        if (TextChecks.isBlank(contactDetails.landlineNumber)){
            binding.landlineNumberText.text = ""
        }else {
            binding.landlineNumberText.text = contactDetails.landlineNumber?.toString() ?: ""
        }

        // Unlike the number fields, the website and email are not passed through TextChecks, so a
        // non-null value is always shown as it is.
        binding.websiteText.text = contactDetails.website ?: ""

        binding.emailText.text = contactDetails.email ?: ""
    }

    private fun bindHeadOfSchool(headOfSchool: HeadOfSchool){
        if (TextChecks.isBlank(headOfSchool.hosNumber)){
            binding.hosNumberText.text = ""
        }else {
            binding.hosNumberText.text = headOfSchool.hosNumber?.toString() ?: ""
        }

        binding.typeNameText.text = headOfSchool.typeName?:""

        binding.hosNameText.text = headOfSchool.hosName ?: ""

        binding.hosEmailText.text = headOfSchool.hosEmail ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            // The safe calls make a missing LiveData, value or data leave the field null instead
            // of throwing.
            viewModel.schoolProfile?.value?.data?.schoolContactDetails?.let{
                contactDetails = it
            }
            viewModel.schoolProfile?.value?.data?.headOfSchool?.let{
                headOfSchool = it
            }
        }catch (e: Exception){
            ErrorLogger.logError(e , "ScConDetFrag_Mvk\$123" , "onCreate")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view. The root
        // must be a LinearLayout, or the cast below throws ClassCastException.
        val content = inflater.inflate(R.layout.contact_supplier_dialog, container, false)
        // Looks up a required view; fails with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            content.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(id))
        // The arguments must follow the binding constructor's parameter order. This method has no
        // try block, so a missing view's exception reaches the caller.
        binding = ContactSupplierDialogBinding(
            content as LinearLayout,
            findRequiredView(R.id.firstIcon),
            findRequiredView(R.id.secondIcon),
            findRequiredView(R.id.headOfSchoolLayout),
            findRequiredView(R.id.emailText),
            findRequiredView(R.id.hosNumberText),
            findRequiredView(R.id.hosEmailText),
            findRequiredView(R.id.hosNameText),
            findRequiredView(R.id.typeNameText),
            findRequiredView(R.id.landlineNumberText),
            findRequiredView(R.id.mobileNumberText),
            findRequiredView(R.id.stdCodeText),
            findRequiredView(R.id.websiteText)
        )

        return binding.root
    }
}
