/*
 * Carries the fields of a new request for quotation as nullable strings, with Gson keys naming the
 * JSON fields. writeToParcel and the Parcel constructor copy 24 of the fields in one shared order,
 * and CREATOR rebuilds instances from that stream. categoryId, categoryName, otherCategory,
 * businessCardDetails and tandc are left out of the parcel, so after a round trip they hold their
 * initial values: null, except businessCardDetails, which is "1".
 */
package com.raldarel.melsalia.ui.main.inquiry.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PostRfqModel() : Parcelable {
    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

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

    /**
     * Maps to the key further_specified_details, which differs from further_specify_details used
     * by furtherSpecifyDetails below; both are parceled as separate strings.
     */
    @SerializedName("further_specified_details")
    var furhterSpecifiedDetails: String? = null

    @SerializedName("valid_to")
    var validTo: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("seller_id")
    var sellerId: String? = null

    @SerializedName("buyer_id")
    var buyerId: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    /**
     * The JSON key is spelled enquery_type while the property is inquiryType; changing the key
     * changes which JSON field is written and read.
     */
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

    @SerializedName("agree_to_terms")
    var agreeToTerms: String? = null

    @SerializedName("lead_time")
    var leadTime: String? = null

    @SerializedName("required_frequency")
    var requiredFrequency: String? = null

    /**
     * Starts as "1" and is not written to the parcel, so an instance rebuilt from a parcel reads
     * "1" here whatever value the sender set.
     */
    @SerializedName("business_card_details")
    var businessCardDetails: String? = "1"

    @SerializedName("tandc")
    var tandc: String? = null

    /**
     * Serialized under the key attributes, not product_attributes, and kept as one string rather
     * than a list.
     */
    @SerializedName("attributes")
    var productAttributes: String? = null

    /**
     * Runs the no-argument constructor first, so every field initializer applies, then reads 24
     * strings in exactly the order writeToParcel writes them; inserting or moving one read without
     * the matching write shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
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
        agreeToTerms = parcel.readString()
        leadTime = parcel.readString()
        requiredFrequency = parcel.readString()
        productAttributes = parcel.readString()
    }

    /**
     * Parcel.writeString accepts null, so null fields come back as null; agreeToTerms sits between
     * currency and leadTime and must keep that position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        parcel.writeString(agreeToTerms)
        parcel.writeString(leadTime)
        parcel.writeString(requiredFrequency)
        parcel.writeString(productAttributes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it to unparcel instances; newArray returns
     * an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PostRfqModel> {
        override fun createFromParcel(parcel: Parcel): PostRfqModel {
            return PostRfqModel(parcel)
        }

        override fun newArray(size: Int): Array<PostRfqModel?> {
            return arrayOfNulls(size)
        }
    }
}
