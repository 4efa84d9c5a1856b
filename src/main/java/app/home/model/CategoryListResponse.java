package app.home.model;

import java.util.ArrayList;

public final class CategoryListResponse {

    /**
     * The field name differs from its annotation value "data"; the getter returns this list
     * itself, possibly null.
     */
    @v7.b("data")
    private ArrayList<CategoryProducts> categoryList;

    @v7.b("message")
    private String message;

    @v7.b("status")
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
