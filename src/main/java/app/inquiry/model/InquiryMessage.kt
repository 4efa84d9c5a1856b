package app.inquiry.model

/**
 * The enquiry a buyer takes into a chat, sent to the chat screen as JSON under "inquiry_details"
 * (EnquiryDetailsClickListener fills it from the enquiry details; a tap on it in the chat opens the
 * enquiry by inquiryId).
 */
class InquiryMessage {
    var inquiryCode: String? = null
    var inquiryId: String? = null
    var productImage: String? = null
    var productName: String? = null
    var quantity: String? = null
    var units: String? = null
    var inquiryType: String? = null
    var description: String? = null
    var productId: String? = null
    var companyId: String? = null
    var companyLogo: String? = null
}
