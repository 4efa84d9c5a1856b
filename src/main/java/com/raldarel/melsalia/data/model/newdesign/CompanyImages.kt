package com.raldarel.melsalia.data.model.newdesign

import com.google.gson.annotations.SerializedName

/**
 * A company picture as listed with the company.
 */
class CompanyImages {
    @SerializedName("image")
    var image: String? = null
}
