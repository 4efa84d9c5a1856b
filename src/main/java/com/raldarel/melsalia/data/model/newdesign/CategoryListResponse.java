/*
 * Envelope for a flat list of categories: data maps straight to CategoryItem entries with no
 * wrapper object, and message and status are copied as strings. data is null rather than empty
 * when the key is missing, so callers check it before iterating.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CategoryListResponse {
    @SerializedName("data")
    private ArrayList<CategoryItem> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final ArrayList<CategoryItem> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ArrayList<CategoryItem> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
