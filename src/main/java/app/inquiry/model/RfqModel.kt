/*
 * Holds one RFQ as Gson reads it from JSON, with each property bound to its snake_case key through
 * @SerializedName. Gson fills the object through the no-argument constructor, so properties absent
 * from the JSON keep the defaults declared here, while an explicit JSON null replaces them. Nested
 * lists map to AttributeModel, QuotationSummary and EnquiryRfqAttachmentModel entries.
 */
package app.inquiry.model

import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.google.gson.annotations.SerializedName

class RfqModel {

    @SerializedName("id")
    var rfqId: String? = null

    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("reasons")
    var reasons: List<String>? = null

    @SerializedName("keywords")
    var keywords: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("quantity")
    var quantity: String? = null

    /**
     * Defaults to an empty string rather than null when the key is absent, as do category and
     * otherCategory.
     */
    @SerializedName("required_frequency")
    var requiredFrequency: String? = ""

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("category")
    var category: String? = ""

    @SerializedName("other_category")
    var otherCategory: String? = ""

    @SerializedName("rfq_code")
    var rfqCode: String? = null

    @SerializedName("attributes_string")
    var attributesString: String? = null

    @SerializedName("valid_to")
    var validTo: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("buyer_id")
    var buyerId: String? = null

    @SerializedName("buyer_status")
    var buyerStatus: String? = null

    @SerializedName("created_by")
    var createdBy: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("show_rfq_status")
    var showRfqStatus: String? = null

    @SerializedName("show_delete")
    var showDelete: Boolean? = null

    @SerializedName("attributes")
    var attributes: ArrayList<AttributeModel>? = null

    @SerializedName("quotes")
    var quotes: List<QuotationSummary>? = null

    @SerializedName("files")
    var files: ArrayList<EnquiryRfqAttachmentModel>? = null

    /**
     * Starts at "0" when quote_count is missing. Gson sets fields by reflection, so a JSON null
     * can still leave null in this non-null type.
     */
    @SerializedName("quote_count")
    var quoteCount = "0"

    @SerializedName("order_value")
    var orderVal: String? = null

    @SerializedName("lead_time")
    var leadTime: String? = null

    @SerializedName("units")
    var units: String? = null

    @SerializedName("sourcing_type")
    var sourcingType: String? = null

    @SerializedName("supplier_business")
    var supplierBusiness: String? = null

    @SerializedName("packaging_type")
    var packagingType: String? = null

    /**
     * Kept as the raw JSON string; unlike show_delete, it gets no boolean conversion here.
     */
    @SerializedName("is_favourite")
    var favourite: String? = null
}
