package app.inquiry.model

import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.google.gson.annotations.SerializedName as b

/**
 * requiredFrequency, category and otherCategory start as empty strings and quoteCount as "0";
 * every other field starts null.
 */
class RfqModel {

    @b("id")
    var rfqId: String? = null

    @b("product_name")
    var productName: String? = null

    @b("reasons")
    var reasons: List<String>? = null

    @b("keywords")
    var keywords: String? = null

    @b("description")
    var description: String? = null

    @b("quantity")
    var quantity: String? = null

    @b("required_frequency")
    var requiredFrequency: String? = ""

    @b("category_id")
    var categoryId: String? = null

    @b("category")
    var category: String? = ""

    @b("other_category")
    var otherCategory: String? = ""

    @b("rfq_code")
    var rfqCode: String? = null

    @b("attributes_string")
    var attributesString: String? = null

    @b("valid_to")
    var validTo: String? = null

    @b("currency")
    var currency: String? = null

    @b("country")
    var country: String? = null

    @b("buyer_id")
    var buyerId: String? = null

    @b("buyer_status")
    var buyerStatus: String? = null

    @b("created_by")
    var createdBy: String? = null

    @b("created_at")
    var createdAt: String? = null

    @b("updated_at")
    var updatedAt: String? = null

    @b("status")
    var status: String? = null

    @b("show_rfq_status")
    var showRfqStatus: String? = null

    @b("show_delete")
    var showDelete: Boolean? = null

    @b("attributes")
    var attributes: ArrayList<AttributeModel>? = null

    @b("quotes")
    var quotes: List<QuotationSummary>? = null

    @b("files")
    var files: ArrayList<EnquiryRfqAttachmentModel>? = null

    /**
     * The count is held as text and is never null, defaulting to "0".
     */
    @b("quote_count")
    var quoteCount = "0"

    @b("order_value")
    var orderVal: String? = null

    @b("lead_time")
    var leadTime: String? = null

    @b("units")
    var units: String? = null

    @b("sourcing_type")
    var sourcingType: String? = null

    @b("supplier_business")
    var supplierBusiness: String? = null

    @b("packaging_type")
    var packagingType: String? = null

    /**
     * This flag is a String, unlike showDelete, which is a Boolean.
     */
    @b("is_favourite")
    var favourite: String? = null
}
