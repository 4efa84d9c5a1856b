package app.inquiry.model

/**
 * The enquiry form as the send and contact-supplier screens fill it. BuyerBaseActivity turns it
 * into the multipart or form fields of the enquiry requests, so it carries no JSON names itself.
 */
class EnquiryFormRequest {
    var buyerCompanyId: String? = null
    var companyId: String? = null
    var sellerId: String? = null
    var buyerId: String? = null
    var categoryId: String? = null
    var productId: String? = null
    var productName: String? = null
    var description: String? = null
    var inquiryType: String? = null
    var quantity: String? = null
    var units: String? = null
    var unitName: String? = null
    var follow: Boolean = false
    var agree: Boolean = false
    /** "1" when the buyer also wants quotes from other suppliers, else "0". */
    var quoteFromOther: String? = null
}
