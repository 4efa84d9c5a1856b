/*
 * Status and message pair with no SerializedName, so its JSON keys come from the field names under
 * the mapper's naming policy.
 */
package app.model;

public final class StatusMessage {
    private String message;
    private Integer status;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
