/*
 * Read-only pair of data and status; Gson binds them by field name and sets them reflectively.
 */
package app.inquiry.model;

public final class StatusDataModel {
    private String data;
    private Integer status;

    public final String getData() {
        return this.data;
    }

    public final Integer getStatus() {
        return this.status;
    }
}
