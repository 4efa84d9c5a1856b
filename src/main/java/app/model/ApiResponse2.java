/*
 * Holds a JSON response envelope read by Gson: a status code, a message and a MemberOptions
 * payload under the "data" key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

//****************************************************************
public final class   ApiResponse2 {

    @SerializedName("data")
    private MemberOptions data;

    @SerializedName("message")
    private String message;

    /**
     * Boxed Integer, so a missing "status" key leaves the field null rather than 0.
     */
    @SerializedName("status")
    private Integer status;

    public final MemberOptions getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getStatus() {
        return status;
    }
}
