/*
 * Envelope that unwraps "data" into a CategoryScreenData, with message and status kept as strings.
 * Each field stays null when its key is absent.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetNewProductResponse {
    @SerializedName("data")
    private CategoryScreenData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final CategoryScreenData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(CategoryScreenData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
