package app.company2

/**
 * Each field maps to the JSON key in its annotation; every field is nullable, so any key may be
 * absent.
 */
data class CompanyProfile(
    @v7.b("seller_company_id") val sellerCompanyId: Int?,
    @v7.b("seller_company_name") val sellerCompanyName: String?,
    @v7.b("seller_company_logo") val sellerCompanyLogo: String?,
    @v7.b("company_rating") val companyRating: Int?,
    @v7.b("company_reviews") val companyReviews: Int?,
    @v7.b("seller_business_type") val sellerBusinessType: String?,
    @v7.b("company_registration_date") val companyRegistrationDate: String?,
    @v7.b("employee_size") val employeeSize: String?,
    @v7.b("annual_turnover") val annualTurnover: String?,
    @v7.b("main_products") val mainProducts: String?,
    @v7.b("country") val country: String?
)
