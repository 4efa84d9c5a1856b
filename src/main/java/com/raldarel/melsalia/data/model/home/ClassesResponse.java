/*
 * Top-level envelope for the classes call: data holds a ClassesWithInfo, while message and status
 * carry the server's text fields.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class ClassesResponse {

    @SerializedName("data")
    private ClassesWithInfo data;

    @SerializedName("message")
    private String message;

    /**
     * status is kept as a String here, whereas EventResponse and SupplierResponse read it as an
     * Integer.
     */
    @SerializedName("status")
    private String status;

    public final ClassesWithInfo getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ClassesWithInfo data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
