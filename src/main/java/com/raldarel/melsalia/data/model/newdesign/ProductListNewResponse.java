/*
 * Envelope whose data list is typed as Object, so Gson fills it with generic values rather than
 * model classes: JSON objects become maps, arrays become lists and numbers become Double. Callers
 * must cast or convert each entry.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class ProductListNewResponse {
    @SerializedName("data")
    private ArrayList<Object> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final ArrayList<Object> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ArrayList<Object> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
