package com.raldarel.melsalia.data.model.user;

/**
 * Wraps one SignupFormConfig and a numeric status. When data is null, none of the config defaults
 * are available.
 */
public final class SignupConfigResponse {
    @v7.b("data")
    private SignupFormConfig data;
    public final SignupFormConfig getData() {
        return this.data;
    }

    @v7.b("status")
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
