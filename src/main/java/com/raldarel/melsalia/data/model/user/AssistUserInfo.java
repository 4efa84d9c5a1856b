/*
 * A Gson-mapped bean for a support contact, with five string fields (id, name, number, photo and
 * tag) that map to snake_case JSON keys and each have a getter and setter. Nothing is validated,
 * so each value is whatever was deserialized or last set.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class AssistUserInfo {
    @SerializedName("assist_user_id")
    private String assistUserId;
    public final String getAssistUserId() {
        return this.assistUserId;
    }

    /**
     * Defaults to "Support" when the JSON omits the key, because the field initializer runs before
     * Gson fills the fields. An explicit JSON null still overwrites it with null, so readers
     * cannot rely on a non-null name.
     */
    @SerializedName("assist_user_name")
    private String assistUserName = "Support";

    public final String getAssistUserName() {
        return this.assistUserName;
    }

    @SerializedName("assist_user_number")
    private String assistUserNumber;

    public final String getAssistUserNumber() {
        return this.assistUserNumber;
    }

    @SerializedName("assist_user_photo")
    private String assistUserPhoto;

    public final String getAssistUserPhoto() {
        return this.assistUserPhoto;
    }

    /**
     * Same rule as the name: the "Your Personal sourcing assistant" text survives only when the
     * key is absent.
     */
    @SerializedName("assist_user_tag")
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
