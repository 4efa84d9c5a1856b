/*
 * Top-level envelope for the hot-categories call, holding a numeric status, a message and a data
 * object that carries the category groups.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class HotCategoriesResponse {
    @SerializedName("data")
    private HotCategoriesData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Integer status;

    public final HotCategoriesData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(HotCategoriesData hotCategoriesData) {
        this.data = hotCategoriesData;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
