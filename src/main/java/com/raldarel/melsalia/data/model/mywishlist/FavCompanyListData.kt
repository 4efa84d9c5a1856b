/*
 * Gson model of one favourite supplier row, with each field bound to a JSON key, that can also
 * pass through a Parcel. The Parcel constructor reads back, in the same order and types, every
 * field that writeToParcel writes. sellerBusinessType and products are never written, so a copy
 * rebuilt from a Parcel has both null.
 */
package com.raldarel.melsalia.data.model.mywishlist

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.data.model.newdesign.CompanyProduct
import com.google.gson.annotations.SerializedName

class FavCompanyListData() : Parcelable{



    @SerializedName("seller_business_type")
    var sellerBusinessType:String?=null

    @SerializedName("seller_id")
    var sellerId:Int=0

    @SerializedName("seller_shared_url")
    var sellerSharedUrl:String=""

    @SerializedName("seller_account_id")
    var sellerAccountId:Int=0

    @SerializedName("seller_user_name")
    var sellerUserName:String?=null

    @SerializedName("seller_company_name")
    var sellerCompanyName:String?=null

    @SerializedName("company_name_logo")
    var companyNameLogo:String?=null

    /**
     * Filled from experience or, if the JSON uses it instead, from experience_years; when both
     * appear, Gson keeps the later one.
     */
    @SerializedName(value = "experience",alternate = ["experience_years"])
    var experience:String?=null


    @SerializedName("flag")
    var flag:String?=null

    @SerializedName("verified")
    var verified:String?=null

    @SerializedName("is_verified")
    var isVerified:Int=0

    @SerializedName("is_checked")
    var isChecked= false

    @SerializedName("products")
    var products : ArrayList<CompanyProduct>?=null

    @SerializedName("list_item_type")
    var listItemType=0

    @SerializedName("wishlist_comment")
    var wishlistComment:String?=null

    @SerializedName("wishlist_quantity")
    var wishlistQuantity:String?=null


    /**
     * Reads must stay in step with writeToParcel: adding a write without the matching read shifts
     * every later field, e.g. an extra string before isVerified would be read as that Int.
     */
    constructor(parcel: Parcel) : this() {
        sellerId = parcel.readInt()
        // readString returns a nullable String; toString turns a null into the text null, so the
        // property stays non-null.
        sellerSharedUrl = parcel.readString().toString()
        sellerAccountId = parcel.readInt()
        sellerUserName = parcel.readString()
        sellerCompanyName = parcel.readString()
        companyNameLogo = parcel.readString()
        experience = parcel.readString()
        flag = parcel.readString()
        verified = parcel.readString()
        isVerified = parcel.readInt()
        // Any non-zero byte counts as true; writeToParcel only writes 1 or 0.
        isChecked = parcel.readByte() != 0.toByte()
        listItemType = parcel.readInt()
        wishlistComment = parcel.readString()
        wishlistQuantity = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sellerId)
        parcel.writeString(sellerSharedUrl)
        parcel.writeInt(sellerAccountId)
        parcel.writeString(sellerUserName)
        parcel.writeString(sellerCompanyName)
        parcel.writeString(companyNameLogo)
        parcel.writeString(experience)
        parcel.writeString(flag)
        parcel.writeString(verified)
        parcel.writeInt(isVerified)
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeInt(listItemType)
        parcel.writeString(wishlistComment)
        parcel.writeString(wishlistQuantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the static field Android looks up for rebuilding instances exists.
     */
    companion object CREATOR : Parcelable.Creator<FavCompanyListData> {
        override fun createFromParcel(parcel: Parcel): FavCompanyListData {
            return FavCompanyListData(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<FavCompanyListData?> {
            return arrayOfNulls(size)
        }
    }

    /** A supplier row's wish-list id is its seller id; the details screen reports removals by it. */
    fun getProductId(): String = sellerId.toString()
}
