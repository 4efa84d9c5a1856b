package app.heartbeat;

/**
 * Records a heartbeat for the current day; AppBackgroundListener calls it when the app comes to
 * the foreground.
 */
public interface HeartBeatPublisher {
    void sendHeartBeats();
}
