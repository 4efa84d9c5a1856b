/*
 * Wraps one enquiry reply: Gson puts the data object into an EnquiryDetailsModel and keeps status
 * and message beside it as strings.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class EnquiryDetailsResponse {


    /**
     * Null when the JSON has no data key or sends null, so callers must check for null before
     * reading any detail.
     */
    @SerializedName("data")
    private EnquiryDetailsModel enquiryDetailsModel;


    @SerializedName("status")
    private String status;


    @SerializedName("message")
    private String message;

    public final EnquiryDetailsModel getEnquiryDetailsModel() {
        return this.enquiryDetailsModel;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setEnquiryDetailsModel(EnquiryDetailsModel enquiryDetailsModel) {
        this.enquiryDetailsModel = enquiryDetailsModel;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
