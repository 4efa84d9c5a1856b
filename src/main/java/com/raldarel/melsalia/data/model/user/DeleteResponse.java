/*
 * Answers an account-deletion request with a DeleteRequest object under data, along with a message
 * and a numeric status.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for deleted account request response
 */
@Keep
public final class DeleteResponse{

    @SerializedName("data")
    private DeleteRequest deleteRequestData;

    @SerializedName("message")
    private String message;

    /**
     * The status is an Integer rather than the String used by the other responses, so checks
     * against it compare numbers, not text. A missing key gives null.
     */
    @SerializedName("status")
    private Integer status;

    public final DeleteRequest getDeleteRequestData() {
        return deleteRequestData;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setDeleteRequestData(DeleteRequest deleteRequest) {
        deleteRequestData = deleteRequest;
    }

    public final void setMessage(String message) {
        this.message=message;
    }

    public final void setStatus(Integer status) {
     this.status=status;
    }
}
