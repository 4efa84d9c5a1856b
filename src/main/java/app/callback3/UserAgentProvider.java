package app.callback3;

/**
 * Gives the user-agent string that a stored heartbeat is filed under.
 */
public interface UserAgentProvider {
    String getUserAgent();
}
