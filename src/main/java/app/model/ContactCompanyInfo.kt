/*
 * Four office strings mapped from the JSON keys ind_head_office, ind_reg_off, ind_bran_off and
 * global_head_office; toString lists all four in declaration order.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ContactCompanyInfo(
    @SerializedName("ind_head_office")
    val indHeadOffice: String,
    @SerializedName("ind_reg_off")
    val indRegOff: String,
    @SerializedName("ind_bran_off")
    val indBranOff: String,
    @SerializedName("global_head_office")
    val globalHeadOffice: String
) {
    override fun toString(): String =
        "GetContactCompanyDt(indHeadOffice=$indHeadOffice, indRegOff=$indRegOff, indBranOff=$indBranOff, globalHeadOffice=$globalHeadOffice)"
}
