/*
 * The request body of update-enquery-details, which UpdateEnquiryTask sends. The SerializedName
 * annotations give the JSON names of its three private fields, and callers fill those fields
 * through the setters before the request goes out.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of update-enquery-details: which enquiry, what to update and the new flag.
 */
public final class FavouriteUpdateRequest {

    @SerializedName("enquery_id")
    private String enqueryId;

    @SerializedName("update_type")
    private String updateType;

    /**
     * Like the id and the update type, this is a string and stays null until its setter runs.
     */
    @SerializedName("flag")
    private String flag;

    public final String getEnqueryId() {
        return this.enqueryId;
    }

    public final String getUpdateType() {
        return this.updateType;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final void setEnqueryId(String enqueryId) {
        this.enqueryId = enqueryId;
    }

    public final void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }
}
