package com.raldarel.melsalia.data.model.user;

public final class NotificationMessage {
    @v7.b("id")
    private String id;
    public final String getId() {
        return this.id;
    }

    /**
     * level is a free string, and nothing here limits its values. id, level and text all start
     * null.
     */
    @v7.b("level")
    private String level;

    public final String getLevel() {
        return this.level;
    }

    @v7.b("text")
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
