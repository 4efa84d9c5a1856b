package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of contact_supplier_dialog as SchoolContactFragment shows a school's contact details
 * and its head of school, in the order it passes them; the two icons open the contact edit
 * screens.
 */
class ContactSupplierDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val firstIcon: ImageView,
    @JvmField val secondIcon: ImageView,
    @JvmField val headOfSchoolLayout: LinearLayout,
    @JvmField val emailText: TextView,
    @JvmField val hosNumberText: TextView,
    @JvmField val hosEmailText: TextView,
    @JvmField val hosNameText: TextView,
    @JvmField val typeNameText: TextView,
    @JvmField val landlineNumberText: TextView,
    @JvmField val mobileNumberText: TextView,
    @JvmField val stdCodeText: TextView,
    @JvmField val websiteText: TextView,
)
