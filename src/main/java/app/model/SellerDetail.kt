/*
 * Holds one seller company record decoded from JSON by Gson, where each SerializedName annotation
 * binds a Kotlin property to its snake_case key; status has no annotation, so it is read from the
 * key "status".
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties without calling this constructor when there is no no-arg
 * constructor, so the = null defaults are not applied and a key missing from the JSON leaves a
 * non-null String property holding null and a Long property holding 0. The properties typed Any?
 * take whatever shape the JSON has: a number arrives as Double, an object as a map, an array as a
 * list. As a data class, equals, hashCode and copy cover all of these properties, including the
 * Any? ones.
 */
data class SellerDetail(
    @SerializedName("pk_seller_company_id")
    val pkSellerCompanyID: Int,
    @SerializedName("fk_seller_account_id")
    val fkSellerAccountID: Int,
    @SerializedName("seller_company_name")
    val sellerCompanyName: String,
    @SerializedName("seller_brand_name")
    val sellerBrandName: String,
    @SerializedName("seller_company_email")
    val sellerCompanyEmail: String,
    @SerializedName("seller_company_phone")
    val sellerCompanyPhone: String,
    @SerializedName("seller_company_logo")
    val sellerCompanyLogo: String,
    @SerializedName("seller_company_description")
    val sellerCompanyDescription: String,
    @SerializedName("seller_company_description_img")
    val sellerCompanyDescriptionImg: String,
    @SerializedName("seller_company_created_at")
    val sellerCompanyCreatedAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("seller_company_status")
    val sellerCompanyStatus: Long,
    @SerializedName("year_founded")
    val yearFounded: Long,
    @SerializedName("owner_salutation")
    val ownerSalutation: Long,
    @SerializedName("owner_name")
    val ownerName: String,
    @SerializedName("owner_surname")
    val ownerSurname: String,
    @SerializedName("legal_status")
    val legalStatus: Long,
    @SerializedName("employee_size")
    val employeeSize: Long,
    @SerializedName("annual_turnover")
    val annualTurnover: Long,
    @SerializedName("company_website")
    val companyWebsite: Any? = null,
    @SerializedName("melsalia_catelog_url")
    val melsaliaCatelogURL: String,
    @SerializedName("catelog_url_status")
    val catelogURLStatus: Long,
    @SerializedName("is_profile_completed")
    val isProfileCompleted: Long,
    @SerializedName("display_short_name")
    val displayShortName: String,
    @SerializedName("display_short_logo")
    val displayShortLogo: String,
    @SerializedName("ind_head_office")
    val indHeadOffice: String,
    @SerializedName("ind_reg_off")
    val indRegOff: String,
    @SerializedName("ind_bran_off")
    val indBranOff: String,
    @SerializedName("global_head_office")
    val globalHeadOffice: String,
    @SerializedName("global_branches")
    val globalBranches: String,
    @SerializedName("is_seller_approved")
    val isSellerApproved: Any? = null,
    @SerializedName("new_data")
    val newData: String,
    val status: Long,
    @SerializedName("company_old_data")
    val companyOldData: Any? = null,
    @SerializedName("company_new_data")
    val companyNewData: Any? = null,
    @SerializedName("company_status")
    val companyStatus: Long,
    @SerializedName("contact_new_data")
    val contactNewData: String,
    @SerializedName("contact_status")
    val contactStatus: Long
)
