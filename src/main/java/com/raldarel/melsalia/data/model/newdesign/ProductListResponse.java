/*
 * Response envelope for a product list: the products under "data", an optional list of
 * recommendations, a total count, and a string status and message.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class ProductListResponse {
    @SerializedName("message")
    private String message;
    /**
     * Gson accepts either "product_count" or "total" for this field. If both keys appear, the
     * value read last overwrites the first.
     */
    @SerializedName(alternate = {"total"}, value = "product_count")
    private Integer productCount;
    /**
     * The field is named productListResponse but holds the "data" array of products, which is what
     * getProductListResponse returns.
     */
    @SerializedName("data")
    private ArrayList<ProductListNewModel> productListResponse;
    /**
     * Null when the response carries no "recommendations" key, so callers must not assume the list
     * exists.
     */
    @SerializedName("recommendations")
    private ArrayList<ProductListNewModel> recommendations;
    @SerializedName("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getProductCount() {
        return this.productCount;
    }

    public final ArrayList<ProductListNewModel> getProductListResponse() {
        return this.productListResponse;
    }

    public final ArrayList<ProductListNewModel> getRecommendations() {
        return this.recommendations;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public final void setProductListResponse(ArrayList<ProductListNewModel> productListResponse) {
        this.productListResponse = productListResponse;
    }

    public final void setRecommendations(ArrayList<ProductListNewModel> recommendations) {
        this.recommendations = recommendations;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
