/*
 * Describes one product listing that Gson builds from several differently shaped JSON replies.
 * Each SerializedName lists alternate keys, so a reply that sends pk_prod_id, id or product_id
 * fills productId in every case. Nested listings under more_products reuse the same class. A
 * Parcel constructor rebuilds an instance field by field, and CREATOR hands it to the Android
 * Parcelable machinery.
 */
package com.raldarel.melsalia.data.model.newdesign

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProductListNewModel() : Parcelable {
    /**
     * If one JSON object holds more than one of these keys, Gson keeps the value of the last one
     * it reads.
     */
    @field:SerializedName(value = "product_id", alternate = ["pk_prod_id", "id"])
    var productId: String? = null

    @field:SerializedName(value = "product_name", alternate = ["prod_name", "name"])
    var productName: String? = null

    @field:SerializedName(value = "seller_id", alternate = ["fk_seller_id", "fk_seller_user_id", "user_id"])
    var sellerId: String? = null

    @field:SerializedName(value = "company_id", alternate = ["pk_seller_account_id"])
    var companyId: String? = null

    @field:SerializedName("seller_account_logo")
    var sellerAccountLogo: String? = null

    @field:SerializedName(value = "category_id", alternate = ["fk_subcat_id"])
    var categoryId: String? = null

    @field:SerializedName("fk_group_id")
    var fkGroupId: String? = null

    /**
     * This is a nullable Int, so a missing quantity stays null instead of reading as 0.
     */
    @field:SerializedName(value = "product_quantity", alternate = ["min_quantity","minimum_quantity"])
    var productQuantity: Int? = null

    @field:SerializedName(value = "admin_user_company_name", alternate = ["company_name"])
    var companyName: String? = null

    @field:SerializedName("permission")
    var permission: String? = null

    @field:SerializedName("shared_url")
    var sharedUrl: String? = null

    @field:SerializedName(
        value = "product_price",
        alternate = ["product_pricing", "prod_pricing", "product_rice"]
    )
    var productPrice: String? = null

    @field:SerializedName(value = "prod_discount", alternate = ["product_discount"])
    var prodDiscount: String? = null

    @field:SerializedName(value = "product_image", alternate = ["prod_img", "image"])
    var productImage: String? = null

    @field:SerializedName("product_rating")
    var productRating: String? = null

    @field:SerializedName("product_reviews")
    var productReviews: String? = null

    @field:SerializedName(value = "product_units", alternate = ["unit_type", "product_unit_type"])
    var productUnits: String? = null

    @field:SerializedName(value = "product_desc", alternate = ["description"])
    var productDsc: String? = null

    /**
     * Gson parses each entry recursively as another ProductListNewModel.
     */
    @field:SerializedName(value = "more_products")
    var moreProducts: ArrayList<ProductListNewModel>? = null

    /**
     * When the JSON has no type key, the constructor default data remains.
     */
    @field:SerializedName("type")
    var type = "data"

    @field:SerializedName("more_products_title")
    var moreProductsTitle: String? = null

    @field:SerializedName("experience")
    var experience: String? = null

    @field:SerializedName("verified")
    var verified: String? = null

    @field:SerializedName("flag")
    var flag: String? = null

    @field:SerializedName("is_checked")
    var isChecked: Boolean = false

    @field:SerializedName("list_item_type")
    var listItemType: Int = 0

    @field:SerializedName("wishlist_comment")
    var wishlistComment: String? = null


    @field:SerializedName("wishlist_quantity")
    var wishlistQuantity:String? = null

    /**
     * When the JSON has no lead_time, NA remains.
     */
    @field:SerializedName("lead_time")
    var leadTime = "NA"

    /**
     * It defaults to 0, unlike productQuantity, so an absent status reads as 0 rather than null.
     */
    @field:SerializedName("buyer_seller_status")
    var buyerSellerStatus:Int? = 0


    /**
     * A Parcel carries no field names, so values must be read in exactly the sequence they were
     * written. moreProducts is not among them and stays null.
     */
    constructor(parcel: Parcel) : this() {
        productId = parcel.readString()
        productName = parcel.readString()
        sellerId = parcel.readString()
        companyId = parcel.readString()
        sellerAccountLogo = parcel.readString()
        categoryId = parcel.readString()
        fkGroupId = parcel.readString()
        // readValue stores a type tag with each value, so a null written with writeValue comes
        // back as null. The safe cast also yields null for any value that is not an Int.
        productQuantity = parcel.readValue(Int::class.java.classLoader) as? Int
        companyName = parcel.readString()
        permission = parcel.readString()
        sharedUrl = parcel.readString()
        productPrice = parcel.readString()
        prodDiscount = parcel.readString()
        productImage = parcel.readString()
        productRating = parcel.readString()
        productReviews = parcel.readString()
        productUnits = parcel.readString()
        productDsc = parcel.readString()
        moreProductsTitle = parcel.readString()
        // toString turns a null read into the text "null", so type is never null after this line.
        type = parcel.readString().toString()
        experience = parcel.readString()
        verified = parcel.readString()
        flag = parcel.readString()
        // A Boolean is stored as one byte, and any nonzero byte reads as true.
        isChecked = parcel.readByte() != 0.toByte()
        listItemType = parcel.readInt()
        wishlistComment = parcel.readString()
        wishlistQuantity = parcel.readString()
        // As with type, a null read here becomes the text "null", not NA.
        leadTime = parcel.readString().toString()
        buyerSellerStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun describeContents(): Int {
        TODO()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TODO()
    }

    companion object CREATOR : Parcelable.Creator<ProductListNewModel> {
        /**
         * Android calls this when unparceling, and it delegates to the Parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): ProductListNewModel {
            return ProductListNewModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductListNewModel?> {
            return arrayOfNulls(size)
        }
    }
}
