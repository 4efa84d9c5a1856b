/*
 * Envelope for the reply that carries HomeData under "data", with "status" and "message" strings
 * and a "count" number.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

public final class HomeResponse {

    /**
     * Boxed Integer rather than int, so a reply without "count" leaves null here, and unboxing it
     * into an int would then throw NullPointerException.
     */
    @SerializedName("count")
    private Integer count;

    @SerializedName("data")
    private HomeData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final Integer getCount() {
        return this.count;
    }

    public final HomeData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCount(final Integer num) {
        this.count = num;
    }

    public final void setData(final HomeData homeData) {
        this.data = homeData;
    }

    public final void setMessage(final String str) {
        this.message = str;
    }

    public final void setStatus(final String str) {
        this.status = str;
    }
}
