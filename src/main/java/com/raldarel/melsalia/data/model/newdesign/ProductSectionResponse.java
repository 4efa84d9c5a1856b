/*
 * Envelope whose "data" key holds a list of product sections, with a string status and message
 * beside it.
 */
package com.raldarel.melsalia.data.model.newdesign;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class ProductSectionResponse {
    @SerializedName("data")
    private ArrayList<ProductSection> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final ArrayList<ProductSection> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ArrayList<ProductSection> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
