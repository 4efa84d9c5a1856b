package app.model;

import com.raldarel.melsalia.data.model.user.AppVersionInfo;

/**
 * There are no setters, so the class's own code never writes these fields. All three start null.
 */
public final class AppVersionResponse {

    @v7.b("data")
    private AppVersionInfo appVersionInfo;

    @v7.b("message")
    private String message;

    @v7.b("status")
    private Integer status;

    public final AppVersionInfo getAppVersionInfo() {
        return this.appVersionInfo;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }
}
