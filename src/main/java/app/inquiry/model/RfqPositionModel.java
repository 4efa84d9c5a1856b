/*
 * Pairs an RFQ id with an Integer position and a buyer status string, each bound to a snake_case
 * JSON key.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RfqPositionModel {

    @SerializedName("rfq_id")
    private String rfqId;

    /**
     * Boxed, so a position stays null rather than 0 when absent.
     */
    @SerializedName("position")
    private Integer position;

    @SerializedName("buyer_status")
    private String buyerStatus;

    public final String getBuyerStatus() {
        return this.buyerStatus;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getRfqId() {
        return this.rfqId;
    }

    public final void setBuyerStatus(String buyerStatus) {
        this.buyerStatus = buyerStatus;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final void setRfqId(String rfqId) {
        this.rfqId = rfqId;
    }
}
