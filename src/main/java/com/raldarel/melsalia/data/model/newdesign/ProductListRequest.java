/*
 * Request body for a paged product list, serialized by Gson. Skip and limit set the window of
 * results, and product_id, seller_id and type carry the other values sent with the request.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class ProductListRequest {
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("seller_id")
    private String seller_id;
    @SerializedName("skip")
    private Integer skip;
    @SerializedName("type")
    private String type;

    public final Integer getLimit() {
        return this.limit;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final String getSeller_id() {
        return this.seller_id;
    }

    public final Integer getSkip() {
        return this.skip;
    }

    public final String getType() {
        return this.type;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public final void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public final void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public final void setSkip(Integer skip) {
        this.skip = skip;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
