/*
 * Wraps a product reply whose data object Gson maps to a FragmentProvider instance, alongside
 * string status and message fields.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class ProductResponse {

    /**
     * Null when the reply carries no data object.
     */
    @SerializedName("data")
    private FragmentProvider data;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public final FragmentProvider getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(FragmentProvider data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
