/*
 * Read-only upload outcome with a file URL, a message, a photo string and a status; it has no
 * setters, so only reflection-based mapping can fill its fields.
 */
package app.model;

public final class UploadResult {
    private String fileUrl;
    private String message;
    private String photo;
    private Integer status;

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final Integer getStatus() {
        return this.status;
    }
}
