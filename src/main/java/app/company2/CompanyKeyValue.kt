package app.company2

import com.google.gson.annotations.SerializedName

/**
 * One labelled value of a company details section.
 */
class CompanyKeyValue {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null

    // "text" rows show as name and value; any other type shows the logo and key row.
    @SerializedName("type")
    var type: String? = null
}
