/*
 * Carries a user's name, email and mobile together with a subject and issue text, mapped by Gson
 * to snake_case keys. Unlike the other request types, its fields and accessors keep the snake_case
 * names themselves.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

//****************************************************************
public final class   SummaryRequest {

    @SerializedName("issue")
    private String issue;

    @SerializedName("subject")
    private String subject;

    /**
     * The contact fields are plain Strings, and the setters do no format check on email or mobile,
     * so any text, empty or null, is stored.
     */
    @SerializedName("user_email")
    private String user_email;

    @SerializedName("user_mobile")
    private String user_mobile;

    @SerializedName("user_name")
    private String user_name;

    public final String getIssue() {
        return issue;
    }

    public final String getSubject() {
        return subject;
    }

    public final String getUser_email() {
        return user_email;
    }

    public final String getUser_mobile() {
        return user_mobile;
    }

    public final String getUser_name() {
        return user_name;
    }

    public final void setIssue(String string) {
        issue = string;
    }

    public final void setSubject(String string) {
        subject = string;
    }

    public final void setUser_email(String string) {
        user_email = string;
    }

    public final void setUser_mobile(String string) {
        user_mobile = string;
    }

    public final void setUser_name(String string) {
        user_name = string;
    }
}
