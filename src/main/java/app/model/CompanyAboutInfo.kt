package app.model

data class CompanyAboutInfo(
    @v7.b("seller_company_description")
    val sellerCompanyDescription: String,
    @v7.b("seller_company_name")
    val sellerCompanyName: String
) {
    /**
     * Log output is labelled GetAboutCompanyDt, not the class name.
     */
    override fun toString(): String =
        "GetAboutCompanyDt(sellerCompanyDescription=$sellerCompanyDescription, sellerCompanyName=$sellerCompanyName)"
}
