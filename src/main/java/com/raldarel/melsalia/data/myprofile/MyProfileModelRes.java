/*
 * Gson envelope for the profile response, holding status and message strings and the profile
 * object nested under the user key.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class MyProfileModelRes {

    @SerializedName("message")
    private String message;

    /**
     * The JSON key is user, not data as in MyProfileDropDownsRes. The field stays null when that
     * key is missing.
     */
    @SerializedName("user")
    private MyProfileModel myProfileModel;

    @SerializedName("status")
    private String status;

    public final String getMessage() {
        return this.message;
    }

    public final MyProfileModel getMyProfileModel() {
        return this.myProfileModel;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMyProfileModel(MyProfileModel myProfileModel) {
        this.myProfileModel = myProfileModel;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
