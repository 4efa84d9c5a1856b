/*
 * Holds an enquiry id and code bound to enquery_id and enquery_code, the shape EnquiryIdsResponse
 * reads from its data object.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class EnquiryRefModel {

    /**
     * The Java name uses the enquiry spelling while the key keeps enquery; only the key text
     * matters to Gson.
     */
    @SerializedName("enquery_id")
    private String enquiryId;
    @SerializedName("enquery_code")
    private String enquiryCode;

    public final String getEnquiryCode() {
        return this.enquiryCode;
    }

    public final String getEnquiryId() {
        return this.enquiryId;
    }

    public final void setEnquiryCode(String enquiryCode) {
        this.enquiryCode = enquiryCode;
    }

    public final void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }
}
