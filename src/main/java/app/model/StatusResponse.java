/*
 * Reads a bare reply that holds only a numeric status and a message.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    /**
     * Has no annotation, so Gson maps it under its field name "status".
     */
    private Integer status;

    /**
     * Filled from the JSON key "message", even though the Java name is response_message.
     */
    @SerializedName("message")
    private String response_message;


    public final String getResponse_message() {
        return this.response_message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setResponse_message(String str) {
        this.response_message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }


}
