/*
 * Gson-bound summary of a conversation's last message, read from snake_case JSON keys such as
 * last_message and user_id into camelCase fields.
 */
package app.message;

import com.google.gson.annotations.SerializedName;

public final class MessageSummaryDto {


    /**
     * No defaults here: any key absent from the JSON leaves its field null.
     */
    @SerializedName("last_message")
    private String lastMessage;
    @SerializedName("user_id")
    private String userId;
    /**
     * The Java name differs from the JSON key; only this annotation links them, so the key string
     * must stay as written.
     */
    @SerializedName("last_message_type")
    private String lastMessageMype;
    @SerializedName("company_id")
    private String companyId;


    public final String getLastMessage() {
        return lastMessage;
    }

    public final void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getLastMessageMype() {
        return lastMessageMype;
    }

    public final void setLastMessageMype(String lastMessageMype) {
        this.lastMessageMype = lastMessageMype;
    }

    public final String getCompanyId() {
        return companyId;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }




}
