/*
 * Envelope that unwraps "data" into a CategoryFilterData, with message and status kept as strings.
 * Each field stays null when its key is absent.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetNewCatProductResponse {
    @SerializedName("data")
    private CategoryFilterData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final CategoryFilterData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(CategoryFilterData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
