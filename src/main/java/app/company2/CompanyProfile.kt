/*
 * Gson model of a seller company's profile. Each property is nullable and is read from the
 * snake_case JSON key named in its @SerializedName, so a key absent from the JSON leaves that
 * property null.
 */
package app.company2

import com.google.gson.annotations.SerializedName

data class CompanyProfile(
    @SerializedName("seller_company_id") val sellerCompanyId: Int?,
    @SerializedName("seller_company_name") val sellerCompanyName: String?,
    @SerializedName("seller_company_logo") val sellerCompanyLogo: String?,
    @SerializedName("company_rating") val companyRating: Int?,
    @SerializedName("company_reviews") val companyReviews: Int?,
    @SerializedName("seller_business_type") val sellerBusinessType: String?,
    @SerializedName("company_registration_date") val companyRegistrationDate: String?,
    @SerializedName("employee_size") val employeeSize: String?,
    @SerializedName("annual_turnover") val annualTurnover: String?,
    @SerializedName("main_products") val mainProducts: String?,
    @SerializedName("country") val country: String?
)
