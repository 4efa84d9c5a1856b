/*
 * Envelope pairing a ProductSection payload under "data" with string message and status. Gson
 * fills each field by its key and leaves it null when the key is absent, so callers check data
 * before use.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class CompanyInfoResponse {
    @SerializedName("data")
    private ProductSection data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final ProductSection getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ProductSection data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
