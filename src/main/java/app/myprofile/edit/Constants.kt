package app.myprofile.edit

/**
 * The profile form's pop-up kinds. They are numbers in text because they serve both as the
 * pop-up's kind (toInt) and as the update type compared in submitProfileUpdate; 1 is the
 * social-links pop-up.
 */
object Constants {
    const val HOS_TYPE = "2"
    const val RESPONDENT_TYPE = "3"
}
