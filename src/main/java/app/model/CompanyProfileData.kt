/*
 * Company profile payload with about and contact sections, a team list and a certificate list,
 * each read from the JSON key named in its annotation.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CompanyProfileData(
    @SerializedName("get_about_company_dt")
    val getAboutCompanyDt: CompanyAboutInfo,
    @SerializedName("get_contact_company_dt")
    val getContactCompanyDt: ContactCompanyInfo,
    @SerializedName("get_team_company_dt")
    val getTeamCompanyDt: List<TeamMember>,
    @SerializedName("business_certificates")
    val businessCertificates: List<Certificate>
)
