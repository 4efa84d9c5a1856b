/*
 * Envelope for the company-and-product call. Gson reads data into a CompanyProductData and keeps
 * message and status as strings.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class CompanyProductResponse {

    /**
     * CompanyProductData takes its parent in its constructor, so building one by hand needs this
     * response passed in.
     */
    @SerializedName("data")
    private CompanyProductData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final CompanyProductData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(CompanyProductData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
