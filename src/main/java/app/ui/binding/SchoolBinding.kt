/*
 * Holds the school sourcing edit screen's views as fields filled by whoever constructs it. It adds
 * read-only properties that return those same view objects under a second set of names. Each alias
 * is a getter with no backing field, so it always returns the object passed to the constructor,
 * and a change made through one name shows under the other. tab3 is not passed in: it is looked up
 * under root by id on every read.
 */
package app.ui.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of activity_my_profile_school_sourcing (the school's sourcing details edit screen), in
 * the order SchoolSourcingFragment passes them. SourcingDetailsClickListener names several of the
 * same views differently (fitIndiaSchoolStatus, tvPrePrimaryNo, tvStateBoard1 ...); those names
 * read the same views.
 */
class SchoolBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnSubmit: Button,
    @JvmField val etOtherCwsn: EditText,
    @JvmField val ivBack: ImageView,
    @JvmField val llContent: LinearLayout,
    @JvmField val rvRooms: RecyclerView,
    @JvmField val rvStaff: RecyclerView,
    @JvmField val tvCceStatus: TextView,
    @JvmField val tvCceNo: TextView,
    @JvmField val tvCceYes: TextView,
    @JvmField val tvFitIndiaStatus: TextView,
    @JvmField val tvFitIndiaNo: TextView,
    @JvmField val tvFitIndiaYes: TextView,
    @JvmField val tvPlaygroundStatus: TextView,
    @JvmField val tvPlaygroundNo: TextView,
    @JvmField val tvPlaygroundYes: TextView,
    @JvmField val tvPrimarySchoolStatus: TextView,
    @JvmField val tvPrimarySchoolNo: TextView,
    @JvmField val tvPrimarySchoolYes: TextView,
    @JvmField val tvResidentialStatus: TextView,
    @JvmField val tvResidentialNo: TextView,
    @JvmField val tvResidentialYes: TextView,
    @JvmField val tvResidentialSchool: TextView,
    @JvmField val tvSkillTrainingStatus: TextView,
    @JvmField val tvSkillTrainingNo: TextView,
    @JvmField val tvSkillTrainingYes: TextView,
    @JvmField val tvCwsnStatus: TextView,
    @JvmField val tvCwsnNo: TextView,
    @JvmField val tvCwsnYes: TextView,
    @JvmField val tvSecondarySection: TextView,
    @JvmField val tvHigherSecondarySection: TextView,
    @JvmField val tvTotalRooms: TextView,
    @JvmField val tvCwsn: TextView,
) {
    /**
     * cceStatus is the only second name for the CCE group; tvCceNo and tvCceYes have no second
     * names here.
     */
    val cceStatus: TextView get() = tvCceStatus
    val otherCwsnValue: EditText get() = etOtherCwsn
    val fitIndiaSchoolStatus: TextView get() = tvFitIndiaStatus
    val tvFitIndiaSchoolNo: TextView get() = tvFitIndiaNo
    val tvFitIndiaSchoolYes: TextView get() = tvFitIndiaYes
    val primarySchoolStatus: TextView get() = tvPrimarySchoolStatus
    /**
     * The PrePrimary names read the primary school No and Yes views.
     */
    val tvPrePrimaryNo: TextView get() = tvPrimarySchoolNo
    val tvPrePrimaryYes: TextView get() = tvPrimarySchoolYes
    val playground: TextView get() = tvPlaygroundStatus
    val tvPlayGroundNo: TextView get() = tvPlaygroundNo
    val tvPlayGroundYes: TextView get() = tvPlaygroundYes
    /**
     * tvResidentialType and residentialSchoolStatus are different views: the first is
     * tvResidentialSchool, the second tvResidentialStatus.
     */
    val tvResidentialType: TextView get() = tvResidentialSchool
    val residentialSchoolStatus: TextView get() = tvResidentialStatus
    val tvResidentialSchoolNo: TextView get() = tvResidentialNo
    val tvResidentialSchoolYes: TextView get() = tvResidentialYes
    val skillTrainingStatus: TextView get() = tvSkillTrainingStatus
    val tvSkillTrainingCenterNo: TextView get() = tvSkillTrainingNo
    val tvSkillTrainingCenterYes: TextView get() = tvSkillTrainingYes
    val cwsnStatus: TextView get() = tvCwsnStatus
    val tvSpecialSchoolCwsnNo: TextView get() = tvCwsnNo
    val tvSpecialSchoolCwsnYes: TextView get() = tvCwsnYes
    /**
     * tvCwsn has three names in this class: its own, tvVisualImpairments here and shouldCheckView
     * below.
     */
    val tvVisualImpairments: TextView get() = tvCwsn
    /**
     * The StateBoard names read the secondary and higher secondary section views, 1 and 2 in that
     * order.
     */
    val tvStateBoard1: TextView get() = tvSecondarySection
    val tvStateBoard2: TextView get() = tvHigherSecondarySection
    // TextChangeListener kind 2: the CWSN choice whose tag "0" (other) shows the free-text field.
    val shouldCheckView: TextView get() = tvCwsn
    /**
     * etOtherCwsn is also reachable as otherCwsnValue, so all three names give the same EditText.
     */
    val showHide: EditText get() = etOtherCwsn
    // The school tab above the form (LiveDataObserver kind 8 hides it when the school has no board).
    val tab3: android.view.View get() = root.findViewById(com.raldarel.melsalia.R.id.tab3)
}
