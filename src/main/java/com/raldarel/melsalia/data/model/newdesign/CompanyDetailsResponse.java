/*
 * Envelope whose data decodes into SubCategoryData and whose status is an Integer, unlike the
 * String status of the sibling responses here. A status check against this class therefore
 * compares numbers.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class CompanyDetailsResponse {
    @SerializedName("data")
    private SubCategoryData data;
    @SerializedName("message")
    private String message;
    /**
     * Boxed, so it is null when "status" is missing.
     */
    @SerializedName("status")
    private Integer status;

    public final SubCategoryData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(SubCategoryData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
