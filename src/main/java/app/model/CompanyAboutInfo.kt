/*
 * Seller company name and description read from the JSON keys seller_company_name and
 * seller_company_description, both declared as non-null strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CompanyAboutInfo(
    @SerializedName("seller_company_description")
    val sellerCompanyDescription: String,
    @SerializedName("seller_company_name")
    val sellerCompanyName: String
) {
    override fun toString(): String =
        "GetAboutCompanyDt(sellerCompanyDescription=$sellerCompanyDescription, sellerCompanyName=$sellerCompanyName)"
}
