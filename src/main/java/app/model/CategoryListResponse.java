package app.model;

import java.util.ArrayList;

/**
 * data is declared as ArrayList, so setData accepts only an ArrayList. getData returns the held
 * instance, not a copy.
 */
public final class CategoryListResponse {

    @v7.b("data")
    private ArrayList<CategoryItem> data;

    @v7.b("message")
    private String message;

    @v7.b("status")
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
