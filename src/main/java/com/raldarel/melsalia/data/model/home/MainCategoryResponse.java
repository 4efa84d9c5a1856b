/*
 * Envelope for the main-category call: data holds a MainCategoryData, whose list carries the
 * categories, and message and status are strings.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class MainCategoryResponse {

    /**
     * MainCategory's constructor needs a response like this one as its parent when categories are
     * built by hand.
     */
    @SerializedName("data")
    private MainCategoryData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final MainCategoryData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(MainCategoryData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
