/*
 * Feedback payload with a subject and a description, mapped to feedback_subject and feedback_desc;
 * both stay null until set, and by default Gson leaves null fields out of the JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class FeedbackForm {
    @SerializedName("feedback_desc")
    private String feedBackDesc;
    @SerializedName("feedback_subject")
    private String feedBackSubject;

    public final String getFeedBackDesc() {
        return this.feedBackDesc;
    }

    public final String getFeedBackSubject() {
        return this.feedBackSubject;
    }

    public final void setFeedBackDesc(String str) {
        this.feedBackDesc = str;
    }

    public final void setFeedBackSubject(String str) {
        this.feedBackSubject = str;
    }
}
