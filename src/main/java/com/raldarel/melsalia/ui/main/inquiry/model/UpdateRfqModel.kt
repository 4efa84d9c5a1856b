/*
 * Carries the fields of an existing request for quotation being edited, identified by rfqId and
 * rfqCode, with Gson keys naming the JSON fields. writeToParcel and the Parcel constructor copy 25
 * string fields in one shared order that begins with rfqId and rfqCode, and CREATOR rebuilds
 * instances from that stream. categoryId, otherCategory and the productAttributes list are not
 * parceled, so they are null after a round trip.
 */
package com.raldarel.melsalia.ui.main.inquiry.model

import android.os.Parcel
import android.os.Parcelable
import app.inquiry.model.AttributeModel
import com.google.gson.annotations.SerializedName

class UpdateRfqModel() : Parcelable {
    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("other_category")
    var otherCategory: String? = null

    @SerializedName("sourcing_type")
    var sourcingType: String? = null

    @SerializedName("supplier_business")
    var supplierBusiness: String? = null

    @SerializedName("keywords")
    var keywords: String? = null

    @SerializedName("packaging_type")
    var packagingType: String? = null

    @SerializedName("category_related_attributes")
    var categoryRelatedAttributes: String? = null

    @SerializedName("further_specified_details")
    var furhterSpecifiedDetails: String? = null

    /**
     * Defaults to an empty string for a fresh instance, but the Parcel constructor overwrites it
     * with the written value, which may be null.
     */
    @SerializedName("valid_to")
    var validTo: String? = ""

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("seller_id")
    var sellerId: String? = null

    @SerializedName("buyer_id")
    var buyerId: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("enquery_type")
    var inquiryType: String? = null

    @SerializedName("quantity")
    var quantity: String? = null

    @SerializedName("units")
    var units: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("further_specify_details")
    var furtherSpecifyDetails: String? = null

    @SerializedName("order_value")
    var orderVal: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("lead_time")
    var leadTime: String? = null

    @SerializedName("required_frequency")
    var requiredFrequency: String? = null

    @SerializedName("rfq_id")
    var rfqId: String? = null

    @SerializedName("rfq_code")
    var rfqCode: String? = null

    /**
     * Two attribute fields coexist: attributes is a single string under the key attributes and is
     * parceled, while productAttributes below is a list under product_attributes that Gson can
     * fill but the parcel does not carry.
     */
    @SerializedName("attributes")
    var attributes: String? = null

    @SerializedName("product_attributes")
    var productAttributes: List<AttributeModel>? = null

    /**
     * Reads rfqId and rfqCode first, then the remaining strings in the same sequence as
     * writeToParcel; this layout differs from the one in PostRfqModel, which has no rfq fields and
     * adds agreeToTerms, so the two parcel formats are not interchangeable.
     */
    constructor(parcel: Parcel) : this() {
        rfqId = parcel.readString()
        rfqCode = parcel.readString()
        productName = parcel.readString()
        category = parcel.readString()
        sourcingType = parcel.readString()
        supplierBusiness = parcel.readString()
        keywords = parcel.readString()
        packagingType = parcel.readString()
        categoryRelatedAttributes = parcel.readString()
        furhterSpecifiedDetails = parcel.readString()
        validTo = parcel.readString()
        companyId = parcel.readString()
        sellerId = parcel.readString()
        buyerId = parcel.readString()
        productId = parcel.readString()
        inquiryType = parcel.readString()
        quantity = parcel.readString()
        units = parcel.readString()
        description = parcel.readString()
        furtherSpecifyDetails = parcel.readString()
        orderVal = parcel.readString()
        currency = parcel.readString()
        leadTime = parcel.readString()
        requiredFrequency = parcel.readString()
        attributes = parcel.readString()
    }

    /**
     * Each writeString here pairs with a readString at the same position in the Parcel
     * constructor; a field added to one method and not the other shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rfqId)
        parcel.writeString(rfqCode)
        parcel.writeString(productName)
        parcel.writeString(category)
        parcel.writeString(sourcingType)
        parcel.writeString(supplierBusiness)
        parcel.writeString(keywords)
        parcel.writeString(packagingType)
        parcel.writeString(categoryRelatedAttributes)
        parcel.writeString(furhterSpecifiedDetails)
        parcel.writeString(validTo)
        parcel.writeString(companyId)
        parcel.writeString(sellerId)
        parcel.writeString(buyerId)
        parcel.writeString(productId)
        parcel.writeString(inquiryType)
        parcel.writeString(quantity)
        parcel.writeString(units)
        parcel.writeString(description)
        parcel.writeString(furtherSpecifyDetails)
        parcel.writeString(orderVal)
        parcel.writeString(currency)
        parcel.writeString(leadTime)
        parcel.writeString(requiredFrequency)
        parcel.writeString(attributes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparceling; createFromParcel delegates
     * to the Parcel constructor and newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<UpdateRfqModel> {
        override fun createFromParcel(parcel: Parcel): UpdateRfqModel {
            return UpdateRfqModel(parcel)
        }

        override fun newArray(size: Int): Array<UpdateRfqModel?> {
            return arrayOfNulls(size)
        }
    }
}
