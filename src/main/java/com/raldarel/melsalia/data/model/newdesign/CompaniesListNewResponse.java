/*
 * Envelope for a list of companies: each data entry is a CompanyListItem with details, images and
 * products, and "total" is decoded into totalCount beside the list. totalCount is read from the
 * payload, not computed from data's size, so the two can differ.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class CompaniesListNewResponse {
    @SerializedName("data")
    private ArrayList<CompanyListItem> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    /**
     * Uses the JSON key "total", not "totalCount". Null when absent, since it has no default.
     */
    @SerializedName("total")
    private Integer totalCount;

    public final ArrayList<CompanyListItem> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setData(ArrayList<CompanyListItem> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
