/*
 * Immutable-field value pairing a user agent with the dates it was used, with equality, hash and
 * string form all derived from both fields.
 */
package app.heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // A null user agent is rejected at construction, so equals and hashCode can call its
        // methods directly.
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult user_agent_heartbeat = (HeartBeatResult) obj;
            return this.userAgent.equals(user_agent_heartbeat.userAgent) && this.usedDates.equals(user_agent_heartbeat.usedDates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with the multiplier 1000003, so equal agents with equal date
        // lists always give equal hashes, matching equals.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
