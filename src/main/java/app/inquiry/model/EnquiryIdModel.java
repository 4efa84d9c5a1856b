/*
 * Holds a single enquiry id bound to the JSON key enquery_id, with one getter and one setter.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class EnquiryIdModel {

    @SerializedName("enquery_id")
    private String enqueryId;

    public final String getEnqueryId() {
        return this.enqueryId;
    }

    public final void setEnqueryId(String enqueryId) {
        this.enqueryId = enqueryId;
    }
}
