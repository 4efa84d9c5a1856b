package com.raldarel.melsalia.data.model.newdesign

import com.google.gson.annotations.SerializedName

/**
 * Reply of search-filter-product-list for products. status is text: "200" with a page of
 * products, "400" when nothing matches. recommendations fill an empty first page.
 */
class FilteredProductListResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var productListResponse: ArrayList<ProductListNewModel>? = null

    @SerializedName("product_count")
    var productCount: Int? = null

    @SerializedName("recommendations")
    var recommendations: ArrayList<ProductListNewModel>? = null
}

// The products list handler reads the reply as FilteredProductsResponse.
typealias FilteredProductsResponse = FilteredProductListResponse
