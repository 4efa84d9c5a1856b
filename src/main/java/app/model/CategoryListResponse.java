/*
 * Wraps a list reply whose "data" array Gson turns into CategoryItem objects, alongside the
 * message and the numeric status. The setters also let code build or change a reply by hand.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class CategoryListResponse {

    /**
     * Declared as ArrayList, so Gson creates an ArrayList here; the field is null if the reply has
     * no "data" key.
     */
    @SerializedName("data")
    private ArrayList<CategoryItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public final ArrayList<CategoryItem> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(ArrayList<CategoryItem> arrayList) {
        this.data = arrayList;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
