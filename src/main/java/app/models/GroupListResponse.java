package app.models;

import java.util.ArrayList;

import v7.b;

/**
 * Every field starts null, so callers must null-check data, message and status before use.
 */
public final class GroupListResponse {

    @b("data")
    private ArrayList<ProductGroup> data;

    @b("message")
    private String message;

    @b("status")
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
