/*
 * Wraps a reply whose rfq object Gson maps to an RfqListItem, with an Integer status and a
 * message.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RfqListResponse2 {

    /**
     * Bound to the key rfq rather than data, unlike the other reply wrappers here, so the JSON
     * shape it expects differs from theirs.
     */
    @SerializedName("rfq")
    private RfqListItem rfqListModel;


    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final RfqListItem getRfqListModel() {
        return this.rfqListModel;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setRfqListModel(RfqListItem rfqListModel) {
        this.rfqListModel = rfqListModel;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
