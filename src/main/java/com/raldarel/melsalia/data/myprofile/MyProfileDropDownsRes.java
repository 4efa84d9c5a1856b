/*
 * Gson envelope for the dropdown response: status and message as plain strings, with the option
 * sets nested under the data key.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class MyProfileDropDownsRes {

    /**
     * Null when the response has no data key, since nothing initializes it, so check it before
     * reading its lists.
     */
    @SerializedName("data")
    private MyProfileDropDowns myProfileDropDowns;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final MyProfileDropDowns getMyProfileDropDowns() {
        return this.myProfileDropDowns;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMyProfileDropDowns(MyProfileDropDowns myProfileDropDowns) {
        this.myProfileDropDowns = myProfileDropDowns;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
