package app.model;

/**
 * There are no setters. The annotation string is camelCase imageUrl, unlike the snake_case strings
 * elsewhere.
 */
public final class ImageUrlResponse {

    @v7.b("imageUrl")
    private String imageUrl;

    @v7.b("message")
    private String message;

    @v7.b("status")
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
