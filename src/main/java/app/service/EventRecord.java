/*
 * Immutable value that pairs an event type with a timestamp and builds equality, hashing and a
 * debug string from both fields.
 */
package app.service;

import app.logging.LogHelper;

public final class EventRecord {
    public final int eventType;
    public final long eventTimestamp;

    public EventRecord(int eventType, long eventTimestamp) {
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof EventRecord) {
            EventRecord other = (EventRecord) object;
            return this.eventType == other.eventType
                    && this.eventTimestamp == other.eventTimestamp;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long timestamp = this.eventTimestamp;
        // Both fields feed the hash, so it stays consistent with equals. For eventType 1, 1 ^
        // 1000003 gives 1000002, which is multiplied by 1000003 with int overflow wrapping. The
        // timestamp is folded by XORing its high 32 bits into the low ones (5 stays 5), and that
        // result is XORed in.
        int hash = 1000003 * (this.eventType ^ 1000003);
        return hash ^ (int) (timestamp ^ timestamp >>> 32);
    }

    @Override
    public final String toString() {
        // Produces text of the form EventRecord{eventType=1, eventTimestamp=5}.
        return LogHelper.appendAndBuild(
                (new StringBuilder("EventRecord{eventType=")).append(this.eventType)
                        .append(", eventTimestamp="),
                this.eventTimestamp,
                "}"
        );
    }
}
