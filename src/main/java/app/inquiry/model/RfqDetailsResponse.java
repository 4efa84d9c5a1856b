/*
 * Envelope whose "data" object is parsed as RfqModel, beside a string status and message.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RfqDetailsResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Gson matches the "data" key through the annotation, so the field can be renamed without
     * changing parsing as long as the annotation stays.
     */
    @SerializedName("data")
    private RfqModel rfqDetailsModel;

    public final String getMessage() {
        return this.message;
    }

    public final RfqModel getRfqDetailsModel() {
        return this.rfqDetailsModel;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setRfqDetailsModel(RfqModel rfqModel) {
        this.rfqDetailsModel = rfqModel;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
