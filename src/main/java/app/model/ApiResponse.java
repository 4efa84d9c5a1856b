package app.model;

import app.json.JsonName;

/**
 * Read-only wrapper. With no setters, data, message and status stay null unless filled from JSON.
 */
public final class ApiResponse {
    @JsonName("data")
    private CategoryFilterData data;
    @JsonName("message")
    private String message;
    @JsonName("status")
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
