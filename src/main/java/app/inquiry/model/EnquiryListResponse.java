/*
 * Wraps a page of enquiry list rows: Gson fills data into a list of EnquiryListItemModel and keeps
 * count, status and message beside it.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EnquiryListResponse {


    /**
     * Null when data is missing or null; an empty array gives an empty list.
     */
    @SerializedName("data")
    private List<EnquiryListItemModel> enquiryListModelList;
    /**
     * count is boxed and read separately from the list, so nothing here ties it to the list size;
     * a value of 42 can arrive with 10 rows.
     */
    @SerializedName("count")
    private Integer count;


    @SerializedName("status")
    private String status;


    @SerializedName("message")
    private String message;


    public final Integer getCount() {
        return this.count;
    }

    public final List<EnquiryListItemModel> getEnquiryListModelList() {
        return this.enquiryListModelList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setEnquiryListModelList(List<EnquiryListItemModel> enquiryListModelList) {
        this.enquiryListModelList = enquiryListModelList;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
