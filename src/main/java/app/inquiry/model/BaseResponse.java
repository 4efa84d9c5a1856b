/*
 * Envelope Gson reads from a JSON reply: a numeric status, a message, and a data payload parsed as
 * RfqOptionsModel.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class BaseResponse {

    /**
     * Integer rather than int, so a missing "status" key leaves null instead of 0, and callers
     * must null-check before unboxing.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private RfqOptionsModel data;

    public final RfqOptionsModel getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(RfqOptionsModel rfqOptionsModel) {
        this.data = rfqOptionsModel;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
