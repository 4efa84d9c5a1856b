/*
 * Handles every tap on the sourcing-details edit form, and each listener instance is bound to one
 * action code when it is created. The yes/no actions write "1" or "0" into the tag of a holder
 * view in the fragment's binding and restyle the matching pair of views. Actions 12 to 15 open
 * popup menus filled from fragment.dropDowns. Action 16 reads all the tags back, checks them in a
 * fixed order and stops at the first failure with a message. If every check passes, it writes the
 * values into fragment.sourcingJson, converts that object into a SourcingDetailsReq with Gson and
 * hands it to fragment.updateSourcingDetails, so the selection actions must run before it or the
 * defaults below are used.
 */
package app.myprofile.edit

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.data.myprofile.SourcingDetailsReq
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import app.logging.ErrorLogger

// Yes/No selections store "1"/"0" in the tag of their holder view; action 16 reads them back and submits.
class SourcingDetailsClickListener(
    @JvmField val fragment: SchoolSourcingFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    /**
     * The branch is chosen only by the `action` fixed at construction. The clicked view `v` is
     * never read, so several instances share one fragment binding and differ only in their code.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The chosen view is passed first and the other view second; every yes/no branch
                // below keeps this order.
                fragment.updateStrengthViews(
                    fragment.binding.tvFitIndiaSchoolYes,
                    fragment.binding.tvFitIndiaSchoolNo
                )
                // Action 16 requires this tag to be non-empty. It stays null until action 0 or 1
                // runs, and action 16 turns that null into "".
                fragment.binding.fitIndiaSchoolStatus.tag = "1"
            }
            1 -> {
                fragment.updateStrengthViews(
                    fragment.binding.tvFitIndiaSchoolNo,
                    fragment.binding.tvFitIndiaSchoolYes
                )
                fragment.binding.fitIndiaSchoolStatus.tag = "0"
            }
            2 -> {
                // This is the No half of the primary-school pair, and action 17 is its Yes half.
                // Here the tag is written before the restyle, which is the reverse of actions 0
                // and 1.
                fragment.binding.primarySchoolStatus.tag = "0"
                fragment.updateStrengthViews(
                    fragment.binding.tvPrePrimaryNo,
                    fragment.binding.tvPrePrimaryYes
                )
            }
            3 -> {
                // The playground value is never validated; if the tag is unset, action 16 sends
                // "0".
                fragment.binding.playground.tag = "1"
                fragment.updateStrengthViews(
                    fragment.binding.tvPlayGroundYes,
                    fragment.binding.tvPlayGroundNo
                )
            }
            4 -> {
                fragment.binding.playground.tag = "0"
                fragment.updateStrengthViews(
                    fragment.binding.tvPlayGroundNo,
                    fragment.binding.tvPlayGroundYes
                )
            }
            5 -> {
                // The residential type picker is shown only while the status is "1", which is the
                // only case in which action 16 asks for a type.
                fragment.binding.tvResidentialType.visibility = View.VISIBLE
                fragment.binding.residentialSchoolStatus.tag = "1"
                fragment.updateStrengthViews(
                    fragment.binding.tvResidentialSchoolYes,
                    fragment.binding.tvResidentialSchoolNo
                )
            }
            6 -> {
                // Hiding the picker does not clear tvResidentialType's tag, so a type picked
                // earlier is still read and sent by action 16.
                fragment.binding.tvResidentialType.visibility = View.GONE
                fragment.binding.residentialSchoolStatus.tag = "0"
                fragment.updateStrengthViews(
                    fragment.binding.tvResidentialSchoolNo,
                    fragment.binding.tvResidentialSchoolYes
                )
            }
            // Actions 7 and 8 change the views and store "1"/"0" in `skillTrainingStatus`.
            7 -> {
                fragment.binding.skillTrainingStatus.tag = "1"
                fragment.updateStrengthViews(
                    fragment.binding.tvSkillTrainingCenterYes,
                    fragment.binding.tvSkillTrainingCenterNo
                )
            }
            8 -> {
                fragment.binding.skillTrainingStatus.tag = "0"
                fragment.updateStrengthViews(
                    fragment.binding.tvSkillTrainingCenterNo,
                    fragment.binding.tvSkillTrainingCenterYes
                )
            }
            9 -> {
                fragment.binding.cwsnStatus.tag = "1"
                fragment.updateStrengthViews(
                    fragment.binding.tvSpecialSchoolCwsnYes,
                    fragment.binding.tvSpecialSchoolCwsnNo
                )
                // Showing the special-type picker matches action 16, which demands a special type
                // only when cwsnStatus is "1".
                fragment.binding.tvVisualImpairments.visibility = View.VISIBLE
            }
            10 -> {
                // Hands control to the hosting MyProfileActivity to remove the edit fragment,
                // passing false; the cast throws if the fragment sits in another activity.
                val activity = fragment.activity as MyProfileActivity
                activity.removeSchoolContactDetailsEditFragment(false)
            }
            11 -> {
                fragment.binding.cwsnStatus.tag = "0"
                fragment.updateStrengthViews(
                    fragment.binding.tvSpecialSchoolCwsnNo,
                    fragment.binding.tvSpecialSchoolCwsnYes
                )
                // Mirror of action 9. The picker's tag is kept, so a type picked earlier is still
                // sent with a CWSN status of "0".
                fragment.binding.tvVisualImpairments.visibility = View.GONE
            }
            // Actions 12 to 15 do nothing when dropDowns or the chosen list is null. Otherwise the
            // list is copied into a new ArrayList and the menu is anchored on the view whose tag
            // action 16 reads for that field.
            12 -> fragment.dropDowns?.schoolSecondarySections?.let {
                fragment.showPopupMenu(fragment.binding.tvStateBoard1, ArrayList(it))
            }
            13 -> fragment.dropDowns?.schoolHigherSecondarySections?.let {
                fragment.showPopupMenu(fragment.binding.tvStateBoard2, ArrayList(it))
            }
            14 -> fragment.dropDowns?.residentialSchoolType?.let {
                fragment.showPopupMenu(fragment.binding.tvResidentialType, ArrayList(it))
            }
            15 -> fragment.dropDowns?.cwsn?.let {
                fragment.showPopupMenu(fragment.binding.tvVisualImpairments, ArrayList(it))
            }
            16 -> {
                // The values below are put into whatever object fragment.sourcingJson returns, so
                // any fields it already holds go into the request along with them.
                val gsonInputObject = fragment.sourcingJson
                Log.d("SSDEF_Mvk\$123", "validateInput:gsonInputObject:$gsonInputObject")
                // An exception anywhere in reading, checking or building is caught at the end and
                // only logged, so the user sees no message in that case.
                try {

                    // Fields here default to "0" when untagged. The primary and residential
                    // isEmpty checks therefore pass for a pair the user never touched, and only
                    // the "" defaults (skill training, CWSN, CCE and fitIndiaSchoolStatus) force a
                    // choice.
                    val secondarySection =
                        fragment.binding.tvStateBoard1.tag?.toString() ?: "0"
                    val higherSecondarySection = fragment.binding.tvStateBoard2.tag?.toString()
                        ?: "0"
                    val primarySchoolStatus = fragment.binding.primarySchoolStatus.tag?.toString()
                        ?: "0"
                    val residentialSchoolStatus = fragment.binding.residentialSchoolStatus.tag?.toString()
                        ?: "0"
                    val playGround =
                        fragment.binding.playground.tag?.toString() ?: "0"
                    val residentialSchoolType =
                        fragment.binding.tvResidentialType.tag?.toString()
                            ?: "0"

                    // An unset tag turns into an empty string here, so the `isEmpty` checks below
                    // catch it.
                    val skillTrainingCenterSchool =
                        fragment.binding.skillTrainingStatus.tag?.toString()
                            ?: ""
                    val specialSchoolCwsnStatus =
                        fragment.binding.cwsnStatus.tag?.toString() ?: ""
                    val visualImpairments =
                        fragment.binding.tvVisualImpairments.tag?.toString()
                            ?: "-1"
                    val otherCwsnValue =
                        fragment.binding.otherCwsnValue.text.toString() ?: "0"

                    val cceStatus =
                        fragment.binding.cceStatus.tag?.toString() ?: ""
                    val fitIndiaSchoolStatus =
                        fragment.binding.fitIndiaSchoolStatus.tag?.toString()
                            ?: ""


                    // The aliases hold the same strings as the originals; the checks use the
                    // aliases and the JSON uses the originals.
                    val primarySchoolRadioBD = primarySchoolStatus
                    val residentialSchoolTypeRD = residentialSchoolStatus
                    val skillTrainingCenterRD = skillTrainingCenterSchool
                    val specialSchoolCwsnStatusRD = specialSchoolCwsnStatus
                    val cceStatusRD = cceStatus


                    // Each check returns on failure, so one click shows one message. For example,
                    // with primary and residential set and skill training untouched, the message
                    // is the skill training one.
                    if (primarySchoolRadioBD.isEmpty()) {
                        fragment.showMessage("Please select a primary school status")
                        return
                    } else if (residentialSchoolTypeRD.isEmpty()) {
                        fragment.showMessage("Please select a residential school status")
                        return
                    } else if (residentialSchoolTypeRD == "1" && TextChecks.isBlank(
                            residentialSchoolType
                        )
                    ) {
                        fragment.showMessage("Please select a residential school type")
                        return
                    } else if (skillTrainingCenterRD.isEmpty()) {
                        fragment.showMessage("Please select a skill training center status")
                        return
                    } else if (specialSchoolCwsnStatusRD.isEmpty()) {
                        fragment.showMessage("Please select a special school (CWSN) status")
                        return
                    } else {
                        if (specialSchoolCwsnStatusRD == "1") {
                            // CWSN "1" needs a special type. An untagged holder arrives as "-1"
                            // from the default above and is rejected along with an empty value.
                            if (TextUtils.isEmpty(visualImpairments.trim()) || visualImpairments == "-1") {
                                fragment.showMessage("Please select special type")
                                return
                            } else if (TextUtils.equals(
                                    visualImpairments.trim(),
                                    "null"
                                )
                            ) {
                                fragment.showMessage("Please select special type")
                                return
                            } else if (visualImpairments == "0" && (TextUtils.isEmpty(
                                    otherCwsnValue.trim()
                                ) || TextUtils.equals(
                                    otherCwsnValue.trim(), "null"
                                ))
                            ) {
                                fragment.showMessage("Enter other special type")
                                fragment.binding.otherCwsnValue.requestFocus()
                                return
                            }
                        }
                        // CCE and fitIndiaSchoolStatus are checked only after the CWSN checks
                        // pass. A user missing both a special type and CCE sees the special-type
                        // message first.
                        if (cceStatusRD.isEmpty()) {
                            fragment.showMessage("Please select a CCE status")
                            return
                        } else if (residentialSchoolTypeRD.isEmpty()) {
                            fragment.showMessage("Please select a residential school status")
                            return
                        } else if (residentialSchoolTypeRD == "Yes" && residentialSchoolType.isEmpty()) {
                            fragment.showMessage("Please select a residential school type")
                            return
                        } else if (fitIndiaSchoolStatus.isEmpty()) {
                            fragment.showMessage("Please select a Fit India School status")
                            return
                        } else {
                            Log.d("SSDEF_Mvk\$123", "fitIndiaSchoolStatus")
                            // Gson builds SourcingDetailsReq from these keys below, and by Gson's
                            // default mapping it ignores any key with no matching field.
                            gsonInputObject.put("type", "sourcing_details")
                            gsonInputObject.put("secondary_section", secondarySection)
                            gsonInputObject.put("higher_secondary_section", higherSecondarySection)
                            gsonInputObject.put("primary_school_status", primarySchoolStatus)
                            Log.d("SSDEF_Mvk\$123", "primarySchoolStatus")
                            gsonInputObject.put("residential_school_status", residentialSchoolStatus)
                            gsonInputObject.put("residential_school", residentialSchoolType)
                            gsonInputObject.put("skill_training_status", skillTrainingCenterSchool)
                            gsonInputObject.put("cwsn_status", specialSchoolCwsnStatus)
                            gsonInputObject.put("cwsn", visualImpairments)
                            Log.d("SSDEF_Mvk\$123", "visualImpairments")
                            // other_cwsn_value is written only for type "0"; for any other type,
                            // whatever that key already held in sourcingJson stays.
                            if (visualImpairments == "0") {
                                gsonInputObject.put("other_cwsn_value", otherCwsnValue)
                            }

                            gsonInputObject.put("cce_status", cceStatus)
                            gsonInputObject.put("fit_india_school_status", fitIndiaSchoolStatus)
                            gsonInputObject.put("playground", playGround)


                            // The object goes through JSON text into SourcingDetailsReq. If that
                            // fails, the error is logged and req is null, so updateSourcingDetails
                            // is skipped without a message.
                            val req: SourcingDetailsReq? = try {
                                Gson().fromJson(
                                    gsonInputObject.toString(),
                                    SourcingDetailsReq::class.java
                                )
                            } catch (e: Exception) {
                                ErrorLogger.logError(e, "SSDEF_Mvk\$123", "convertJsonToSourcingDetailsReq")
                                null
                            }
                            Log.d("SSDEF_Mvk\$123", "SourcingDetailsReq:${Gson().toJson(req)}")
                            Log.d("SSDEF_Mvk\$123", "validateInput:$gsonInputObject")
                            // The request is submitted only when the conversion produced a
                            // non-null req.
                            req?.let { fragment.updateSourcingDetails(it) }
                            Log.d("SSDEF_Mvk\$123", "Something went wrong")
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SSDEF_Mvk\$123", "validateInput")
                }
            }
            // This is the Yes half of the primary-school pair, paired with action 2.
            17 -> {
                fragment.binding.primarySchoolStatus.tag = "1"
                fragment.updateStrengthViews(
                    fragment.binding.tvPrePrimaryYes,
                    fragment.binding.tvPrePrimaryNo
                )
            }
            18 -> {
                // Sets the CCE tag that action 16 requires to be non-empty before it submits.
                fragment.binding.cceStatus.tag = "1"
                fragment.updateStrengthViews(fragment.binding.tvCceYes, fragment.binding.tvCceNo)
            }
            else -> {
                // Any code not listed above lands here, so for example 19 also records CCE as "0".
                fragment.binding.cceStatus.tag = "0"
                fragment.updateStrengthViews(fragment.binding.tvCceNo, fragment.binding.tvCceYes)
            }
        }
    }


}
