/*
 * Bundles four strings, rfq_id, flag, reason and update_type, each with a getter and setter and no
 * checks on content.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RfqUpdateModel {

    @SerializedName("rfq_id")
    private String rfqId;
    /**
     * flag is a String, so its allowed values are whatever text callers put in it.
     */
    @SerializedName("flag")
    private String flag;
    @SerializedName("reason")
    private String reason;
    @SerializedName("update_type")
    private String updateType;


    public final String getFlag() {
        return this.flag;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getRfqId() {
        return this.rfqId;
    }

    public final String getUpdateType() {
        return this.updateType;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setRfqId(String rfqId) {
        this.rfqId = rfqId;
    }

    public final void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
}
