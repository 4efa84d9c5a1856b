/*
 * Mutable session holder whose ID is withheld until the SDK state allows it.
 */
package app.callback;

import app.core.SdkState;
import app.core.UserSettings;

public final class SessionInfo {

    public static SessionInfo instance;

    public String sessionId;
    public String token;
    public String refreshToken;
    public long expiresAt;
    public boolean loggedIn;


    /**
     * Null unless SdkState.initialized and UserSettings.isEnabled() both hold.
     */
    public final String getSessionId() {
        if (SdkState.initialized.get() && UserSettings.isEnabled()) {
            return this.sessionId;
        }
        return null;
    }

}
