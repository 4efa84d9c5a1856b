/*
 * Envelope holding a typed list of ProductListNewModel entries beside a count, message and status.
 * count is read from the payload rather than computed from the list, so it can differ from data's
 * size.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class ProductListJustResponse {
    /**
     * Starts at 0 and stays 0 when "count" is missing, since Gson builds the object through its
     * no-arg constructor.
     */
    @SerializedName("count")
    private Integer count = 0;
    @SerializedName("data")
    private ArrayList<ProductListNewModel> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public final Integer getCount() {
        return this.count;
    }

    public final ArrayList<ProductListNewModel> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setData(ArrayList<ProductListNewModel> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
