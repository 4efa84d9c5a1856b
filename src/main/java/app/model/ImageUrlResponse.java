/*
 * Read-only reply that holds an "imageUrl" string with a message and a status. It has no setters,
 * so only Gson fills its fields, and the key here is camelCase, unlike the snake_case keys
 * elsewhere.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ImageUrlResponse {

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }
}
