/*
 * Holds a server reply that Gson fills from JSON by mapping the "data", "message" and "status"
 * keys. It has getters only, so its fields are set solely by deserialization.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.raldarel.melsalia.data.model.user.AppVersionInfo;

public final class AppVersionResponse {

    /**
     * The "data" object is parsed as an AppVersionInfo and is null when the reply has no "data"
     * key.
     */
    @SerializedName("data")
    private AppVersionInfo appVersionInfo;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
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
