package app.heartbeat;

/**
 * A component that sends heartbeats: the heartbeat controller is registered with the set of
 * these, and stores nothing while that set is empty.
 */
public interface HeartBeatService {
}
