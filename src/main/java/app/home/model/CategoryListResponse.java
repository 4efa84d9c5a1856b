/*
 * Envelope for a reply whose "data" key holds a JSON array of categories, each decoded as
 * CategoryProducts with its own product list, beside "status" and "message" strings. The Java
 * field is named categoryList while the JSON key is "data", so only the annotation ties them
 * together.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class CategoryListResponse {

    @SerializedName("data")
    private ArrayList<CategoryProducts> categoryList;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final ArrayList<CategoryProducts> getCategoryList() {
        return this.categoryList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCategoryList(final ArrayList<CategoryProducts> arrayList) {
        this.categoryList = arrayList;
    }

    public final void setMessage(final String str) {
        this.message = str;
    }

    public final void setStatus(final String str) {
        this.status = str;
    }
}
