/*
 * Gson model for a group list response, mapping the "data" array of product groups together with
 * its "message" and "status" strings.
 */
package app.models;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class GroupListResponse {

    @SerializedName("data")
    private ArrayList<ProductGroup> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final ArrayList<ProductGroup> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ArrayList<ProductGroup> arrayList) {
        this.data = arrayList;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
