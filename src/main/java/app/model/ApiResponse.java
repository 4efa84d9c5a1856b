/*
 * Gson-mapped response envelope with a status, a message and a CategoryFilterData payload; it has
 * no setters, so only Gson reflection fills its fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @SerializedName("data")
    private CategoryFilterData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Integer status;

    public final CategoryFilterData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }
}
