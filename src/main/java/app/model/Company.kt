/*
 * Holds one company conversation entry parsed from JSON by Gson, with each property bound to a
 * snake_case key through @SerializedName. Besides the company's own identity and image, it carries
 * the connection record, the last message with its type and time, and optional seller details as a
 * nested ChatRoomDto.
 */
package app.model

import app.message.ChatRoomDto
import com.google.gson.annotations.SerializedName

/**
 * Only connectTypeID is a var, so it is the one field that can be reassigned after parsing. Gson
 * fills fields by reflection, so a key missing from the JSON can leave even a non-null field null.
 */
data class Company(
    @SerializedName("company_id")
    val companyID: Int,
    @SerializedName("seller_id")
    val sellerId: Int,
    @SerializedName("company_name")
    val companyName: String,
    @SerializedName("company_image")
    val companyImage: String? = null,
    @SerializedName("connect_array")
    val connectArray: List<ConnectArray>?,
    @SerializedName("company_last_date_time")
    val companyLastDateTime: String,
    @SerializedName("connect_id")
    val connectID: Long,
    @SerializedName("connect_type_id")
    var connectTypeID: String,
    @SerializedName("connect_as")
    val connectAs: String,
    @SerializedName("last_date_time")
    val lastDateTime: String,
    @SerializedName("last_message")
    val last_message: String,
    @SerializedName("last_message_type")
    val last_message_type: String,
    @SerializedName("created_by")
    val createdBy: String,
    @SerializedName("seller_basic_details")
    val sellerBasicDetails: ChatRoomDto?
)
