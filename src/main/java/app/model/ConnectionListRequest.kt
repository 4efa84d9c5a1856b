package app.model

import com.google.gson.annotations.SerializedName

/**
 * Body of company-connection-list: one page of the company's connections.
 */
class ConnectionListRequest {
    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("skip")
    var skip: Int? = null

    @SerializedName("limit")
    var limit: Int? = null
}
