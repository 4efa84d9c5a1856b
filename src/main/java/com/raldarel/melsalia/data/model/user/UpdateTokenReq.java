/*
 * Forms the request body that registers a device's push token with the server. The defaults give a
 * new request device type "1", user type buyer, and an empty device token and user id. Only
 * firebase_token has no default, so it stays null and Gson omits it until setFirebase_token is
 * called.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for mapping update firebase token data request
 */
@Keep
public final class UpdateTokenReq {

    /**
     * Device type
     */
    @SerializedName("device_type")
    private String device_type = "1";

    /**
     * Device token
     */
    @SerializedName("device_token")
    private String device_token = "";

    /**
     * User id
     */
    @SerializedName("user_id")
    private String user_id = "";

    /**
     * Firebase token
     */
    @SerializedName("firebase_token")
    private String firebase_token;

    /**
     * User type
     */
    @SerializedName("user_type")
    private String user_type = "buyer";

    public final String getDevice_token() {
        return this.device_token;
    }

    public final String getDevice_type() {
        return this.device_type;
    }

    public final String getFirebase_token() {
        return this.firebase_token;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final String getUser_type() {
        return this.user_type;
    }

    /**
     * The setters accept null. Replacing a default empty string with null drops that key from
     * Gson's default output instead of sending an empty value.
     */
    public final void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public final void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public final void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public final void setUser_type(String user_type) {
        this.user_type = user_type;
    }


}
