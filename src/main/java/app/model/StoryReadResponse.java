/*
 * Carries a reply with a StoryState under "data", alongside a status and a message.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StoryReadResponse {

    @SerializedName("data")
    private StoryState data;

    /**
     * Reads its message from "response_message", whereas StatusResponse uses "message"; a reply
     * that sends "message" would leave this field null.
     */
    @SerializedName("response_message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public final StoryState getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(StoryState storyState) {
        this.data = storyState;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
