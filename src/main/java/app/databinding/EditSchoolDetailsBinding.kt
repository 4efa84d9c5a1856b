/*
 * Keeps the views of the school-details edit form, each found once by bind in an already inflated
 * root and held as a constructor property, so callers read fields instead of searching the tree
 * again. The read-only properties below rename some of those views and are computed on each read,
 * with no lookup of their own. bind fills the constructor by position, so its findViewById calls
 * must stay in the same order as the parameters.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.widgets.CustomTextView

/**
 * The views of edit_school_details (SchoolDetailEditFragment: the school's name, codes, address
 * looked up from the postal code, and its pick-from-list details). SchoolDetailClickListener reads
 * the pick-from-list fields as tvMedium, tvSchoolBoard ..., and the pincode reply clears the city
 * as frameContainer; those names read the same views.
 */
class EditSchoolDetailsBinding(
    @JvmField val root: View,
    @JvmField val headerLayout: Button,
    @JvmField val iconView: ImageView,
    @JvmField val descriptionText: TextView,
    @JvmField val editTextSchoolName: EditText,
    @JvmField val fifthView: TextView,
    @JvmField val editTextUdiseCode: EditText,
    @JvmField val editTextStreet: EditText,
    @JvmField val priceText: TextView,
    @JvmField val etPincode: EditText,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val editTextCity: EditText,
    @JvmField val subtitleText: EditText,
    @JvmField val titleText: EditText,
    @JvmField val etYearOfEstablished: EditText,
    @JvmField val sixthView: TextView,
    @JvmField val listContainer: TextView,
    @JvmField val secondList: TextView,
    @JvmField val listView: TextView,
    @JvmField val seventhView: TextView,
    @JvmField val scrollContainer: CustomTextView,
    @JvmField val secondIcon: LinearLayout,
    @JvmField val editTextStreamOthers: EditText,
    @JvmField val webContainer: TextView,
) {
    /**
     * tvMedium reads ese_medium and returns the same object as sixthView, so a listener set
     * through either name is set on the one view.
     */
    val tvMedium: TextView get() = sixthView
    val tvSchoolManagement: TextView get() = listContainer
    val tvSchoolType: TextView get() = secondList
    /**
     * tvSchoolBoard is ese_board, which bind stores in seventhView; listView holds
     * ese_board_label, the caption next to it, not the picker.
     */
    val tvSchoolBoard: TextView get() = seventhView
    /**
     * tvStreamsAvailable is ese_streams, the one CustomTextView in the form; the free-text streams
     * input is editTextStreamOthers inside secondIcon.
     */
    val tvStreamsAvailable: CustomTextView get() = scrollContainer
    val tvTypeOfSchool: TextView get() = webContainer
    /**
     * frameContainer is ese_city (editTextCity), so text written through it shows in the city
     * field.
     */
    val frameContainer: EditText get() = editTextCity
    /** The layout's root: validation scrolls it back to the top when a field below the name fails. */
    val fourthView: ScrollView get() = root as ScrollView

    companion object {
        @JvmStatic
        fun bind(view: View): EditSchoolDetailsBinding = EditSchoolDetailsBinding(
            view,
            view.findViewById(R.id.ese_save),
            view.findViewById(R.id.ese_close),
            view.findViewById(R.id.ese_name_label),
            view.findViewById(R.id.ese_school_name),
            view.findViewById(R.id.ese_udise_label),
            view.findViewById(R.id.ese_udise_code),
            view.findViewById(R.id.ese_street),
            view.findViewById(R.id.ese_pincode_label),
            view.findViewById(R.id.ese_pincode),
            view.findViewById(R.id.ese_address_block),
            view.findViewById(R.id.ese_city),
            view.findViewById(R.id.ese_state),
            view.findViewById(R.id.ese_country),
            view.findViewById(R.id.ese_year),
            view.findViewById(R.id.ese_medium),
            view.findViewById(R.id.ese_management),
            view.findViewById(R.id.ese_school_type),
            view.findViewById(R.id.ese_board_label),
            view.findViewById(R.id.ese_board),
            view.findViewById(R.id.ese_streams),
            view.findViewById(R.id.ese_streams_other_block),
            view.findViewById(R.id.ese_streams_other),
            view.findViewById(R.id.ese_type_of_school),
        )
    }
}
