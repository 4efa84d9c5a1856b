/*
 * Gson request body holding one pincode string, serialized under the "pincode" key; @Keep stops
 * the shrinker from removing or renaming the class.
 */
package com.melsalia.seller.ui.data.model.user_profile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class PincodeReq {
    @SerializedName("pincode")
    private String pincode;

    public final String getPincode() {
        return this.pincode;
    }

    public final void setPincode(String str) {
        this.pincode = str;
    }
}
