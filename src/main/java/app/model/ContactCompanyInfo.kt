package app.model

/**
 * All four offices are non-null Strings with no defaults.
 */
data class ContactCompanyInfo(
    @v7.b("ind_head_office")
    val indHeadOffice: String,
    @v7.b("ind_reg_off")
    val indRegOff: String,
    @v7.b("ind_bran_off")
    val indBranOff: String,
    @v7.b("global_head_office")
    val globalHeadOffice: String
) {
    /**
     * Log output is labelled GetContactCompanyDt.
     */
    override fun toString(): String =
        "GetContactCompanyDt(indHeadOffice=$indHeadOffice, indRegOff=$indRegOff, indBranOff=$indBranOff, globalHeadOffice=$globalHeadOffice)"
}
