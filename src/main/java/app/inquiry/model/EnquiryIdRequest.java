/*
 * Carries one enquiry id under the JSON key enquery_id, the same single-field shape as
 * EnquiryIdModel.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class EnquiryIdRequest {

    @SerializedName("enquery_id")
    private String enqueryId;


    public final String getEnqueryId() {
        return this.enqueryId;
    }

    public final void setEnqueryId(String enqueryId) {
        this.enqueryId = enqueryId;
    }
}
