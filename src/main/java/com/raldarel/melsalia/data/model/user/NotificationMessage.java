/*
 * A single notification with an id, a level and its text, all kept as plain strings. All three are
 * null when absent.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class NotificationMessage {
    @SerializedName("id")
    private String id;
    public final String getId() {
        return this.id;
    }

    /**
     * Held as free text and not as an enum, so any value the server sends is accepted unchanged.
     */
    @SerializedName("level")
    private String level;

    public final String getLevel() {
        return this.level;
    }

    @SerializedName("text")
    private String text;

    public final String getText() {
        return this.text;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setLevel(String str) {
        this.level = str;
    }

    public final void setText(String str) {
        this.text = str;
    }
}
