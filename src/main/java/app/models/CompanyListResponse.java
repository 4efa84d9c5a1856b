/*
 * Gson model for a company list response: the "data", "message", "product_count" and "status" JSON
 * keys map onto the private fields, which are reached through plain getters and setters. Any key
 * missing from the JSON leaves its field null.
 */
package app.models;

import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class CompanyListResponse {

    @SerializedName("data")
    private ArrayList<FavCompanyListData> companyList;

    @SerializedName("message")
    private String message;

    @SerializedName("product_count")
    private Integer productCount;

    @SerializedName("status")
    private String status;

    public final ArrayList<FavCompanyListData> getCompanyList() {
        return this.companyList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getProductCount() {
        return this.productCount;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCompanyList(ArrayList<FavCompanyListData> arrayList) {
        this.companyList = arrayList;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setProductCount(Integer num) {
        this.productCount = num;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
