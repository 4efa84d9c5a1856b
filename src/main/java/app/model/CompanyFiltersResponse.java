/*
 * Carries one reply that bundles a seller profile under "data" with two arrays,
 * "company_category_list" and "filters", plus a message and a status. Gson fills each field from
 * its key. A key missing from the JSON leaves its field null, so code that reads either list must
 * check for null before iterating.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class CompanyFiltersResponse {

    @SerializedName("company_category_list")
    private ArrayList<Category2> companyCategoryList;

    /**
     * Unlike the list replies, "data" here is a single SellerProfile object rather than an array.
     */
    @SerializedName("data")
    private SellerProfile data;

    /**
     * Each element of the "filters" array is parsed as a FilterOption; an empty array gives an
     * empty list, not null.
     */
    @SerializedName("filters")
    private ArrayList<FilterOption> filters;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public final ArrayList<Category2> getCompanyCategoryList() {
        return this.companyCategoryList;
    }

    public final SellerProfile getData() {
        return this.data;
    }

    public final ArrayList<FilterOption> getFilters() {
        return this.filters;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setCompanyCategoryList(ArrayList<Category2> arrayList) {
        this.companyCategoryList = arrayList;
    }

    public final void setData(SellerProfile sellerProfile) {
        this.data = sellerProfile;
    }

    public final void setFilters(ArrayList<FilterOption> arrayList) {
        this.filters = arrayList;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }


}
