package com.raldarel.melsalia.data.model.user;

/**
 * Details of an assist user. Name and tag start with fixed text, so they read sensibly when never
 * set.
 */
public final class AssistUserInfo {
    /**
     * assistUserId, assistUserNumber and assistUserPhoto have no default and stay null until set.
     * Check them before use.
     */
    @v7.b("assist_user_id")
    private String assistUserId;
    public final String getAssistUserId() {
        return this.assistUserId;
    }

    @v7.b("assist_user_name")
    private String assistUserName = "Support";

    public final String getAssistUserName() {
        return this.assistUserName;
    }

    @v7.b("assist_user_number")
    private String assistUserNumber;

    public final String getAssistUserNumber() {
        return this.assistUserNumber;
    }

    @v7.b("assist_user_photo")
    private String assistUserPhoto;

    public final String getAssistUserPhoto() {
        return this.assistUserPhoto;
    }

    @v7.b("assist_user_tag")
    private String assistUserTag = "Your Personal sourcing assistant";

    public final String getAssistUserTag() {
        return this.assistUserTag;
    }

    public final void setAssistUserId(String str) {
        this.assistUserId = str;
    }

    public final void setAssistUserName(String str) {
        this.assistUserName = str;
    }

    public final void setAssistUserNumber(String str) {
        this.assistUserNumber = str;
    }

    public final void setAssistUserPhoto(String str) {
        this.assistUserPhoto = str;
    }

    public final void setAssistUserTag(String str) {
        this.assistUserTag = str;
    }
}
