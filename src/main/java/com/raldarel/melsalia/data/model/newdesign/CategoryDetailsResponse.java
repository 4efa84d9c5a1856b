/*
 * Response envelope for category details: Gson fills data, message and status from the same-named
 * keys, and data unwraps to a CategoryDetailsData holding the category and its leaves. Status is
 * kept as raw text, so any success check compares strings.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class CategoryDetailsResponse {
    @SerializedName("data")
    private CategoryDetailsData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final CategoryDetailsData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(CategoryDetailsData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
