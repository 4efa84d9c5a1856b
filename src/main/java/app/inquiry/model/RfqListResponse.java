/*
 * Envelope for a request list: a string status and message, an Integer count, and a list of
 * RfqListItem rows.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RfqListResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Count comes from its own key and is not checked against the list size.
     */
    @SerializedName("count")
    private Integer count;

    /**
     * The list is read from "rfq" or else "data", and output uses "rfq". It stays null when
     * neither key is present.
     */
    @SerializedName(alternate = {"data"}, value = "rfq")
    private ArrayList<RfqListItem> rfqListModelList;

    public final Integer getCount() {
        return this.count;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ArrayList<RfqListItem> getRfqListModelList() {
        return this.rfqListModelList;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCount(Integer num) {
        this.count = num;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setRfqListModelList(ArrayList<RfqListItem> arrayList) {
        this.rfqListModelList = arrayList;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
