/*
 * Wraps a reply whose data object Gson maps to an EnquiryRefModel holding an enquiry id and code,
 * beside an integer status and a message.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class EnquiryIdsResponse {

    @SerializedName("data")
    private EnquiryRefModel enquiryIds;

    @SerializedName("message")
    private String message;

    /**
     * An Integer here, unlike the String status in EnquiryDetailsResponse, so status checks are
     * written differently for the two replies.
     */
    @SerializedName("status")
    private Integer status;

    public final EnquiryRefModel getEnquiryIds() {
        return this.enquiryIds;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setEnquiryIds(EnquiryRefModel enquiryIds) {
        this.enquiryIds = enquiryIds;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
