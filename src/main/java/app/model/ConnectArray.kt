/*
 * One connection entry read from JSON, linking a connection id and type to the other company's id,
 * name and image.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Times and the company id stay raw strings, because nothing here parses them.
 */
data class ConnectArray(
    @SerializedName("connect_id")
    val connectID: Long,
    @SerializedName("connect_type_id")
    val connectTypeID: Int,
    @SerializedName("connect_as")
    val connectAs: String,
    @SerializedName("last_date_time")
    val lastDateTime: String,
    @SerializedName("created_by")
    val createdBy: String,
    @SerializedName("company_id")
    val companyId: String,
    @SerializedName("company_name")
    val companyName: String,
    @SerializedName("company_image")
    val companyImage: String
)
