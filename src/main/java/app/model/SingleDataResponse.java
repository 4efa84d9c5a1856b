/*
 * Wraps a reply whose "data" key holds a single DataPayload object rather than a list, alongside a
 * message and a status. The setters let the whole reply be built or changed in code.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class SingleDataResponse {

    /**
     * Null when the reply omits "data", so check for null before reading the payload.
     */
    @SerializedName("data")
    private DataPayload data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public final DataPayload getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(DataPayload cartDataPayload) {
        this.data = cartDataPayload;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
