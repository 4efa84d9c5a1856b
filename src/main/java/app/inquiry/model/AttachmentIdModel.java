/*
 * Holds one attachment id that Gson reads from or writes to the JSON key attach_id, with a plain
 * getter and setter.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class AttachmentIdModel {
    @SerializedName("attach_id")
    private String attachId;

    public final String getAttachId() {
        return this.attachId;
    }

    public final void setAttachId(String attachId) {
        this.attachId = attachId;
    }
}
