/*
 * Request body naming a product and a user, with a type field that defaults to "mobile" and is
 * sent unless it is overwritten.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class ProductViewRequest {
    @SerializedName("product_id")
    private String productId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("type")
    private String type = "mobile";

    public final String getProductId() {
        return this.productId;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
