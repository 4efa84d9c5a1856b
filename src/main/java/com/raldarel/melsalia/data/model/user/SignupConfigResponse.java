/*
 * Envelope pairing an Integer status with the SignupFormConfig found under "data".
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class SignupConfigResponse {
    @SerializedName("data")
    private SignupFormConfig data;
    public final SignupFormConfig getData() {
        return this.data;
    }

    @SerializedName("status")
    private Integer status;


    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(SignupFormConfig signupFormConfig) {
        this.data = signupFormConfig;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
