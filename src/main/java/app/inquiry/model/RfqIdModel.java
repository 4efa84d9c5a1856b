/*
 * Wraps one request id string under the JSON key "rfq_id"; it is null when the key is absent.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RfqIdModel {

    @SerializedName("rfq_id")
    private String rfqId;

    public final String getRfqId() {
        return this.rfqId;
    }

    public final void setRfqId(String str) {
        this.rfqId = str;
    }
}
