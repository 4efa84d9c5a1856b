package app.heartbeat;

/**
 * What a component that keeps heartbeats is looked up by; HeartBeatController is the one here.
 */
public interface HeartBeatInfo {
}
